/*
 * Hands NewsArrivalPresenter the widgets it passes on to GoodsPageList: the list with its grid
 * layout manager, the swipe layout, the float buttons and their counters, and the error layout.
 */
package com.raldevia.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 今日上新's goods list, as its presenter drives it.
 */
public interface NewsArrivalView {

    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatBtnToTopLayout();

    /** the line under the tab strip */
    View getCutLine();

    /**
     * Must contain a btn_error_reload view, which NewsArrivalPresenter finds inside it.
     */
    LinearLayout getErrorReloadLayout();

    GridLayoutManager getLayoutManager();
}
