/*
 * Connects the list page's two view fields to views in an inflated layout. bind looks up each id
 * as a required view and casts it to the field's type, and unbind sets both fields back to null.
 */
package com.raldevia.shoppingguide.ui.fragment.every;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app773007.R;

public class EveryRushReadyListFragmentTest$$ViewBinder<T extends com.raldevia.shoppingguide.ui.fragment.every.EveryRushReadyListFragmentTest> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list field is found under the swipe_target id, not under an id matching its own name.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
    target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
    view = finder.findRequiredView(source, R.id.linear_float_rush_to_top, "field 'linear_float_rush_to_top'");
    target.linear_float_rush_to_top = finder.castView(view, R.id.linear_float_rush_to_top, "field 'linear_float_rush_to_top'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerGoodsList = null;
    target.linear_float_rush_to_top = null;
  }
}
