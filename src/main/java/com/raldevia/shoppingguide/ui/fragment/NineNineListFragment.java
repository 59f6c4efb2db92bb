/*
 * Shows one category's product list as a two-column, pull-to-refresh grid, with loading driven by
 * a CategoryListPresenter through the CategoryListView getters. The category tag is read from the
 * fragment arguments when the root view is inflated, and it appears in statistics page names and
 * log lines. initViews sets up the grid and calls loadData. loadData starts the first load only
 * when the page is visible, its views exist and a host activity is present; a pull refresh asks
 * the presenter for a REFRESH load. The floating button views come from IndexNineNineFragment's
 * static getters, while the error, loading and order views come from this layout.
 */
package com.raldevia.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.presenter.fpresenter.CategoryListPresenter;
import com.raldevia.shoppingguide.presenter.fpresenter.GoodsPageList;
import com.raldevia.shoppingguide.presenter.fpresenter.contract.PageListPresenter;
import com.raldevia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.raldevia.shoppingguide.ui.fragment.contract.CategoryListView;
import com.raldevia.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.raldevia.shoppingguide.ui.widget.BetterRecyclerView;
import com.raldevia.shoppingguide.ui.widget.GoodsListOrderByView;
import com.raldevia.shoppingguide.util.SpaceItemDecoration;
import com.raldevia.shoppingguide.util.log.StatLogger;
import com.xckj.stat.sdk.page.StatPageAgent;

/**
 * 页面描述：9.9元 - 列表页
 */

public class NineNineListFragment extends BaseChildFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener, OnItemClickListener, CategoryListView {


    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Created in initViews and returned by getLayoutManager; loadData reads the last visible
     * position from it once an adapter exists.
     */
    private GridLayoutManager layoutManager;

    //Presenter
    private PageListPresenter presenter;
    private static String TAG = NineNineListFragment.class.getSimpleName();
    /**
     * Empty until inflateRootView finds a non-empty "category_tag" argument; it is never null.
     */
    private String categoryTag = "";


    public NineNineListFragment() {
    }

    /**
     * Stores tag under "category_tag", the key that inflateRootView reads back.
     */
    public static NineNineListFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", tag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public static void onParentTabVisible() {

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Both the log lines and the page-end event depend on the inherited isStatStarted flag,
        // while onVisible sends its page start without that check.
        if (isStatStarted) {
            StatLogger.log("STAT_LOG_TAG-END-isVisible>" + IndexNineNineFragment.tabVisible);
            StatLogger.log("STAT_LOG_TAG-onInvisible->" + categoryTag);
            StatPageAgent.onPageEnd();
        }
    }

    @Override
    public void onRefreshStarted() {

    }


    @Override
    protected void loadData() {
        // Nothing happens before initViews has set isViewCreated, or while the page is hidden.
        if (isVisibleToUser && isViewCreated) {
            StatLogger.log("STAT_LOG_TAG-->" + categoryTag);
            presenter.setPage(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // 若adapter为空，则初始化recyclerView及其adapter
                if (hostActivity != null) {
                    presenter.initAdapter();
                    // The first load passes FIRST_LOAD, while onRefresh passes REFRESH. The presenter
                    // receives a different code for each path.
                    presenter.loadPage(GoodsPageList.FIRST_LOAD);
                }
            } else {
                // An existing adapter means data is already shown, so no load starts. The page set
                // to 1 above is replaced by the last visible position, e.g. 7 when items 0 to 7
                // are visible.
                presenter.setPage(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    /**
     * 初始化 Views
     */
    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        // isViewCreated is set before loadData so that its guard lets the first load through; the
        // refresh listener is attached after that.
        isViewCreated = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }


    /**
     * 初始化 Presenter
     */
    @Override
    public void initPresenter() {
        presenter = new CategoryListPresenter(this);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        StatLogger.log("STAT_LOG_TAG-isVisible->" + IndexNineNineFragment.tabVisible);
        StatLogger.log("STAT_LOG_TAG-onVisible->" + categoryTag);
        // For category tag "3" the page name is "NineNineListFragment_categoryTag=3"; with no tag
        // it ends in "=".
        StatPageAgent.onPageStart(TAG + "_categoryTag=" + categoryTag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // getArguments() must be non-null here, as newInstance ensures; a null or empty tag keeps
        // the default empty categoryTag.
        String tag = getArguments().getString("category_tag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    @Override
    public void onRefresh() {
        // A pull refresh requests a REFRESH load directly, without loadData's visibility or host
        // activity checks.
        presenter.loadPage(GoodsPageList.REFRESH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls all eight bound fields, so the view getters below
        // return null afterwards.
        ButterKnife.unbind(this);
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // These five float button getters return views owned by the parent IndexNineNineFragment,
        // read through its static accessors, so each category page gets the parent's views rather
        // than its own.
        return IndexNineNineFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexNineNineFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexNineNineFragment.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexNineNineFragment.getFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexNineNineFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        StatLogger.log("STAT_LOG_TAG-onStart->" + categoryTag);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        StatLogger.log("STAT_LOG_TAG-onResume->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatLogger.log("STAT_LOG_TAG-onPause->" + categoryTag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super.onCreateView has produced the root view; the annotated
        // fields are null before this point.
        ButterKnife.bind(this, view);
        return view;
    }
}
