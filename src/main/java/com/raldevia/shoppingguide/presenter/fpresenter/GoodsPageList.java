/*
 * Drives one goods grid: paged loads from getGoodsPage into a list that is shared with the
 * adapter, plus the footer, float buttons, pull refresh and error layout. load is the single entry
 * point. Its code picks the page number and which indicator shows, and each answer arrives on the
 * main thread, through loaded or showFailure, to reset that indicator. Scrolling to the footer
 * starts the next page while goods remain. The float buttons and their click target are set again
 * on every scroll because they are shared.
 */
package com.raldevia.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.raldevia.shoppingguide.adapter.RecGoodsListAdapter;
import com.raldevia.shoppingguide.model.GoodsNormalBean;
import com.raldevia.shoppingguide.model.response.GoodsPage;
import com.raldevia.shoppingguide.model.response.ResponseData;
import com.raldevia.shoppingguide.network.ApiClient;
import com.raldevia.shoppingguide.network.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A goods grid that the list presenters share: pages of a category's goods in an order, the
 * footer's state, the float buttons (current position / total while scrolling, back to the top on
 * a click), pull refresh, and the error layout whose button loads again.
 */
public class GoodsPageList {

    /**
     * The three codes are only compared with each other. FIRST_LOAD and REFRESH both request page
     * 1; NEXT_PAGE requests the page after the last one loaded.
     */
    public static final int FIRST_LOAD = 70002;
    public static final int REFRESH = 70001;
    public static final int NEXT_PAGE = 70003;

    /**
     * The adapter shows this same object, so every change here must be followed by a notify call.
     */
    private final List<GoodsNormalBean> goodsList = new ArrayList<>();
    private final Activity activity;
    private final SwipeToLoadLayout swipeLayout;
    private final TextView currentText;
    private final TextView totalText;
    private final LinearLayout errorLayout;
    /** null where the list has no loading layout */
    private final LinearLayout loadingLayout;
    private final String cid;
    private final RecGoodsListAdapter adapter;
    /** back to the top of this list: the float buttons are shared, so the list that shows them takes the click */
    private final View.OnClickListener toTop;
    /** the last page loaded */
    private int page;
    /**
     * The match count from the last successful answer; 0 before any answer, so no next page is
     * started until one arrives.
     */
    private int total;
    /**
     * Sent as "sort"; it changes only through reorder.
     */
    private int order;
    /**
     * Set when a request starts and cleared in loaded, so a burst of scroll events starts only one
     * next-page request.
     */
    private boolean loading;

    public GoodsPageList(Activity activity, final RecyclerView recyclerView, final GridLayoutManager layoutManager,
                         SwipeToLoadLayout swipeLayout, final RelativeLayout floatLayout, final LinearLayout numLayout,
                         TextView currentText, TextView totalText, final LinearLayout toTopLayout,
                         LinearLayout errorLayout, View reloadButton, LinearLayout loadingLayout, String cid, int order) {
        this.activity = activity;
        this.swipeLayout = swipeLayout;
        this.currentText = currentText;
        this.totalText = totalText;
        this.errorLayout = errorLayout;
        this.loadingLayout = loadingLayout;
        this.cid = cid;
        this.order = order;
        adapter = new RecGoodsListAdapter(activity, goodsList);
        // The footer spans the full row and goods take one cell each. With a span count of 2 and
        // 10 goods, positions 0 to 9 take 1 span and position 10 takes 2.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == goodsList.size() ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                numLayout.setVisibility(scrolling ? View.VISIBLE : View.GONE);
                // While scrolling, the position numbers show in place of the back-to-top button;
                // when idle it is the other way round.
                toTopLayout.setVisibility(scrolling ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                showPosition(lastVisible);
                // The float area shows only once an item past index 5 is visible.
                floatLayout.setVisibility(lastVisible > 5 ? View.VISIBLE : View.GONE);
                // toTop is read here, at scroll time, when the constructor has already assigned
                // it. Setting it again points the shared button at this list.
                toTopLayout.setOnClickListener(toTop);
                // Footer visible means lastVisible has reached goodsList.size(). For example, with
                // 20 goods of 45 and the footer at position 20 on screen, the next page is
                // requested.
                if (!loading && goodsList.size() < total && lastVisible >= goodsList.size()) {
                    load(NEXT_PAGE);
                }
            }
        });
        toTop = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping first keeps a running fling from carrying the list away from the top
                // again.
                recyclerView.stopScroll();
                recyclerView.scrollToPosition(0);
                floatLayout.setVisibility(View.GONE);
            }
        };
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(FIRST_LOAD);
            }
        });
    }

    /** The float buttons show position as the current one, over the total. */
    public void showPosition(int position) {
        // Shows the raw adapter index, so when the last visible item is at index 9 the text reads
        // "9".
        currentText.setText(String.valueOf(position));
        totalText.setText(String.valueOf(total));
    }

    /** Loads the first page again in this order. */
    public void reorder(int order) {
        this.order = order;
        load(FIRST_LOAD);
    }

    public void load(final int code) {
        // After page 2 has loaded, NEXT_PAGE asks for 3; FIRST_LOAD and REFRESH always ask for 1.
        final int requested = code == NEXT_PAGE ? page + 1 : 1;
        // REFRESH changes no indicator here because the swipe layout already shows its own
        // spinner.
        if (code == FIRST_LOAD) {
            errorLayout.setVisibility(View.GONE);
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        } else if (code == NEXT_PAGE) {
            adapter.setFooterState(0);
        }
        loading = true;
        Map<String, String> paramsMap = new HashMap<>();
        // Each value is encoded before sign so the hash covers the same strings that are sent.
        paramsMap.put("cid", RequestParams.encode(cid));
        paramsMap.put("sort", RequestParams.encode(String.valueOf(order)));
        paramsMap.put("page", RequestParams.encode(String.valueOf(requested)));
        ApiClient.create(ApiClient.BASE_URL).getGoodsPage(RequestParams.sign(paramsMap, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResponseData<GoodsPage>>() {
                            @Override
                            public void call(ResponseData<GoodsPage> response) {
                                if (response.getStatus() != 0) {
                                    showFailure(code);
                                    return;
                                }
                                loaded(code);
                                // page advances only on success, so a failed next page is asked
                                // for again with the same number.
                                page = requested;
                                total = response.getData().getTotal();
                                // A page 1 answer replaces the goods, so a refresh or a new order
                                // never appends to the old list.
                                if (requested == 1) {
                                    goodsList.clear();
                                }
                                goodsList.addAll(response.getData().getList());
                                adapter.notifyDataSetChanged();
                                // With a total of 45 and 20 goods per page, the footer gets 1
                                // after pages 1 and 2, and 2 once page 3 brings the list to 45. At
                                // that point scrolling stops asking for more.
                                adapter.setFooterState(goodsList.size() < total ? 1 : 2);
                                totalText.setText(String.valueOf(total));
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                showFailure(code);
                            }
                        }
                );
    }

    private void loaded(int code) {
        // Clearing the flag lets the next scroll start another page.
        loading = false;
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        // Only a refresh started the swipe spinner, so only a refresh stops it.
        if (code == REFRESH) {
            swipeLayout.setRefreshing(false);
        }
    }

    /** A failed load shows the error layout while the list is empty, else the footer's error. */
    private void showFailure(int code) {
        // Resets the same indicators as a success, so a failed request never blocks later loads.
        loaded(code);
        if (goodsList.isEmpty()) {
            // The error layout's button runs FIRST_LOAD, which hides it again and starts from page
            // 1.
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            adapter.setFooterState(4);
        }
    }
}
