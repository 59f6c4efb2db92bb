/*
 * Connects the parent page's banner image and both tab headers, each a base layout with an icon
 * and a title, to views in an inflated layout. bind finds each of the seven ids as a required view
 * and casts it to the field's type, and unbind sets every one of those fields back to null.
 */
package com.raldevia.shoppingguide.ui.fragment.every;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app773007.R;

public class EveryRushingFragment$$ViewBinder<T extends com.raldevia.shoppingguide.ui.fragment.every.EveryRushingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails here rather than leaving
    // a field null.
    view = finder.findRequiredView(source, R.id.iv_every_rushing_banner, "field 'iv_every_rushing_banner'");
    target.iv_every_rushing_banner = finder.castView(view, R.id.iv_every_rushing_banner, "field 'iv_every_rushing_banner'");
    view = finder.findRequiredView(source, R.id.linear_rushing_base, "field 'linear_rushing_base'");
    target.linear_rushing_base = finder.castView(view, R.id.linear_rushing_base, "field 'linear_rushing_base'");
    view = finder.findRequiredView(source, R.id.iv_rushing_icon, "field 'iv_rushing_icon'");
    target.iv_rushing_icon = finder.castView(view, R.id.iv_rushing_icon, "field 'iv_rushing_icon'");
    view = finder.findRequiredView(source, R.id.tv_rushing_title, "field 'tv_rushing_title'");
    target.tv_rushing_title = finder.castView(view, R.id.tv_rushing_title, "field 'tv_rushing_title'");
    view = finder.findRequiredView(source, R.id.linear_to_rush_base, "field 'linear_to_rush_base'");
    target.linear_to_rush_base = finder.castView(view, R.id.linear_to_rush_base, "field 'linear_to_rush_base'");
    view = finder.findRequiredView(source, R.id.iv_to_rush_icon, "field 'iv_to_rush_icon'");
    target.iv_to_rush_icon = finder.castView(view, R.id.iv_to_rush_icon, "field 'iv_to_rush_icon'");
    view = finder.findRequiredView(source, R.id.tv_to_rush_title, "field 'tv_to_rush_title'");
    target.tv_to_rush_title = finder.castView(view, R.id.tv_to_rush_title, "field 'tv_to_rush_title'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the fragment's onDestroyView; the header and banner
    // views may not be used after this.
    target.iv_every_rushing_banner = null;
    target.linear_rushing_base = null;
    target.iv_rushing_icon = null;
    target.tv_rushing_title = null;
    target.linear_to_rush_base = null;
    target.iv_to_rush_icon = null;
    target.tv_to_rush_title = null;
  }
}
