/*
 * Shows a rush-buy page with a tab strip, a view pager, a title and loading and error layouts, and
 * hands control of them to a DdqPresenter through the DdqFragmentView getters. inflateRootView
 * builds the root view and keeps five float-button views in static fields. initViews then sets the
 * title, adds the tab indicator and starts the presenter, so it relies on the @Bind fields being
 * bound and on initPresenter having run. The tab layout, the float-button views and tabItems are
 * static and shared by every instance. onDestroyView clears all of them except tabItems.
 */
package com.raldevia.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.presenter.fpresenter.DdqPresenter;
import com.raldevia.shoppingguide.presenter.fpresenter.contract.DdqPresenterContract;
import com.raldevia.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldevia.shoppingguide.ui.fragment.iview.DdqFragmentView;
import com.raldevia.shoppingguide.ui.widget.HackyViewPager;
import com.raldevia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.raldevia.shoppingguide.ui.widget.tablayout.TabItem;

import java.util.ArrayList;
import java.util.List;

public class IndexDdqFragment extends BaseFragment implements DdqFragmentView {

    /**
     * Static so getCustomTabLayout works without an instance. Each initViews overwrites it with the
     * newest fragment's tab layout.
     */
    static CustomTabLayout customTabLayout;
    /**
     * These static views are set in inflateRootView, so the most recently inflated instance wins.
     * onDestroyView clears them.
     */
    private static TextView floatBtnNumCurrent, floatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    /**
     * Public and static, yet nothing in this class adds to it or empties it. Whatever other code
     * stores here outlives every instance.
     */
    public static List<TabItem> tabItems = new ArrayList<>();
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * This is a placeholder, and initViews replaces it with the fixed title string before showing
     * it.
     */
    private String title = "Title";
    private DdqPresenterContract presenter;

    /**
     * The tag goes into the arguments Bundle under the key "tag", which Android keeps with the
     * fragment. Nothing in this class reads it back.
     */
    public static IndexDdqFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null before any initViews and after onDestroyView. Otherwise it returns the tab
     * layout of whichever instance last ran initViews.
     */
    public static CustomTabLayout getCustomTabLayout() {
        return customTabLayout;
    }

    /**
     * Left empty because this fragment does no loading of its own in this hook.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        title = "整点限时抢-咚咚抢";
        tvTitleRushBuy.setText(title);

        //Tab初始化
        tab.addView(LayoutInflater.from(getContext()).inflate(
                R.layout.layout_indicator_custom_tab_rush_hour,
                tab, false));
        // The search runs inside tab, so the id must belong to the indicator layout just added.
        customTabLayout = tab.findViewById(R.id.custom_smart_text_tab_rush_hour);
        // Call the presenter last so it sees the tab layout and the bound views. presenter stays
        // null until initPresenter has run.
        presenter.init();
    }

    @Override
    public void initPresenter() {
        // A new presenter is made on each call, holding this fragment as its view.
        presenter = new DdqPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    //返回键以外的按键返回true
    public static boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // For example, KEYCODE_BACK gives false, while any other code such as KEYCODE_MENU gives
        // true. event is not read.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public HackyViewPager getViewPager() {
        // Like the other view getters below, this returns the bound field, which is null before
        // binding and after onDestroyView.
        return viewpager;
    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inherited from BaseFragment, and this assignment is the only place this
        // class sets it.
        rootView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
        // findViewById yields null for a missing id instead of failing, unlike the required @Bind
        // lookups.
        floatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public RelativeLayout getTabBackgroundLayout() {
        return relativeTabBac;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields, customTabLayout and the float-button views. tabItems stays as it
        // was.
        ButterKnife.unbind(this);
        // These are static, so they are cleared even if another instance set them after this one.
        customTabLayout = null;
        floatBtnNumCurrent = floatBtnNumTotal = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        relativeFloatBtn = null;
    }

}
