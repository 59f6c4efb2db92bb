/*
 * Loads the day's rush rounds and builds one tab and one pager page for each. init shows the
 * loading layout, requests the rounds off the main thread and hands them to showRounds on the main
 * thread. A failure swaps loading for the error layout, whose button runs init again. The tab
 * items live in a static list on IndexDdqFragment and are shared with its tab layout.
 */
package com.raldevia.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.raldevia.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.raldevia.shoppingguide.model.response.ResponseData;
import com.raldevia.shoppingguide.model.response.RushRound;
import com.raldevia.shoppingguide.network.ApiClient;
import com.raldevia.shoppingguide.network.RequestParams;
import com.raldevia.shoppingguide.presenter.fpresenter.contract.DdqPresenterContract;
import com.raldevia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.raldevia.shoppingguide.ui.fragment.every.EveryRushReadyListFragmentTest;
import com.raldevia.shoppingguide.ui.fragment.iview.DdqFragmentView;
import com.raldevia.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.raldevia.shoppingguide.ui.widget.tablayout.TabItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 整点限时抢: a tab and a rush goods page for each of the day's rounds.
 */
public class DdqPresenter implements DdqPresenterContract {

    private final DdqFragmentView view;

    public DdqPresenter(DdqFragmentView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        // Set on every init; each call replaces the previous listener, so a retry never adds a
        // second one.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                init();
            }
        });
        ApiClient.create(ApiClient.BASE_URL).getRushRounds(RequestParams.sign(new HashMap<String, String>(), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResponseData<List<RushRound>>>() {
                            @Override
                            public void call(ResponseData<List<RushRound>> response) {
                                // The status is not checked here, so the data is shown as it
                                // arrives.
                                showRounds(response.getData());
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                view.getLoadingLayout().setVisibility(View.GONE);
                                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                            }
                        }
                );
    }

    private void showRounds(List<RushRound> rounds) {
        List<String> titles = new ArrayList<>();
        List<BaseChildFragment> pages = new ArrayList<>();
        // Cleared first so that a retry or a second load does not add the rounds' tabs again.
        IndexDdqFragment.tabItems.clear();
        for (RushRound round : rounds) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(round.getTitle());
            IndexDdqFragment.tabItems.add(tabItem);
            titles.add(round.getTitle());
            // Titles and pages are added in the same step, so index i in both lists belongs to the
            // same round.
            pages.add(EveryRushReadyListFragmentTest.newInstance(round.getType()));
        }
        // The child fragment manager is used because the pages live inside this tab's own
        // fragment.
        BaseChildFragmentAdapter pagerAdapter = new BaseChildFragmentAdapter(view.getFragment().getChildFragmentManager(), view.getHostActivity());
        pagerAdapter.setData(titles, pages);
        view.getViewPager().setAdapter(pagerAdapter);
        // Runs after the pager has its adapter, and with the tabItems list just filled in round
        // order.
        IndexDdqFragment.getCustomTabLayout().setup(view.getViewPager(), IndexDdqFragment.tabItems);
        view.getTabBackgroundLayout().setVisibility(View.VISIBLE);
        // The loading layout is hidden only once the tabs and pages are in place.
        view.getLoadingLayout().setVisibility(View.GONE);
    }
}
