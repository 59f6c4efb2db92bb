/*
 * Fills the today tab of IndexFragmentView from three separate requests: the title bar, the
 * category list and the float ad. Categories go into the static todayClassifyList. refreshTabs
 * rebuilds both the pager and the tab strip from that list, always with the news-arrival page
 * first. initTabIndicator creates the pager adapter, so it must run before refreshTabs is called
 * or a category response arrives. A failed title or category request shows the error layout, whose
 * reload button repeats those two requests; a failed float ad only prints.
 */
package com.raldevia.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.raldevia.shoppingguide.model.db.Today_Classify;
import com.raldevia.shoppingguide.model.response.FloatAd;
import com.raldevia.shoppingguide.model.response.ResponseData;
import com.raldevia.shoppingguide.model.response.TitleInfo;
import com.raldevia.shoppingguide.network.ApiClient;
import com.raldevia.shoppingguide.network.RequestParams;
import com.raldevia.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.raldevia.shoppingguide.ui.fragment.NineNineListFragment;
import com.raldevia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.raldevia.shoppingguide.ui.fragment.view.IndexFragmentView;
import com.raldevia.shoppingguide.ui.widget.tablayout.TabItem;
import com.raldevia.shoppingguide.util.picload.ImageLoader;
import com.raldevia.shoppingguide.util.web.UrlOpener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 今日上新 tab: the title bar, the pages (today's new goods, then one per category) with their tab
 * strip and deploy grid, and the float ad.
 */
public class TodayNewsPresenter {

    /** The categories, as loaded last. */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final IndexFragmentView view;
    /**
     * The titles in page order, rebuilt by refreshTabs; the deploy grid reads this same list.
     */
    private final List<String> titles = new ArrayList<>();
    private BaseChildFragmentAdapter pagerAdapter;

    /**
     * Shared by the title and category requests, so either one failing reveals the reload layout.
     */
    private final Action1<Throwable> showError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        }
    };

    public TodayNewsPresenter(IndexFragmentView view) {
        this.view = view;
    }

    private Activity activity() {
        return view.getHostActivity();
    }

    private Map<String, String> params() {
        // Every request signs a fresh empty map; no other parameters are sent.
        return RequestParams.sign(new HashMap<String, String>(), activity());
    }

    public void loadTitleInfo() {
        ApiClient.create(ApiClient.BASE_URL).getTitleInfo(params())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<TitleInfo>>() {
                    @Override
                    public void call(ResponseData<TitleInfo> response) {
                        ImageLoader.display(activity(), response.getData().getLogo(), view.getTitleLogoImage());
                        view.getHotSearchDescText().setText(response.getData().getHot_search());
                    }
                }, showError);
    }

    /** Once the categories arrive, the pages are built anew and a push moves to its category. */
    public void loadTodayClassify() {
        ApiClient.create(ApiClient.BASE_URL).getTodayClassify(params())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<Today_Classify>>>() {
                    @Override
                    public void call(ResponseData<List<Today_Classify>> response) {
                        // Replacing the public static list makes the new categories visible to
                        // refreshTabs and to anything else that reads the field.
                        todayClassifyList = response.getData();
                        // A success hides the error layout that an earlier failure may have shown.
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        refreshTabs();
                        // Called only after refreshTabs, so the pages it may move to already
                        // exist.
                        IndexTodayNewsFragment.showPushedPage();
                    }
                }, showError);
    }

    public void initTabIndicator() {
        // The hosting fragment's child fragment manager owns the pages, so they live and die with
        // that fragment.
        pagerAdapter = new BaseChildFragmentAdapter(view.getFragment().getChildFragmentManager(), activity());
        view.getViewPager().setAdapter(pagerAdapter);
        // Reload repeats only the title and category requests, not the float ad.
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTitleInfo();
                loadTodayClassify();
            }
        });
        // Builds the pager at once, with only the news-arrival page if no categories have loaded
        // yet; the category response rebuilds it later.
        refreshTabs();
    }

    /** Page 0 is today's new goods, then a goods list per category, each with its tab. */
    public void refreshTabs() {
        // Cleared first, so a repeated refresh does not add the titles twice.
        titles.clear();
        titles.add(activity().getString(R.string.today_news_arrival));
        List<Fragment> pages = new ArrayList<>();
        pages.add(IndexTodayNewsArrivalFragment.newInstance("today", view.getFragment()));
        // With categories A and B, titles become [today_news_arrival, A, B] and pages become
        // [arrival, list for A's cid, list for B's cid]. So category i sits on page i + 1.
        for (Today_Classify classify : todayClassifyList) {
            titles.add(classify.getTitle());
            pages.add(NineNineListFragment.newInstance(classify.getCid()));
        }
        List<TabItem> tabItems = new ArrayList<>();
        for (String title : titles) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(title);
            tabItems.add(tabItem);
        }
        // The adapter gets a copy, so the next clear of titles leaves the pager's titles intact.
        pagerAdapter.setData(new ArrayList<>(titles), pages);
        // The tab strip is set up again with one TabItem per title, in the same order as the
        // pages.
        view.getTabLayout().setup(view.getViewPager(), tabItems);
    }

    /** The deploy grid lists the pages' titles in page order. */
    public void fillDeployGrid() {
        // The grid's adapter is given titles itself, not a copy, so it holds whatever the last
        // refreshTabs put there.
        view.getDeployGrid().setAdapter(new ArrayAdapter<>(activity(), android.R.layout.simple_list_item_1, titles));
    }

    public void toSearch() {
        UrlOpener.open(activity(), ApiClient.baseUrl(ApiClient.BASE_URL) + "page/search", 20001);
    }

    public void loadFloatAd() {
        ApiClient.create(ApiClient.BASE_URL).getFloatAd(params())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<FloatAd>>() {
                    @Override
                    public void call(final ResponseData<FloatAd> response) {
                        // The float view is shown only once an ad loads; on failure it is left as
                        // it was.
                        view.getDragFloatView().setVisibility(View.VISIBLE);
                        ImageLoader.display(activity(), response.getData().getImage(), view.getFloatAdImage());
                        view.getDragFloatView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The URL is read from the response captured at load time, which
                                // is why the parameter is final.
                                UrlOpener.open(activity(), response.getData().getUrl(), 20002);
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
