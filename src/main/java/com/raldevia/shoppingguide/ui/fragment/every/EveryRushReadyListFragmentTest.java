/*
 * Shows one page of timed rush goods in a vertical list, loads them from the server by type, and
 * opens a goods link when an item is tapped. loadRushGoods cancels any running countdowns,
 * requests the goods and hands them to setGoodsData. setGoodsData works out each item's seconds
 * until start, gives the list to the adapter and starts one countdown per item, which writes its
 * remaining seconds back into goodsList. The static shownList lets the parent page reload
 * whichever list last became visible. A scroll listener shows a back-to-top button once the list
 * is scrolled far enough down.
 */
package com.raldevia.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.adapter.RecEveryRushReadyListAdapterTest;
import com.raldevia.shoppingguide.model.EveryRushGoodsBean;
import com.raldevia.shoppingguide.model.response.ResponseEveryRush;
import com.raldevia.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.raldevia.shoppingguide.network.ApiClient;
import com.raldevia.shoppingguide.network.RequestParams;
import com.raldevia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.raldevia.shoppingguide.ui.widget.BetterRecyclerView;
import com.raldevia.shoppingguide.ui.widget.toast.ToastHelper;
import com.raldevia.shoppingguide.util.SpaceItemDecoration;
import com.raldevia.shoppingguide.util.GoodsCountDown;
import com.raldevia.shoppingguide.util.date.TimeUtils;
import com.raldevia.shoppingguide.util.display.DensityUtil;
import com.raldevia.shoppingguide.util.log.StatLogger;
import com.raldevia.shoppingguide.util.web.UrlOpener;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：天天抢购列表
 */
public class EveryRushReadyListFragmentTest extends BaseChildFragment
        implements com.bigkoo.convenientbanner.listener.OnItemClickListener {

    /**
     * Bound from the swipe_target id; initViews gives it its layout manager, spacing, adapter and
     * scroll listener.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    /**
     * Kept so the scroll listener can ask for the first and last visible positions.
     */
    private LinearLayoutManager layoutManager;
    @Bind(R.id.linear_float_rush_to_top)
    LinearLayout linear_float_rush_to_top;


    private String typeString = "";
    private String banner = "";
    /**
     * Raw goods from the last successful response; setGoodsData copies them into a new goodsList.
     */
    private List<EveryRushGoodsBean> rushGoods = new ArrayList<>();
    /**
     * The list the adapter shows and the countdowns write into by index; setGoodsData replaces it
     * as a whole on each load.
     */
    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();
    private RecEveryRushReadyListAdapterTest adapter;

    /** The list page shown last, which reloadGoods reloads. */
    private static EveryRushReadyListFragmentTest shownList;

    /**
     * Stores the type in the arguments so inflateRootView can read it back, including after the
     * fragment is recreated.
     */
    public static EveryRushReadyListFragmentTest newInstance(String typeString) {
        Bundle args = new Bundle();
        args.putString("typeString", typeString);
        EveryRushReadyListFragmentTest fragment = new EveryRushReadyListFragmentTest();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Acts on the page last passed through onVisible, not on a chosen instance; shownList stays
     * unset until some page has become visible.
     */
    public static void reloadGoods() {
        shownList.loadRushGoods();
    }

    private void loadRushGoods() {
        // Each countdown writes into goodsList by index, so the old ones are cancelled and the
        // list of timers replaced before a new load starts timers for new items.
        if (countdowns.size() > 0) {

            for (GoodsCountDown countdown : countdowns) {
                countdown.cancel();
            }
            countdowns = new ArrayList<>();
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("", RequestParams.encode("ddq/every"));
        paramsMap.put("", RequestParams.encode(typeString + ""));

        // The request runs on an IO thread and the result is delivered on the main thread, where
        // setGoodsData changes the adapter; errors are only printed.
        ApiClient.create("http://mapi.shopguide.example/").getRushGoods(RequestParams.sign(paramsMap, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResponseEveryRush>() {
                            @Override
                            public void call(ResponseEveryRush responseEveryRush) {
                                // Any response other than a non-null one with status 0 is ignored,
                                // so the adapter keeps its old list.
                                if (responseEveryRush != null && responseEveryRush.getStatus() == 0) {

                                    rushGoods = responseEveryRush.getData();
                                    setGoodsData(rushGoods);
                                }

                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                );
    }

    /**
     * Running timers, one per item of the last load; loadRushGoods and onDestroyView cancel them.
     */
    List<GoodsCountDown> countdowns = new ArrayList<>();

    /**
     * The length is the item's countTime in seconds times 1000, so an item starting 90 s after
     * server time runs for 90,000. Each tick stores the remaining whole seconds back into the item
     * at position, so 45,678 left becomes 45.
     */
    private GoodsCountDown createCountdown(EveryRushGoodsBean goodsBean, final int position) {
        long millisecond = goodsBean.getCountTime() * 1000L;
        GoodsCountDown countDownCounter = new GoodsCountDown(millisecond, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // position is the item's index when the countdown was made, so this relies on
                // goodsList keeping that order while the countdown runs.
                goodsList.get(position).setCountTime(millisUntilFinished / 1000);
                adapter.refreshCountdowns();
            }

            @Override
            public void onFinish() {
                adapter.clearCountdown();
            }
        };
        countDownCounter.start();
        return countDownCounter;
    }

    /**
     * Builds a fresh list from data in the given order, then hands it to the adapter and starts
     * the countdowns; it needs adapter to exist, so it can only run after initViews.
     */
    private void setGoodsData(List<EveryRushGoodsBean> data) {
        List<EveryRushGoodsBean> goodsBeanList = new ArrayList<>();
        String startTimeString = "";
        for (EveryRushGoodsBean goodsBean : data) {

            // A round tag goes only on the first item of each run of equal start times: start
            // times A, A, B tag items 0 and 2 and leave item 1 untagged. The cut takes the
            // characters from length minus 8 up to length minus 3, so a 19-character time yields
            // characters 11 through 15.
            if (!goodsBean.getStart_time().equals(startTimeString)) {
                startTimeString = goodsBean.getStart_time();
                // round tag is the HH:mm part of the start time
                goodsBean.setRushRoundTag(goodsBean.getStart_time().substring(goodsBean.getStart_time().length() - 8, goodsBean.getStart_time().length() - 3));
            }
            // Seconds from server time to the item's start, truncated: a start 90,500 ms after
            // server_time gives 90, and a start that has already passed gives a negative value.
            long countTime = (TimeUtils.toMillis(goodsBean.getStart_time()) - goodsBean.getServer_time()) / 1000;
            StatLogger.log("every_rush-test-Start_time-->" + goodsBean.getStart_time());
            StatLogger.log("every_rush-test-countTime-->" + countTime);
            goodsBean.setCountTime(countTime);
            goodsBeanList.add(goodsBean);
        }
        goodsList = goodsBeanList;
        adapter.setData(goodsList);
        // The listener is set again on every load and looks the item up by position when tapped,
        // so it reads the list current at that moment.
        adapter.setOnItemClickListener(new RecEveryRushReadyListAdapterTest.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                loadIntentData(String.valueOf(adapter.getItem(position).getId()));
            }
        });
        // Countdowns are started in list order, so the countdown at index i tracks goodsList item
        // i.
        for (int i = 0; i < goodsList.size(); i++) {
            countdowns.add(createCountdown(goodsList.get(i), i));
        }

    }

    /**
     * Runs on every scroll callback, and the click listener is set anew each time. A last visible
     * index of 5 or more shows the button; 4 or less hides it.
     */
    private void updateTopButton(int lastVisible) {
        linear_float_rush_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.show("");
                recyclerGoodsList.resetScroll();
                // scrollToPosition jumps straight to the first item without animating.
                recyclerGoodsList.scrollToPosition(0);
            }
        });
        if (lastVisible > 4) {
            linear_float_rush_to_top.setVisibility(View.VISIBLE);
        } else {
            linear_float_rush_to_top.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server for the link of the tapped goods id and opens it from the activity; a
     * non-zero status or an error opens nothing.
     */
    private void loadIntentData(String goodsId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("", RequestParams.encode(""));
        paramsMap.put("", RequestParams.encode("" + goodsId));
        StatLogger.log("setData--load-id->" + goodsId);
        ApiClient.create("http://mapi.shopguide.example/").getRushIntent(RequestParams.sign(paramsMap, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResponseEveryRushIntentData>() {
                            @Override
                            public void call(ResponseEveryRushIntentData responseEveryRushIntentData) {
                                if (responseEveryRushIntentData != null && responseEveryRushIntentData.getStatus() == 0) {
                                    String url = responseEveryRushIntentData.getData().getUrl();
                                    UrlOpener.open(getActivity(), url, 30000);
                                }

                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                );
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {

        }
    }

    /**
     * Reloads the goods, cancelling the countdowns first, and shows a toast straight away, before
     * the reply arrives.
     */
    @Override
    public void onRefreshStarted() {
        loadRushGoods();
        ToastHelper.show("");
    }

    @Override
    protected void loadData() {
        if (isVisibleToUser && !isViewCreated) {
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view returned by the base class, so the annotated fields are only
        // usable after this point.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The layout manager and adapter are set before the first load, because setGoodsData writes to
     * the adapter. isViewCreated is set before loadData reads it.
     */
    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));
        adapter = new RecEveryRushReadyListAdapterTest(getActivity(), goodsList);
        recyclerGoodsList.setAdapter(adapter);
        recyclerGoodsList.addOnScrollListener(new RushScrollListener());
        isViewCreated = true;
        loadData();
        loadRushGoods();

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Records this page as the one reloadGoods acts on.
        shownList = this;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        String typeStringTemp = getArguments().getString("typeString");
        banner = getArguments().getString("banner");
        // typeString keeps its initial value unless the argument is non-empty.
        if (!TextUtils.isEmpty(typeStringTemp)) {
            typeString = typeStringTemp;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls both view fields, so nothing may touch them after this.
        ButterKnife.unbind(this);
        // A view made again loads the goods and starts their countdowns anew.
        for (GoodsCountDown countdown : countdowns) {
            countdown.cancel();
        }
    }

    /**
     * Watches the list. When the scroll state settles it logs the parent's cut line position and
     * the first visible item, and each scroll step updates the back-to-top button.
     */
    class RushScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            View cutLineView = EveryRushingFragment.cutLineView;
            // y keeps -100 when the parent's cutLineView is null, which it is outside the parent's
            // view lifetime.
            int y = -100;
            if (cutLineView != null) {
                int[] location = new int[2];
                cutLineView.getLocationOnScreen(location);
                // Screen y in pixels, converted to dp and used only for logging.
                y = location[1];
                y = DensityUtil.px2dp(context.getApplicationContext(), y);
            }

            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            StatLogger.log(y + "");
            StatLogger.log("vwCutLine-top-first->" + firstVisibleItem);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The last visible index decides whether the back-to-top button shows.
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            updateTopButton(lastVisible);
        }
    }
}
