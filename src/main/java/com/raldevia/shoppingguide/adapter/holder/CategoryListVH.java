/*
 * Holds the views of one category list row so an adapter can fill in the picture, coupon, new-item
 * flag, name, price and sales count. The constructor hands the row to ButterKnife, which fills the
 * annotated fields from their ids.
 */
package com.raldevia.shoppingguide.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app773007.R;

/**
 * 描述：类别页ViewHolder
 */

public class CategoryListVH extends RecyclerView.ViewHolder {

    @Bind(R.id.item_normal_recycler_image_goods_pic)
    ImageView item_normal_recycler_image_goods_pic;
    @Bind(R.id.item_normal_recycler_tv_goods_coupon)
    TextView item_normal_recycler_tv_goods_coupon;
    @Bind(R.id.item_normal_recycler_linear_new_flag)
    LinearLayout item_normal_recycler_linear_new_flag;
    @Bind(R.id.item_normal_recycler_tv_goods_name)
    TextView item_normal_recycler_tv_goods_name;
    @Bind(R.id.item_normal_recycler_tv_goods_price)
    TextView item_normal_recycler_tv_goods_price;
    @Bind(R.id.item_normal_recycler_tv_sale_num)
    TextView item_normal_recycler_tv_sale_num;

    /**
     * Protected, so only this package or a subclass can create it; the fields are usable as soon
     * as this returns.
     */
    protected CategoryListVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
