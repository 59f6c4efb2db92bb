/*
 * Adapts a list of timed-sale goods to a RecyclerView: one row per goods, followed by one footer
 * row. Binding picks each row's look from the goods' remaining countTime, either a not-started
 * look with a countdown or an in-progress look. Binding also records each item holder with its
 * goods index in a shared list. refreshCountdowns walks that list and rewrites only the hour,
 * minute and second text from each goods' current countTime. clearCountdown rebinds every row so
 * the state is chosen again.
 */
package com.raldevia.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.raldevia.shoppingguide.adapter.holder.FooterViewHolder;
import com.raldevia.shoppingguide.model.EveryRushGoodsBean;
import com.raldevia.shoppingguide.util.format.PriceFormatter;
import com.raldevia.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter positions 0 to goodsList.size()-1 are goods and position goodsList.size() is the footer;
 * no position maps to a header here because headerOffset stays 0.
 */
public class RecEveryRushReadyListAdapterTest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every item holder bound so far, each held once; nothing in this class removes entries, and
     * setData keeps them, so refreshCountdowns also visits holders from earlier data.
     */
    public List<ItemViewHolder> viewHolders = new ArrayList<>();
    private List<EveryRushGoodsBean> goodsList;
    /**
     * Set to 1 in getItemViewType before the footer test.
     */
    private int headerCount = 0;
    /**
     * Subtracted from adapter positions to get goods indices; it starts at 0 and is only ever set
     * to 0, so adapter position and goods index are equal.
     */
    private int headerOffset = 0;
    /**
     * The application context, used for resources, image loading and inflating goods rows; the
     * activity itself is passed only to the header and footer holders.
     */
    private Context context;
    private Activity activity;
    private OnItemClickListener onItemClickListener;

    public RecEveryRushReadyListAdapterTest(Activity activity, List<EveryRushGoodsBean> goodsList) {
        this.context = activity.getApplicationContext();
        this.activity = activity;
        this.goodsList = goodsList;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * 1，分秒时
     */
    private void updateCountdown(long countTime, LinearLayout hourLayout, TextView hourText, TextView minuteText, TextView
            secondText) {
        // countTime is in seconds. For example, 3725 gives 3,725,000 ms, so hour = 1, minute =
        // 125,000 / 60,000 = 2 and second = 5,000 / 1,000 = 5, shown as 1:02:05. Hours are not
        // capped at 24, so 90000 s shows as 25 hours.
        long collect = countTime * 1000;
        int hour = (int) (collect / (60 * 60 * 1000));
        int minute = (int) ((collect % (60 * 60 * 1000)) / (60 * 1000));
        int second = (int) ((collect % (60 * 1000)) / (1000));

        // The hour box is hidden only when the whole-hour part is zero, so a countdown of 59:59
        // shows minutes and seconds only.
        if (hour == 0) {
            hourLayout.setVisibility(View.GONE);
        } else {
            hourLayout.setVisibility(View.VISIBLE);
        }

        //2，赋值
        hourText.setText(PriceFormatter.formatTimeUnit(hour));
        minuteText.setText(PriceFormatter.formatTimeUnit(minute));
        secondText.setText(PriceFormatter.formatTimeUnit(second));
    }


    @Override
    public int getItemCount() {
        // The extra item is the footer; an empty goods list still shows the footer at position 0.
        return goodsList.size() + 1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof ItemViewHolder) {

            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // The holder keeps its goods index so refreshCountdowns can find its bean later
            // without a position lookup.
            holder.setPosition(position - headerOffset);


            // contains uses object equality, so a recycled holder that is bound again is not added
            // twice; its stored index is simply overwritten above.
            if (!viewHolders.contains(viewHolder)) {
                viewHolders.add(holder);
            }


            // Only item holders reach this point, and getItemViewType sends the last position to
            // the footer, so the index stays below goodsList.size().
            EveryRushGoodsBean bean = goodsList.get(position - headerOffset);

            //1,插旗部分
            if (bean.getRushRoundTag() == null || bean.getRushRoundTag().equals("") || bean.getRushRoundTag().equals
                    ("null")) {
                // A missing, empty or literal "null" round tag hides the flag area;
                // refreshCountdowns skips such goods with the same three-way test.
                holder.progressBase.setVisibility(View.GONE);
                holder.ovalLayout.setVisibility(View.GONE);
            } else {
                holder.progressBase.setVisibility(View.VISIBLE);
                holder.ovalLayout.setVisibility(View.VISIBLE);
            }

            //2,计时状态
            if (bean.getCountTime() > 1) {

                // Each bind overwrites the bean's count tag from countTime, so any tag set
                // elsewhere does not survive a bind. For example, countTime 5 gives the
                // not-started tag and countTime 1 or 0 gives the in-progress tag, because the test
                // is strictly greater than one.
                bean.setCountTag(10000003);

            } else {

                bean.setCountTag(10000002);

            }

            //3，状态判断

            if (bean.getCountTag() == 10000001) {

                // The sold-out-free purchase look: no countdown and no rushing icon, the round tag
                // followed by " 场", the sold-volume box and a "去购买" (go buy) button without its
                // icon.
                holder.progressBac3.setVisibility(View.GONE);
                holder.viewRight.setVisibility(View.VISIBLE);
                holder.viewMiddle.setVisibility(View.GONE);

                holder.countdownBase.setVisibility(View.GONE);


                holder.rushingIcon.setVisibility(View.GONE);
                holder.roundTag.setText(bean.getRushRoundTag() + " 场");
                holder.roundIng.setVisibility(View.GONE);

                holder.roundBase.setVisibility(View.VISIBLE);

                //提示
                holder.soldVolumeLayout.setVisibility(View.VISIBLE);

                //状态
                holder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_started);
                holder.statusText.setText("去购买");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.color_big_title));
                holder.statusIcon.setVisibility(View.GONE);

            } else if (bean.getCountTag() == 10000002) {//进行中

                // In-progress look: rushing icon and in-progress text shown, countdown hidden,
                // sold volume shown and a "现在抢" (grab now) button with its icon.
                holder.progressBac3.setVisibility(View.VISIBLE);
                holder.viewRight.setVisibility(View.GONE);
                holder.viewMiddle.setVisibility(View.GONE);

                holder.rushingIcon.setVisibility(View.VISIBLE);
                holder.roundIng.setVisibility(View.VISIBLE);

                holder.countdownBase.setVisibility(View.GONE);

                holder.roundBase.setVisibility(View.VISIBLE);

                //提示
                holder.soldVolumeLayout.setVisibility(View.VISIBLE);

                //显示活动名称
                holder.roundTag.setText(bean.getRushRoundTag());

                //状态
                holder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
                holder.statusText.setText("现在抢");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
                holder.statusIcon.setVisibility(View.VISIBLE);

            } else if (bean.getCountTag() == 10000003) {//还未开始


                // Not-started look: sold volume hidden and the countdown shown with "距开始还有" (time
                // until start); the digits themselves are filled only by refreshCountdowns, not by
                // this bind.
                holder.progressBac3.setVisibility(View.GONE);
                holder.viewRight.setVisibility(View.GONE);
                holder.viewMiddle.setVisibility(View.VISIBLE);


                holder.roundTag.setText(bean.getRushRoundTag());
                holder.rushingIcon.setVisibility(View.GONE);
                holder.roundIng.setVisibility(View.GONE);
                holder.soldVolumeLayout.setVisibility(View.GONE);
                holder.countdownBase.setVisibility(View.VISIBLE);

                //提示
                holder.remindText.setText("距开始还有");

                //状态
                holder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_not_start);
                holder.statusText.setText("即将开始");
                holder.roundBase.setVisibility(View.VISIBLE);

                holder.roundTag.setText(bean.getRushRoundTag());
                holder.statusText.setTextColor(context.getResources().getColor(R.color.color_rush_hour_price));
                holder.statusIcon.setVisibility(View.GONE);

            }

            //设置图片
            ImageLoader.display(context, bean.getPic_url(), holder.goodsPic);

            //标签1
            if (bean.getActivity_type().equals("3")) {

                // Activity type "3" loads icon_ju and "2" loads icon_qiang into the first tag
                // image; any other value hides it.
                holder.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_ju).into(holder.goodsTag1);
            } else if (bean.getActivity_type().equals("2")) {

                holder.goodsTag1.setVisibility(View.VISIBLE);

                Glide.with(context).load(R.drawable.icon_qiang).into(holder.goodsTag1);
            } else {
                holder.goodsTag1.setVisibility(View.GONE);

            }


            //商品名称
            holder.goodsName.setText(bean.getName());

            //商品标签2
            if (bean.getYijuhua() == null || bean.getYijuhua().equals("") || bean.getYijuhua().equals("null")) {
                // The second tag is shown only when the one-line text is set and hd_leixing is
                // "1", "2" or "3"; each value chooses the time, cart or gift icon, and the same
                // text is shown next to it.
                holder.tag2Layout.setVisibility(View.GONE);
            } else {//显示图标

                if (bean.getHd_leixing().equals("1")) {
                    holder.tag2Layout.setVisibility(View.VISIBLE);

                    Glide.with(context).load(R.drawable.icon_every_item_time).into(holder.tag2Icon);
                    holder.tag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("2")) {
                    holder.tag2Layout.setVisibility(View.VISIBLE);

                    Glide.with(context).load(R.drawable.icon_every_item_cart).into(holder.tag2Icon);
                    holder.tag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("3")) {
                    holder.tag2Layout.setVisibility(View.VISIBLE);

                    Glide.with(context).load(R.drawable.icon_every_item_gift).into(holder.tag2Icon);
                    holder.tag2Text.setText(bean.getYijuhua());

                } else {
                    holder.tag2Layout.setVisibility(View.GONE);

                }

            }

            //标签3
            if (bean.getSubstract() == null || bean.getSubstract().equals("") || bean.getSubstract().equals("null")) {
                // The third tag uses the same empty check as the round tag: missing, empty or
                // "null" hides it.
                holder.tag3Layout.setVisibility(View.GONE);
            } else {
                holder.tag3Layout.setVisibility(View.VISIBLE);
                holder.tag3Text.setText(bean.getSubstract());
            }

            //价格
            holder.priceText.setText(PriceFormatter.format(bean.getSale_price()));

            //已售出
            holder.soldVolumeText.setText(PriceFormatter.format(bean.getItem_sold_num()));

            // The listener is replaced on every bind and reads the adapter position at click time,
            // so a row that has moved since binding reports where it is now. With headerOffset at
            // 0 that position is also the goods index.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lambda's position shadows the bind parameter on purpose; the bind-time
                    // value may be stale by the time of the click.
                    int position = viewHolder.getAdapterPosition();
                    onItemClickListener.onItemClick(v, position);
                }
            });

        } else if (viewHolder instanceof FooterViewHolder) {
            ((FooterViewHolder) viewHolder).setState(10, "");

            // Setting an empty listener makes the footer clickable, so taps land on it and do
            // nothing.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Must be set before any goods row is clicked, because the row listener calls it without a
     * check.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces the list reference rather than copying it and rebinds every row, which also
     * recomputes each goods' count tag and stored index.
     */
    public void setData(List<EveryRushGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Reset on each call, so the footer test below always counts one extra item.
        headerCount = 1;

        // With one extra item, this holds exactly when position equals goodsList.size(); for a
        // 3-goods list, position 3 becomes the footer.
        if (headerCount + position == goodsList.size() + 1) {
            // footer
            return -2;
        }

        // every other item uses its position as view type
        headerOffset = 0;
        // Using the position as the view type gives every goods row its own type, so RecyclerView
        // only reuses a holder for the same position and never hands a row's holder to a different
        // index.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type -1 inflates the header layout and -2 the load footer; every non-negative type is a
        // goods row.
        if (viewType == -1) {//头部
            View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            holder = new EveryRushListHeaderVH(view, activity);

        } else if (viewType == -2) {//加载提示
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            holder = new FooterViewHolder(view, activity);
        } else {
            // Goods rows are inflated with the parent but not attached, so the parent's layout
            // params apply to the row; header and footer are inflated with no parent.
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare, parent, false);
            holder = new RecEveryRushReadyListAdapterTest.ItemViewHolder(view);
        }
        return holder;
    }


    /**
     * 更新每个Holder的倒计时
     */
    public void refreshCountdowns() {
        // Any failure in the loop ends the whole pass silently. Later holders stay unchanged until
        // the next call.
        try {
            // The pass only sets text on each holder's countdown views; it changes no bean, so
            // each row shows whatever countTime its bean holds at the moment of the call.
            for (int i = 0; i < viewHolders.size(); i++) {
                // This uses each holder's last bound index. After setData replaces the list with a
                // shorter one, that index can fall outside it: such a holder shows no goods now.
                if (viewHolders.get(i).position >= goodsList.size()) {
                    continue;
                }
                // The round tag is checked before any digits are written, so goods without one
                // keep their countdown views untouched.
                String rushRoundTag = goodsList.get(viewHolders.get(i).position).getRushRoundTag();

                if (rushRoundTag != null && !rushRoundTag.equals("") && !rushRoundTag.equals("null")) {
                    EveryRushGoodsBean bean = goodsList.get(viewHolders.get(i)
                            .position);
                    // The hour, minute and second views belong to the holder as last bound, so
                    // this writes into whichever row that holder is currently showing.
                    updateCountdown(bean.getCountTime(), viewHolders.get(i).hourLayout, viewHolders.get(i).hourText,
                            viewHolders.get(i)
                                    .minuteText, viewHolders.get(i).secondText);
                }

            }
        } catch (Throwable t) {

        }
    }

    /**
     * Called when a goods' countdown ends: the rows are bound again, so the goods leaves the
     * not-started state.
     */
    public void clearCountdown() {
        notifyDataSetChanged();
    }

    /**
     * Takes an adapter position; it must be below goodsList.size(), because the footer position
     * has no goods behind it.
     */
    public EveryRushGoodsBean getItem(int position) {
        return goodsList.get(position - headerOffset);
    }

    /**
     * Holds the views of one goods row, looked up once at creation, together with the goods index
     * it was last bound to.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout progressBase;
        RelativeLayout ovalLayout;

        View progressBac1;
        View progressBac2;
        View progressBac3;

        View viewLeft;
        View viewMiddle;
        View viewRight;

        LinearLayout roundBase;

        ImageView rushingIcon;
        TextView roundTag;
        TextView roundIng;

        //倒计时
        LinearLayout countdownBase;
        TextView remindText;
        LinearLayout hourLayout;
        TextView hourText;
        LinearLayout minuteLayout;
        TextView minuteText;
        LinearLayout secondLayout;
        TextView secondText;

        //商品图
        ImageView goodsPic;
        ImageView goodsTag1;

        //商品名称
        TextView goodsName;

        //商品标签2
        LinearLayout tag2Layout;
        ImageView tag2Icon;
        TextView tag2Text;

        //商品标签3
        LinearLayout tag3Layout;
        TextView tag3Text;

        //价格
        TextView priceText;

        //销量
        LinearLayout soldVolumeLayout;
        TextView soldVolumeText;

        //抢购
        LinearLayout statusLayout;
        TextView statusText;
        ImageView statusIcon;

        //position
        private int position;

        /**
         * Each view is found by id in the half-fare row layout; binding and refreshCountdowns then
         * use these fields directly, without any further lookups.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);

            progressBase = itemView.findViewById(R.id.item_relative_every_rush_progress_base);
            ovalLayout = itemView.findViewById(R.id.item_relative_every_rush_oval);

            progressBac1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
            progressBac2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
            progressBac3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);

            viewLeft = itemView.findViewById(R.id.item_view_left);
            viewMiddle = itemView.findViewById(R.id.item_view_middle);
            viewRight = itemView.findViewById(R.id.item_view_right);

            roundBase = itemView.findViewById(R.id.item_linear_round_base);
            rushingIcon = itemView.findViewById(R.id.item_iv_rushing_icon);
            roundTag = itemView.findViewById(R.id.item_tv_round_tag);
            roundIng = itemView.findViewById(R.id.item_tv_round_ing);

            //倒计时
            countdownBase = itemView.findViewById(R.id.item_linear_countdown_base);
            remindText = itemView.findViewById(R.id.item_tv_count_remind);
            hourLayout = itemView.findViewById(R.id.item_linear_countdown_hour);
            hourText = itemView.findViewById(R.id.item_countdown_view_tv_hour);
            minuteLayout = itemView.findViewById(R.id.item_linear_countdown_minute);
            minuteText = itemView.findViewById(R.id.item_countdown_view_tv_minute);
            secondLayout = itemView.findViewById(R.id.item_linear_countdown_second);
            secondText = itemView.findViewById(R.id.item_countdown_view_tv_second);

            //图像
            goodsPic = itemView.findViewById(R.id.item_img_every_rush_goods_pic);

            //商品标签1
            goodsTag1 = itemView.findViewById(R.id.item_img_every_rush_goods_tag1);

            //商品名称
            goodsName = itemView.findViewById(R.id.item_tv_every_rush_goods_name);

            //商品标签2
            tag2Layout = itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
            tag2Icon = itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
            tag2Text = itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);

            //商品标签3
            tag3Layout = itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
            tag3Text = itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);

            //价格
            priceText = itemView.findViewById(R.id.item_tv_every_rush_goods_price);

            //销量
            soldVolumeLayout = itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
            soldVolumeText = itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);

            //抢购
            statusLayout = itemView.findViewById(R.id.item_linear_every_rush_goods_status);
            statusText = itemView.findViewById(R.id.item_tv_every_rush_goods_status);
            statusIcon = itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);


        }

        /**
         * Set only from onBindViewHolder, before the holder is added to the shared list.
         */
        private void setPosition(int position) {
            this.position = position;
        }
    }

}
