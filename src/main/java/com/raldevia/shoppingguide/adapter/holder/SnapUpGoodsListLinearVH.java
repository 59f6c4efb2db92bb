/*
 * Displays one goods entry in a linear RecyclerView list. The constructor binds the annotated
 * views through ButterKnife and keeps the application context. bindGoods then fills those views
 * from a GoodsNormalBean. The image goes through ImageLoader, the title and the flag layout depend
 * on is_tmall, the coupon value and price pass through PriceFormatter, and the sale count is set
 * as given.
 */
package com.raldevia.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.model.GoodsNormalBean;
import com.raldevia.shoppingguide.util.picload.ImageLoader;
import com.raldevia.shoppingguide.util.format.PriceFormatter;

/**
 *
 * 商品列表线性布局
 */

public class SnapUpGoodsListLinearVH extends RecyclerView.ViewHolder{

    @Bind(R.id.item_snap_recycler_image_goods_pic)
     ImageView item_snap_recycler_image_goods_pic;

    @Bind(R.id.item_snap_recycler_tv_goods_coupon)
     TextView item_snap_recycler_tv_goods_coupon;

    @Bind(R.id.item_snap_recycler_linear_new_flag)
     LinearLayout item_snap_recycler_linear_new_flag;

    @Bind(R.id.item_snap_recycler_tv_goods_name)
     TextView item_snap_recycler_tv_goods_name;

    @Bind(R.id.item_snap_recycler_tv_goods_price)
     TextView item_snap_recycler_tv_goods_price;

    @Bind(R.id.item_snap_recycler_tv_sale_num)
     TextView item_snap_recycler_tv_sale_num;

    /**
     * Application context taken from the activity in the constructor, used here only for
     * ImageLoader calls.
     */
    private Context context;

    /**
     * Every branch sets both the title and the flag visibility, so a recycled holder never keeps
     * the flag state of the item it showed before.
     */
    public void bindGoods(final GoodsNormalBean bean, final int position) {
        ImageLoader.display(context, bean.getImage(), item_snap_recycler_image_goods_pic);
        // Example: with is_tmall 0, the title gets two ideographic spaces and a tab in front and
        // the flag layout is shown. With any other value, such as 1, the plain title is shown and
        // the flag layout is removed from the layout.
        if (bean.getIs_tmall() == 0){
            item_snap_recycler_tv_goods_name.setText("\u3000\u3000\t"+bean.getTitle());
            item_snap_recycler_linear_new_flag.setVisibility(View.VISIBLE);
        }else{
            item_snap_recycler_tv_goods_name.setText(bean.getTitle());
            item_snap_recycler_linear_new_flag.setVisibility(View.GONE);
        }
        item_snap_recycler_tv_goods_coupon.setText(PriceFormatter.format(bean.getCoupon_value()));
        item_snap_recycler_tv_sale_num.setText(bean.getSell_num());
        item_snap_recycler_tv_goods_price.setText(PriceFormatter.format(bean.getPrice()));
    }

    public SnapUpGoodsListLinearVH(View itemView, Activity activity) {
        super(itemView);
        // Has to run before bindGoods, because the @Bind fields stay null until the binder fills
        // them.
        ButterKnife.bind(this, itemView);
        context = activity.getApplicationContext();
    }
}
