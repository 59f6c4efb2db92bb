/*
 * Binds the holder's toCategoryDesc field to the ImageView with id image_category_list_header1 and
 * sets it back to null on unbind. The field name differs from the id, so the error strings use the
 * field name.
 */
package com.raldevia.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app773007.R;

public class TodayCategoryListHeader1VH$$ViewBinder<T extends com.raldevia.shoppingguide.adapter.holder.TodayCategoryListHeader1VH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_category_list_header1, "field 'toCategoryDesc'");
    target.toCategoryDesc = finder.castView(view, R.id.image_category_list_header1, "field 'toCategoryDesc'");
  }

  @Override public void unbind(T target) {
    target.toCategoryDesc = null;
  }
}
