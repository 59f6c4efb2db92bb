/*
 * Stand-in for the pull-to-refresh layout of com.aspsine.swipetoloadlayout, which no registry
 * serves here. It hands the work to the support SwipeRefreshLayout, whose setRefreshing(false)
 * ends a refresh; its child with the id swipe_target is the content pulled.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class SwipeToLoadLayout extends SwipeRefreshLayout {

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final com.aspsine.swipetoloadlayout.OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public void setRefreshEnabled(boolean enabled) {
        // Disables the whole layout, where the library only clears a refresh flag.
        setEnabled(enabled);
    }
}
