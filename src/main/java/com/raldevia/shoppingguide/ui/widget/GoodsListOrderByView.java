/*
 * Builds a row of equal-width order labels from a string array and keeps exactly one of them
 * marked as selected. A tap marks its own label and then reports that label's index to the single
 * registered listener.
 */
package com.raldevia.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app773007.R;

/**
 * 商品列表排序栏: default, newest, sales, price (orders 0 to 3); a tap selects one and tells the
 * listener.
 */
public class GoodsListOrderByView extends LinearLayout {

    /**
     * Null until set; taps made before then still change the selection but report nothing.
     */
    private OnOrderChangedListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] names = getResources().getStringArray(R.array.goods_order_names);
        for (int i = 0; i < names.length; i++) {
            TextView item = new TextView(context);
            item.setText(names[i]);
            item.setGravity(Gravity.CENTER);
            final int order = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is marked before the listener is told, so the listener sees the
                    // new state; tapping the label that is already selected reports it again.
                    select(order);
                    if (listener != null) {
                        listener.onOrderChanged(order);
                    }
                }
            });
            // Width 0 with weight 1 gives each label an equal share of the row, e.g. four labels
            // on 360 px get 90 px each.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Runs after all labels exist so that the first one is marked; no listener hears this.
        select(0);
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }

    private void select(int order) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            // Every child is cast to TextView, so only labels may be added to this row.
            item.setSelected(i == order);
            item.setTextColor(getResources().getColor(i == order ? R.color.color_tab_selected : R.color.color_big_title));
        }
    }

    public interface OnOrderChangedListener {
        void onOrderChanged(int order);
    }
}
