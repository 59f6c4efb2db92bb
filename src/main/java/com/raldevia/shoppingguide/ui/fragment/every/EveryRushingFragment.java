/*
 * Hosts the rush pages: a banner image, two tab headers and a ViewPager holding two list pages,
 * one per goods type. inflateRootView stores the pager, cut line and refresh layout in static
 * fields. initViews builds the pages, wires tabs and pager together and loads the banner, and
 * onDestroyView clears the statics. Tapping a header and swiping the pager both lead to the same
 * header styling, and pull-to-refresh reloads the page on screen.
 */
package com.raldevia.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.raldevia.shoppingguide.ui.fragment.NineNineListFragment;
import com.raldevia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.raldevia.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldevia.shoppingguide.util.display.DensityUtil;
import com.raldevia.shoppingguide.util.log.StatLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EveryRushingFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

  /**
   * Set to true by onVisible and cleared by onInvisible when isStatStarted is set.
   */
  public static boolean isStatTracking = false;
  /**
   * Static so the list pages can read it; it holds a view only between inflateRootView and
   * onDestroyView.
   */
  public static View cutLineView;
  /**
   * Same lifetime as cutLineView; initViews turns refresh off and registers this fragment as its
   * refresh listener.
   */
  public static SwipeToLoadLayout swipeToLoadLayout;
  @Bind(R.id.iv_every_rushing_banner)
  ImageView iv_every_rushing_banner;
  @Bind(R.id.linear_rushing_base)
  LinearLayout linear_rushing_base;
  @Bind(R.id.iv_rushing_icon)
  ImageView iv_rushing_icon;
  @Bind(R.id.tv_rushing_title)
  TextView tv_rushing_title;
  @Bind(R.id.linear_to_rush_base)
  LinearLayout linear_to_rush_base;
  @Bind(R.id.iv_to_rush_icon)
  ImageView iv_to_rush_icon;
  @Bind(R.id.tv_to_rush_title)
  TextView tv_to_rush_title;
  /**
   * Static so setCurrentTab can reach it without an instance; it is null outside the view's
   * lifetime.
   */
  static ViewPager viewPager;
  private String[] tabNames;
  /**
   * The two list pages, kept across view recreation; tab title i belongs to page i.
   */
  private List<BaseChildFragment> fragments = new ArrayList<>();
  private BaseChildFragmentAdapter pagerAdapter;

  /**
   * Read from the arguments in inflateRootView and loaded into the banner image by initViews.
   */
  private String bannerUrl;

  @Override
  public void onClick(View v) {

  }

  /**
   * Styles tab 0 as selected: its base becomes 40 dp high with the selected background and tab 1
   * drops to 35 dp with the normal one, and the icons and title colours swap to match.
   */
  private void selectRushingTab() {
    linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
    LinearLayout.LayoutParams rushingParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
    rushingParams.height = DensityUtil.dp2px(context.getApplicationContext(), 40);
    linear_rushing_base.setLayoutParams(rushingParams);

    LinearLayout.LayoutParams toRushParams = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
    toRushParams.height = DensityUtil.dp2px(context.getApplicationContext(), 35);
    linear_to_rush_base.setLayoutParams(toRushParams);
    linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);

    iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
    iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);

    tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
    tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));

  }

  /**
   * Mirror of selectRushingTab for tab 1; each sets every view the other does, so whichever ran
   * last fully decides the header look.
   */
  private void selectToRushTab() {
    LinearLayout.LayoutParams rushingParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
    rushingParams.height = DensityUtil.dp2px(context.getApplicationContext(), 35);
    linear_rushing_base.setLayoutParams(rushingParams);

    LinearLayout.LayoutParams toRushParams = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
    toRushParams.height = DensityUtil.dp2px(context.getApplicationContext(), 40);
    linear_to_rush_base.setLayoutParams(toRushParams);
    linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
    linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);

    iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
    iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);

    tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
    tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
  }


  /**
   * Puts both values in the arguments; inflateRootView reads back only the banner.
   */
  public static EveryRushingFragment newInstance(String tag, String banner) {
    Bundle args = new Bundle();
    args.putString("tag", tag);
    args.putString("banner", banner);
    EveryRushingFragment fragment = new EveryRushingFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Needs a live view, since viewPager is null before inflateRootView and after onDestroyView.
   */
  public static void setCurrentTab(int position) {
    viewPager.setCurrentItem(position);
  }

  @Override
  protected void onInvisible() {
    super.onInvisible();
    // Logs the end marker and clears isStatTracking only when isStatStarted is set.
    if (isStatStarted) {
      StatLogger.log("STAT_LOG_TAG-END->tab_nine");
      isStatTracking = false;
    }
  }

  /**
   * Restyles the headers itself instead of waiting on the page listener, so the switchTab(0) call
   * in initViews styles the headers even if the pager reports no page change.
   */
  private void switchTab(int position) {
    viewPager.setCurrentItem(position);
    if (position == 0) {
      selectRushingTab();
    } else {
      selectToRushTab();
    }
  }

  /**
   * Relies on the statics set in inflateRootView. Refresh is turned off first, while this fragment
   * is still attached as the refresh listener at the end.
   */
  @Override
  protected void initViews() {
    swipeToLoadLayout.setRefreshEnabled(false);
    tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);

    // The pages are made once: a view made again shows the same pages, which onRefresh reaches.
    if (fragments.isEmpty()) {
      // Page 0 gets type "1" and page 1 gets type "2", paired in that order with the tab names.
      fragments.add(EveryRushReadyListFragmentTest.newInstance("1"));
      fragments.add(EveryRushReadyListFragmentTest.newInstance("2"));
    }

    // A new adapter is made on each view creation and handed the same page list.
    pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
    List<String> tabTitles = Arrays.asList(tabNames);
    pagerAdapter.setData(tabTitles, fragments);
    viewPager.setAdapter(pagerAdapter);

    // With only two pages, a limit of 2 keeps both pages created however the user swipes, so both
    // keep their countdowns running.
    viewPager.setOffscreenPageLimit(2);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int mPosition, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {

        if (position == 0) {
          selectRushingTab();
        } else {
          selectToRushTab();
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        switchTab(1);
      }
    });
    linear_rushing_base.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        switchTab(0);
      }
    });
    switchTab(0);
    // Glide loads the banner url into the image view, tied to the activity's lifecycle.
    Glide.with(getActivity()).load(bannerUrl).into(iv_every_rushing_banner);
    swipeToLoadLayout.setOnRefreshListener(this);
  }

  @Override
  public void loadData() {

  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
    viewPager = rootView.findViewById(R.id.vp_every_rushing);
    cutLineView = rootView.findViewById(R.id.view_cut_line);
    swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
    bannerUrl = getArguments().getString("banner");
  }

  /**
   * Page 0 is relaid out and reloaded through its own onRefreshStarted. Page 1 goes through
   * reloadGoods, which reloads whichever list page last became visible. Any other index does
   * nothing.
   */
  @Override
  public void onRefresh() {
    switch (viewPager.getCurrentItem()){
      case 0:
        fragments.get(viewPager.getCurrentItem()).getRecyclerView().requestLayout();
        fragments.get(viewPager.getCurrentItem()).onRefreshStarted();
        break;
      case 1:
        EveryRushReadyListFragmentTest.reloadGoods();
        break;
    }
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    // Marks tracking as started and logs the start marker each time the page becomes visible.
    isStatTracking = true;
    StatLogger.log("STAT_LOG_TAG-START->tab_nine");
    NineNineListFragment.onParentTabVisible();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
    // The statics are cleared after unbinding so they keep nothing of the old view tree; list
    // pages reading cutLineView then get null.
    cutLineView = null;
    swipeToLoadLayout = null;
    viewPager = null;
  }

  @Override
  public void onStart() {
    super.onStart();
    StatLogger.log("STAT_LOG_TAG-onStart->tab_nine");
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
