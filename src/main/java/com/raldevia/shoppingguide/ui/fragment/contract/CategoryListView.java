/*
 * Gives a category goods list's presenter every widget it drives: the recycler view and its grid
 * layout manager, the swipe layout, the order bar, the float buttons with their counters, and the
 * loading and error states. It also gives the category tag as the fragment holds it.
 */
package com.raldevia.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevia.shoppingguide.ui.widget.BetterRecyclerView;
import com.raldevia.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * A category's goods list, as its presenter drives it.
 */
public interface CategoryListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryTag();

    GoodsListOrderByView getOrderView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    /**
     * The reload button is handed over on its own, whereas NewsArrivalPresenter has to look its
     * button up inside the error layout.
     */
    Button getBtnErrorReload();
}
