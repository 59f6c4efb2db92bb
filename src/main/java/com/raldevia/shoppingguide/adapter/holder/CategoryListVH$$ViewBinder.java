/*
 * Wires the six views of a category list row into a CategoryListVH. bind looks up each view by its
 * resource id in the given source, checks it against the field's declared type and stores it in
 * the holder's field. unbind sets the same six fields back to null. ButterKnife calls bind when
 * the holder runs ButterKnife.bind, so every id must exist in the row layout.
 */
package com.raldevia.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app773007.R;

public class CategoryListVH$$ViewBinder<T extends com.raldevia.shoppingguide.adapter.holder.CategoryListVH> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for every lookup. Each pair of lines finds a view and then casts it.
   * The quoted field name appears only in the message of the exception thrown when an id is absent
   * or the view has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_normal_recycler_image_goods_pic, "field 'item_normal_recycler_image_goods_pic'");
    target.item_normal_recycler_image_goods_pic = finder.castView(view, R.id.item_normal_recycler_image_goods_pic, "field 'item_normal_recycler_image_goods_pic'");
    view = finder.findRequiredView(source, R.id.item_normal_recycler_tv_goods_coupon, "field 'item_normal_recycler_tv_goods_coupon'");
    target.item_normal_recycler_tv_goods_coupon = finder.castView(view, R.id.item_normal_recycler_tv_goods_coupon, "field 'item_normal_recycler_tv_goods_coupon'");
    view = finder.findRequiredView(source, R.id.item_normal_recycler_linear_new_flag, "field 'item_normal_recycler_linear_new_flag'");
    target.item_normal_recycler_linear_new_flag = finder.castView(view, R.id.item_normal_recycler_linear_new_flag, "field 'item_normal_recycler_linear_new_flag'");
    view = finder.findRequiredView(source, R.id.item_normal_recycler_tv_goods_name, "field 'item_normal_recycler_tv_goods_name'");
    target.item_normal_recycler_tv_goods_name = finder.castView(view, R.id.item_normal_recycler_tv_goods_name, "field 'item_normal_recycler_tv_goods_name'");
    view = finder.findRequiredView(source, R.id.item_normal_recycler_tv_goods_price, "field 'item_normal_recycler_tv_goods_price'");
    target.item_normal_recycler_tv_goods_price = finder.castView(view, R.id.item_normal_recycler_tv_goods_price, "field 'item_normal_recycler_tv_goods_price'");
    view = finder.findRequiredView(source, R.id.item_normal_recycler_tv_sale_num, "field 'item_normal_recycler_tv_sale_num'");
    target.item_normal_recycler_tv_sale_num = finder.castView(view, R.id.item_normal_recycler_tv_sale_num, "field 'item_normal_recycler_tv_sale_num'");
  }

  /**
   * Clears the same six references that bind set, so a released holder no longer points at its
   * views.
   */
  @Override public void unbind(T target) {
    target.item_normal_recycler_image_goods_pic = null;
    target.item_normal_recycler_tv_goods_coupon = null;
    target.item_normal_recycler_linear_new_flag = null;
    target.item_normal_recycler_tv_goods_name = null;
    target.item_normal_recycler_tv_goods_price = null;
    target.item_normal_recycler_tv_sale_num = null;
  }
}
