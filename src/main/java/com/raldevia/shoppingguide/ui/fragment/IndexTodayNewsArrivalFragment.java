/*
 * Shows a two-column, pull-to-refresh product grid and leaves the loading to a
 * NewsArrivalPresenter, which works through the NewsArrivalView getters below. ButterKnife binds
 * the views in onCreateView. initViews then sets up the grid and calls loadData, which starts
 * loading only once the page is both visible and has its views created. A pull refresh first
 * notifies the parent IndexTodayNewsFragment through its static methods and then reloads the
 * presenter; the floating button views the presenter drives also come from that parent. Page-start
 * and page-end events go to the statistics agent as visibility changes.
 */
package com.raldevia.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.presenter.fpresenter.NewsArrivalPresenter;
import com.raldevia.shoppingguide.presenter.fpresenter.contract.ListPresenter;
import com.raldevia.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldevia.shoppingguide.ui.fragment.contract.NewsArrivalView;
import com.raldevia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.raldevia.shoppingguide.util.SpaceItemDecoration;
import com.raldevia.shoppingguide.util.log.StatLogger;
import com.xckj.stat.sdk.page.StatPageAgent;

/**
 * 页面描述：今日上新
 */

public class IndexTodayNewsArrivalFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener, com.aspsine.swipetoloadlayout.OnRefreshListener, NewsArrivalView {


    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;


    /**
     * Created in initViews and returned by getLayoutManager; loadData reads the last visible
     * position from it once an adapter exists.
     */
    private GridLayoutManager layoutManager;
    /**
     * isOtherBuyTimerStarted and isShowTop are printed by the onVisible, onInvisible, onPause and
     * onResume logs; isDataLoaded is only ever set, in loadData.
     */
    private boolean isOtherBuyTimerStarted = false;
    private boolean isShowTop = false;
    private boolean isDataLoaded = false;

    //Presenter
    private ListPresenter presenter;


    public IndexTodayNewsArrivalFragment() {
    }

    /**
     * Stores tag under the "tag" argument key.
     */
    public static IndexTodayNewsArrivalFragment newInstance(String tag, BaseFragment parent) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }


    @Override
    public void initPresenter() {
        presenter = new NewsArrivalPresenter(this);
    }

    @Override
    protected void onInvisible() {
        // The flags are logged before isShowTop is cleared, so the log shows their state while the
        // page was still visible.
        StatLogger.log("page_status--->onInvisible\n" + "isShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + isOtherBuyTimerStarted);
        super.onInvisible();
        isShowTop = false;
        // The page-end event depends on the inherited isStatStarted flag, while onVisible sends
        // its page start without any check.
        if (isStatStarted) {
            StatPageAgent.onPageEnd();
        }
    }

    @Override
    protected void loadData() {
        // Both flags must hold: a call before initViews or while the page is hidden does nothing,
        // and initViews sets isViewCreated just before calling here.
        if (isVisibleToUser && isViewCreated) {
            // The page is reset to 1 first; with no adapter yet that value stays for loadPage,
            // otherwise it is overwritten below.
            presenter.setPage(1);
            isOtherBuyTimerStarted = true;
            isDataLoaded = true;
            isShowTop = true;
            if (recyclerNewsArrival.getAdapter() == null) {
                // 若adapter为空，则初始化recyclerView及其adapter
                presenter.initAdapter();
                presenter.loadPage();
            } else {
                // With an adapter already in place nothing is reloaded; the presenter's page
                // becomes the grid's last visible position, e.g. 13 when items 0 to 13 are on
                // screen, or RecyclerView.NO_POSITION (-1) when nothing is laid out.
                presenter.setPage(layoutManager.findLastVisibleItemPosition());
            }

        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatLogger.log("page_status--->onVisible\n" + "isShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + isOtherBuyTimerStarted);
        isShowTop = true;
        // The page name is built from the class name, giving
        // "IndexTodayNewsArrivalFragment_cid=shangxin".
        StatPageAgent.onPageStart(getClass().getSimpleName() + "_cid=shangxin");
    }

    /**
     * 初始化 Views
     *
     */
    @Override
    protected void initViews() {

        // This dereferences the bound views, so ButterKnife.bind must have filled them before this
        // runs.
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8));
        // isViewCreated must be set before loadData, or its guard would skip the first load; the
        // refresh listener is attached only afterwards.
        isViewCreated = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);

    }

    @Override
    public void onRefreshStarted() {
        // Runs when the pull gesture starts, and only forwards to the parent fragment's static
        // reloadPresenterData.
        IndexTodayNewsFragment.reloadPresenterData();
    }



    @Override
    public void onRefresh() {
        // The parent's list refresh is triggered before this presenter's own loadPage, which here
        // takes no load code.
        IndexTodayNewsFragment.refreshTodayList();
        presenter.loadPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls all six bound fields; the float button getters are
        // unaffected because those views belong to the parent.
        ButterKnife.unbind(this);
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * The float button views and the cut line the presenter drives belong to
     * IndexTodayNewsFragment, not this layout. Only the error reload layout below comes from this
     * fragment.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexTodayNewsFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexTodayNewsFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexTodayNewsFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexTodayNewsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexTodayNewsFragment.getFloatBtnToTopLayout();
    }

    @Override
    public View getCutLine() {
        return IndexTodayNewsFragment.getCutLine();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public void onPageSelected(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPause() {
        super.onPause();
        StatLogger.log("page_status--->onPause\n" + "isShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + isOtherBuyTimerStarted);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatLogger.log("page_status--->onResume\n" + "isShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + isOtherBuyTimerStarted);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super.onCreateView has returned the root view, so the annotated
        // fields are null before this point.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }
}
