/*
 * Shows a shared goods list in a RecyclerView with one footer row always after the last goods,
 * even when the list is empty. GoodsPageList owns and fills the same list object and sets the
 * footer state. With 10 goods there are 11 items and position 10 is the footer.
 */
package com.raldevia.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.adapter.holder.FooterViewHolder;
import com.raldevia.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.raldevia.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * Goods list: a row per goods, then the footer in one of FooterViewHolder's states.
 */
public class RecGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only compared in getItemViewType and onCreateViewHolder; the footer is told apart by
     * position, not by data.
     */
    private static final int TYPE_GOODS = 0;
    private static final int TYPE_FOOTER = -2;

    private final Activity activity;
    /**
     * Held by reference, so additions made by its owner show after the owner notifies the adapter.
     */
    private final List<GoodsNormalBean> goodsList;
    /**
     * Passed to the footer holder on every bind. GoodsPageList sets 0 before a next page, 1 when
     * more goods remain, 2 when all are loaded, and 4 after a failure with goods shown.
     */
    private int footerState = 0;

    public RecGoodsListAdapter(Activity activity, List<GoodsNormalBean> goodsList) {
        this.activity = activity;
        this.goodsList = goodsList;
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // Only the footer row is redrawn, at index goodsList.size(), so the goods rows keep their
        // views.
        notifyItemChanged(goodsList.size());
    }

    @Override
    public int getItemCount() {
        return goodsList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == goodsList.size() ? TYPE_FOOTER : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.layout_refresh_load_footer, parent, false), activity);
        }
        return new SnapUpGoodsListLinearVH(inflater.inflate(R.layout.item_recycler_snap_goods, parent, false), activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides the branch, which matches the view type chosen by position in
        // getItemViewType.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setState(footerState, "");
        } else {
            ((SnapUpGoodsListLinearVH) holder).bindGoods(goodsList.get(position), position);
        }
    }
}
