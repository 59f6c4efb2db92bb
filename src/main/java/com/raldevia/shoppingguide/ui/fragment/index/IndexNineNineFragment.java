/*
 * Hosts NineNineListFragment pages in a ViewPager under a custom tab strip, and writes statistics
 * log lines as the tab is shown and hidden. onCreateView binds the @Bind views against the view
 * the base class returns. inflateRootView stores five float-button views in static fields that
 * other classes read through static getters. initViews adds the indicator, reads the tab names and
 * connects the adapter, the pager and the tab layout. onVisible and onInvisible maintain the
 * static tabVisible flag around START and END log lines.
 */
package com.raldevia.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.raldevia.shoppingguide.ui.fragment.NineNineListFragment;
import com.raldevia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.raldevia.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldevia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.raldevia.shoppingguide.ui.widget.tablayout.TabItem;
import com.raldevia.shoppingguide.util.log.StatLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shared by all instances and readable from any class. onVisible sets it to true on each call.
     */
    public static boolean tabVisible = false;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private CustomTabLayout customTabLayout;
    private String[] tabNames;
    private BaseChildFragmentAdapter pagerAdapter;
    private List<TabItem> tabItems = new ArrayList<>();
    private List<BaseChildFragment> childFragments = new ArrayList<>();

    /**
     * Static, exposed through the static getters below. Each inflateRootView overwrites them with the
     * newest instance's views, and unbinding leaves them set.
     */
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    private static TextView floatBtnNumCurrent, floatBtnNumTotal;


    /**
     * These return null until some instance has inflated its view.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // END is logged and the flag cleared only for a selected tab. START in onVisible has
        // no such condition.
        if (isStatStarted) {
            StatLogger.log("STAT_LOG_TAG-END->tab_nine");
            tabVisible = false;
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        //Tab初始化
        tab.addView(LayoutInflater.from(getContext()).inflate(
                R.layout.layout_indicator_tab_nine,
                tab, false));
        // The search runs inside tab, so the id must belong to the indicator layout just added.
        customTabLayout = tab.findViewById(R.id.custom_smart_text_tab);

        //获取Tab名
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // A view made again on the same instance builds its pages and tabs anew.
        childFragments.clear();
        tabItems.clear();
        // The array needs at least two entries, or tabNames[1] throws
        // ArrayIndexOutOfBoundsException. Only the first two names get a page.
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), hostActivity);
        List<String> cates = Arrays.asList(tabNames);
        // cates has one entry per array item, while childFragments has two.
        pagerAdapter.setData(cates, childFragments);

        //初始化切换控件：viewPager(fragments),CustomTabLayout(titles)
        viewpager.setAdapter(pagerAdapter);
        // One TabItem is made per name, in array order, so tab i carries name i.
        for (String cateItem : cates) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(cateItem);
            tabItems.add(tabItem);
        }

        // This runs after setAdapter, so the pager it receives already has its adapter.
        customTabLayout.setup(viewpager, tabItems);

        // A limit of 2 keeps up to two pages on each side of the current one alive. With two
        // pages, neither is ever dropped.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields against the view built by the base class, which inflateRootView
        // inflated.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inherited from BaseFragment. A missing float-button id below yields null
        // rather than an error.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        floatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        tabVisible = true;
        StatLogger.log("STAT_LOG_TAG-START->tab_nine");
        // The list pages are told through a static call, after tabVisible is already true.
        NineNineListFragment.onParentTabVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the @Bind fields are cleared. customTabLayout, pagerAdapter and the two lists stay
        // on the instance, and initViews clears the lists next time.
        ButterKnife.unbind(this);
    }

    /**
     * These logs follow the fragment's own lifecycle. The START and END logs follow its
     * visibility.
     */
    @Override
    public void onStart() {
        super.onStart();
        StatLogger.log("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        StatLogger.log("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatLogger.log("STAT_LOG_TAG-onPause->tab_nine");
    }
}
