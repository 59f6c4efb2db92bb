/*
 * A RecyclerView header row holding a GoodsListOrderByView. The constructor finds that view by id
 * and exposes it in the public orderView field, and showOrderView makes it visible.
 */
package com.raldevia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 今日上新 -- 商品列表 -- 分类子Tab -- 排序Header
 */

public class TodayCategoryListHeader2VH extends RecyclerView.ViewHolder{

    private Activity activity;
    private Context context;
    public GoodsListOrderByView orderView;

    public TodayCategoryListHeader2VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();
        // orderView is assigned by a direct id lookup, because no field in this class carries
        // @Bind.
        this.orderView = itemView.findViewById(R.id.item_order_view_today_category);
    }

    /**
     * Only sets VISIBLE; no code in this class hides the order view again.
     */
    public void showOrderView() {
        orderView.setVisibility(View.VISIBLE);
    }

}
