/*
 * Gives TodayNewsPresenter the today tab's title bar, pager and tab strip, deploy grid, draggable
 * float ad and error layout, plus the host activity and fragment.
 */
package com.raldevia.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldevia.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldevia.shoppingguide.ui.widget.DragFloatView;
import com.raldevia.shoppingguide.ui.widget.HackyViewPager;
import com.raldevia.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The today tab, as TodayNewsPresenter drives it.
 */
public interface IndexFragmentView {

    LinearLayout getTitleLogoLayout();

    ImageView getTitleLogoImage();

    TextView getHotSearchDescText();

    Activity getHostActivity();

    /**
     * TodayNewsPresenter uses this fragment's child fragment manager for the pager's pages and
     * also hands the fragment to the news-arrival page.
     */
    BaseFragment getFragment();

    GridView getDeployGrid();

    DragFloatView getDragFloatView();

    ImageView getFloatAdImage();

    HackyViewPager getViewPager();

    View getCutLineIndicator();

    CustomTabLayout getTabLayout();

    /**
     * Must hold a btn_error_reload view; TodayNewsPresenter wires it to reload the title bar and
     * the categories.
     */
    LinearLayout getErrorReloadLayout();
}
