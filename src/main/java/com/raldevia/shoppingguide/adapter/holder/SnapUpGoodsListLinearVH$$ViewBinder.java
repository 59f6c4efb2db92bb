/*
 * Connects the six view fields of SnapUpGoodsListLinearVH to views inside a list item and later
 * releases them. bind looks up each view by id through the ButterKnife Finder and casts it to the
 * field's type. unbind sets each field back to null, so the holder no longer refers to the item's
 * views. The holder's fields are package-private, which lets this class, placed in the same
 * package, assign them directly.
 */
package com.raldevia.shoppingguide.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app773007.R;

public class SnapUpGoodsListLinearVH$$ViewBinder<T extends com.raldevia.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error instead of returning null when the id is missing from the
    // source view, so a layout lacking any one of the six ids cannot be bound. The quoted string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.item_snap_recycler_image_goods_pic, "field 'item_snap_recycler_image_goods_pic'");
    // castView converts the found view to the field's declared type, ImageView here. A view of
    // another class at this id fails with the same field name in its message.
    target.item_snap_recycler_image_goods_pic = finder.castView(view, R.id.item_snap_recycler_image_goods_pic, "field 'item_snap_recycler_image_goods_pic'");
    view = finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_coupon, "field 'item_snap_recycler_tv_goods_coupon'");
    target.item_snap_recycler_tv_goods_coupon = finder.castView(view, R.id.item_snap_recycler_tv_goods_coupon, "field 'item_snap_recycler_tv_goods_coupon'");
    view = finder.findRequiredView(source, R.id.item_snap_recycler_linear_new_flag, "field 'item_snap_recycler_linear_new_flag'");
    target.item_snap_recycler_linear_new_flag = finder.castView(view, R.id.item_snap_recycler_linear_new_flag, "field 'item_snap_recycler_linear_new_flag'");
    view = finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_name, "field 'item_snap_recycler_tv_goods_name'");
    target.item_snap_recycler_tv_goods_name = finder.castView(view, R.id.item_snap_recycler_tv_goods_name, "field 'item_snap_recycler_tv_goods_name'");
    view = finder.findRequiredView(source, R.id.item_snap_recycler_tv_goods_price, "field 'item_snap_recycler_tv_goods_price'");
    target.item_snap_recycler_tv_goods_price = finder.castView(view, R.id.item_snap_recycler_tv_goods_price, "field 'item_snap_recycler_tv_goods_price'");
    view = finder.findRequiredView(source, R.id.item_snap_recycler_tv_sale_num, "field 'item_snap_recycler_tv_sale_num'");
    target.item_snap_recycler_tv_sale_num = finder.castView(view, R.id.item_snap_recycler_tv_sale_num, "field 'item_snap_recycler_tv_sale_num'");
  }

  /**
   * Clears exactly the six fields that bind sets, in the same order. A field added to bind needs a
   * matching null assignment here.
   */
  @Override public void unbind(T target) {
    target.item_snap_recycler_image_goods_pic = null;
    target.item_snap_recycler_tv_goods_coupon = null;
    target.item_snap_recycler_linear_new_flag = null;
    target.item_snap_recycler_tv_goods_name = null;
    target.item_snap_recycler_tv_goods_price = null;
    target.item_snap_recycler_tv_sale_num = null;
  }
}
