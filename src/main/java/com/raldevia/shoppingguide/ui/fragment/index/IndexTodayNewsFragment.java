/*
 * Runs the "today" tab of the index screen: a paged list of categories with a tab strip, a
 * drop-down category grid, a floating ad and floating page buttons. inflateRootView stores most
 * views in static fields, so static entry points such as refreshTodayList, showPushedPage and
 * handleBackKey can act without an instance; initPresenter puts the presenter in a static field
 * that those entry points and initViews use. The presenter does the loading and fills the views it
 * receives through the IndexFragmentView getters. The drop-down opens and closes through
 * setDeployPopVisible, which animates the arrow and grid and tracks the state in popState. Views
 * must be inflated and the presenter created before any static method is called.
 */
package com.raldevia.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.cache.prefs.CurrentCategoryStore;
import com.raldevia.shoppingguide.model.db.Today_Classify;
import com.raldevia.shoppingguide.presenter.fpresenter.TodayNewsPresenter;
import com.raldevia.shoppingguide.ui.activity.IndexActivity;
import com.raldevia.shoppingguide.ui.fragment.view.IndexFragmentView;
import com.raldevia.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldevia.shoppingguide.ui.widget.DragFloatView;
import com.raldevia.shoppingguide.ui.widget.HackyViewPager;
import com.raldevia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.raldevia.shoppingguide.util.log.StatLogger;
import com.xckj.stat.sdk.event.StatEventAgent;

import java.util.List;

public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexFragmentView {

    /**
     * These static view references are shared by all instances. Whichever instance last ran
     * inflateRootView owns them, and they stay null until then.
     */
    public static HackyViewPager viewPager;


    private static LinearLayout titleNewLayout;
    private static RelativeLayout floatBtnLayout;
    private static View cutLine;

    /**
     * Static so that code outside the fragment can reach the float button area without holding an
     * instance; it returns null until inflateRootView has run.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static View getCutLine() {
        return cutLine;
    }

    private static LinearLayout todayPopLayout;
    private static ImageView deployImage;
    private static GridView deployGrid;
    private static View popCloseView;
    private static TextView chosenTypeText;
    /**
     * Set by showPushedPage when a push arrival can be handled, and cleared there or in
     * onDestroyView.
     */
    public static boolean pushPending = false;
    /**
     * Told whether stat tracking is active from onVisible and onInvisible; both checks skip it
     * while it is null.
     */
    private TodayStatListener statListener;
    private static Animation popAnimation;
    private static Animation popDismissAnimation;
    private static Animation rotateAnimation;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;

    /**
     * These getters give other classes the float button counter views, which are found in
     * inflateRootView.
     */
    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    /**
     * Unlike the static views, these instance fields are filled by ButterKnife.bind in
     * onCreateView and nulled again by ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;

    /**
     * Drop-down state: 0 means closed and 1 means open. initViews resets it to 0, and
     * setDeployPopVisible switches it.
     */
    private static int popState;

    private CustomTabLayout tabLayout;

    /**
     * Holds the presenter from the most recent initPresenter call; every static method that uses
     * it fails if none has run.
     */
    private static TodayNewsPresenter presenter;

    public static void refreshTodayList() {
        presenter.loadTodayClassify();
    }

    /**
     * Reloads the title info first, then the category list, then rebuilds the tabs from the
     * presenter's data.
     */
    public static void reloadPresenterData() {
        presenter.loadTitleInfo();
        presenter.loadTodayClassify();
        presenter.refreshTabs();
    }

    /**
     * Jumps the pager to the category stored as current when the screen was opened from a push. It
     * acts only if the views exist and IndexActivity.isFromPush is set; otherwise it clears
     * pushPending and does nothing.
     */
    public static void showPushedPage() {
        if (todayPopLayout != null && IndexActivity.isFromPush)
            pushPending = true;
        else
            pushPending = false;
        if (pushPending) {
            setDeployPopVisible(false);

            int currentPage = 0;
            List<Today_Classify> todayClassifyList = TodayNewsPresenter.todayClassifyList;

            StatLogger.log("push-todayClassifyList-->" + (todayClassifyList == null ? 0 : todayClassifyList.size()));

            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String currentId = CurrentCategoryStore.getCurrentCid(hostActivity.getApplicationContext());
                // Page 0 comes before the classify pages, so the page index is offset by one
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    // With no break the last match wins. For example, cids [a, b, c] and stored id
                    // b give i = 1 and page 2; with no match the pager goes to page 0.
                    if (todayClassifyList.get(i).getCid().equals(currentId))
                        currentPage = i + 1;
                }
            }
            StatLogger.log("push-currentPage-->" + currentPage);
            // Clearing the flag before moving the pager means a later call does not repeat the
            // jump until another push sets it again.
            IndexActivity.isFromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * Closes the drop-down and then animates the pager to the clicked grid position, used as the
     * page index as-is.
     */
    private void selectPage(int position) {
        setDeployPopVisible(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * For the back key, an open drop-down is closed and the key counts as handled; if the
     * drop-down is not shown it returns false so the caller can go on with its usual back
     * handling. todayPopLayout must already be inflated.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean isHandled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (todayPopLayout.isShown())
                setDeployPopVisible(false);
            else
                isHandled = false;
        }
        return isHandled;
    }

    /**
     * Runs on each opening of the drop-down: the presenter refills the grid, and a new click
     * listener replaces the old one. A click moves to that page and hides the float buttons.
     */
    private void initDeployGrid() {
        presenter.fillDeployGrid();
        deployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                floatBtnLayout.setVisibility(View.GONE);
            }
        });
    }

    private void openSearch() {
        StatEventAgent.onEvent(hostActivity, "linear_click_index_to_search", "index_to_search");
        setDeployPopVisible(false);
        presenter.toSearch();
    }

    /**
     * Keeps the tag in the arguments bundle under the key "tag", so it is restored when the
     * fragment is re-created.
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opening plays the 0-to-180 arrow turn and the grid show animation, and shows the layout and
     * the chosen-type text at once. Closing plays the 180-to-360 turn and the grid dismiss
     * animation, and hides the layout only when that animation ends.
     */
    private static void setDeployPopVisible(final boolean isVisible) {
        if (isVisible) {
            // The hide branch reaches rotateAnimation only when the popup is showing; in this
            // class that follows a deploy click, which loads it first.
            rotateAnimation.reset();
            rotateAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_rorate_deploy_0_180);
            deployImage.startAnimation(rotateAnimation);

            todayPopLayout.setVisibility(View.VISIBLE);
            popAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_show);
            deployGrid.startAnimation(popAnimation);
            chosenTypeText.setVisibility(View.VISIBLE);
            popState = 1;
        } else {
            // Closing an already hidden drop-down does nothing, so popState and the animations are
            // left unchanged.
            if (todayPopLayout.isShown()) {
                rotateAnimation.reset();
                rotateAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_rorate_deploy_180_360);
                deployImage.startAnimation(rotateAnimation);

                popAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_dismiss);
                deployGrid.startAnimation(popAnimation);
                popDismissAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_layout_dismiss);
                // The chosen-type text disappears as the dismiss starts; the layout stays visible
                // until the animation ends so the grid can animate out, and the close view is made
                // clickable again.
                popAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        chosenTypeText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        popCloseView.setClickable(true);
                        todayPopLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // popState drops to 0 straight away, before the dismiss animation has finished.
                popState = 0;
            }
        }
    }

    /**
     * isStatStarted comes from BaseFragment; the end log is written only if a start was recorded.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (statListener != null)
            statListener.setStatActive(false);
        if (isStatStarted)
            StatLogger.log("STAT_LOG_TAG-END->tab_today");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        // The tab layout is inflated with attachToRoot false and then added by hand, so the
        // FrameLayout's layout params apply. The tab strip is then looked up inside it.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);

        // These calls need the presenter from initPresenter and the static views from
        // inflateRootView, because popCloseView is used just below.
        presenter.loadTitleInfo();
        presenter.loadTodayClassify();
        presenter.initTabIndicator();
        presenter.loadFloatAd();
        linearTitleTodayRec.setOnClickListener(this);

        popState = 0;

        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDeployPopVisible(false);
            }
        });

        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads a new arrow animation on each click; setDeployPopVisible then resets it
                // and swaps in its own.
                rotateAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_rorate_deploy_0_180);
                deployImage.setAnimation(rotateAnimation);

                // popState decides the action: 0 fills the grid and opens, 1 closes and also makes
                // the pager not focusable.
                if (popState == 0) {
                    initDeployGrid();
                    setDeployPopVisible(true);
                } else {
                    if (popState == 1) {
                        setDeployPopVisible(false);
                        viewPager.setFocusable(false);
                    }
                }
            }
        });
    }

    /**
     * Replaces the shared static presenter, so every static entry point from now on acts on this
     * instance's view.
     */
    @Override
    public void initPresenter() {
        presenter = new TodayNewsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind needs the view returned by the superclass, so it must run after
        // super.onCreateView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        StatLogger.logTag("Frag_status------->", "onCreateView");
        return view;
    }

    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public TextView getHotSearchDescText() {
        return tvTitleTodayHotSearchDesc;
    }

    /**
     * Assigns rootView and fills the static view fields. A later instance's inflation overwrites
     * them for all callers.
     */
    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = rootView.findViewById(R.id.viewpager);
        todayPopLayout = rootView.findViewById(R.id.layout_today_pop);
        deployImage = rootView.findViewById(R.id.img_today_deploy);
        deployGrid = rootView.findViewById(R.id.grid_today_deploy_pop);
        chosenTypeText = rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);
        currentNumText = rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);

        titleNewLayout = rootView.findViewById(R.id.linear_title_today_new);
        cutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public ImageView getTitleLogoImage() {
        return imageTitleTodayLogo;
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatLogger.log("STAT_LOG_TAG-START->tab_today");
        if (statListener != null)
            statListener.setStatActive(true);
    }

    /**
     * Besides unbinding, resets the stored current category id to "-1" and clears pushPending, so
     * a later showPushedPage does not act on this view's state.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        StatLogger.logTag("Frag_status------->", "onDestroyView");
        CurrentCategoryStore.saveCurrentCid(hostActivity.getApplicationContext(), "-1");
        pushPending = false;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public GridView getDeployGrid() {
        return deployGrid;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewIndexAd;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * Only the search area is registered with this listener, in initViews; any other id is
     * ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_title_search_rec:
                openSearch();
                break;
        }
    }

    @Override
    public ImageView getFloatAdImage() {
        return imageFloatIndexAd;
    }


    @Override
    public void onResume() {
        super.onResume();
        StatLogger.logTag("Frag_status------->", "onResume");
    }

    /**
     * Implemented outside this class; the fragment only calls setStatActive with true when it
     * becomes visible and false when it is hidden.
     */
    public interface TodayStatListener {
        void setStatActive(boolean active);
    }
}
