/*
 * Gives the rush rounds tab's presenter the host activity and fragment, the pager for the rounds,
 * the tab background, and the loading and error states, with the reload button given separately
 * from its layout.
 */
package com.raldevia.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raldevia.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldevia.shoppingguide.ui.widget.HackyViewPager;

/**
 * The rush rounds tab, as DdqPresenter drives it.
 */
public interface DdqFragmentView {

    Activity getHostActivity();

    BaseFragment getFragment();

    HackyViewPager getViewPager();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    RelativeLayout getTabBackgroundLayout();
}
