package com.raldevia.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raldevia.shoppingguide.adapter.RecGoodsListAdapter;
import com.raldevia.shoppingguide.model.GoodsNormalBean;
import com.raldevia.shoppingguide.model.response.GoodsPage;
import com.raldevia.shoppingguide.model.response.ResponseData;
import com.raldevia.shoppingguide.network.ApiClient;
import com.raldevia.shoppingguide.network.RequestParams;
import com.raldevia.shoppingguide.presenter.fpresenter.contract.PageListPresenter;
import com.raldevia.shoppingguide.ui.fragment.contract.CategoryListView;
import com.raldevia.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 类别商品列表: pages of the category's goods in the order the sort bar asks.
 */
public class CategoryListPresenter implements PageListPresenter {

    private static final int FIRST_LOAD = 70002;
    private static final int REFRESH = 70001;
    private static final int NEXT_PAGE = 70003;

    private final CategoryListView view;
    private final List<GoodsNormalBean> goodsList = new ArrayList<>();
    private RecGoodsListAdapter adapter;
    /** the last page loaded */
    private int page;
    private int total;
    private int order;
    private boolean loading;

    public CategoryListPresenter(CategoryListView view) {
        this.view = view;
    }

    @Override
    public void setPage(int position) {
        view.getTitleView().setText(String.valueOf(position));
        view.getSubtitleView().setText(String.valueOf(total));
    }

    @Override
    public void initAdapter() {
        adapter = new RecGoodsListAdapter(view.getHostActivity(), goodsList);
        final GridLayoutManager layoutManager = view.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == goodsList.size() ? layoutManager.getSpanCount() : 1;
            }
        });
        final RecyclerView recyclerView = view.getRecyclerView();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                view.getHeaderLayout().setVisibility(scrolling ? View.VISIBLE : View.GONE);
                view.getFooterLayout().setVisibility(scrolling ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                setPage(lastVisible);
                view.getTopErrorLayout().setVisibility(lastVisible > 5 ? View.VISIBLE : View.GONE);
                if (!loading && goodsList.size() < total && lastVisible >= goodsList.size()) {
                    loadPage(NEXT_PAGE);
                }
            }
        });
        view.getFooterLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerView().resetScroll();
                recyclerView.scrollToPosition(0);
                view.getTopErrorLayout().setVisibility(View.GONE);
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(FIRST_LOAD);
            }
        });
        view.getOrderView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(int newOrder) {
                order = newOrder;
                loadPage(FIRST_LOAD);
            }
        });
    }

    @Override
    public void loadPage(final int code) {
        final int requested = code == NEXT_PAGE ? page + 1 : 1;
        if (code == FIRST_LOAD) {
            view.getLinearErrorReload().setVisibility(View.GONE);
            view.getLinearLoading().setVisibility(View.VISIBLE);
        } else if (code == NEXT_PAGE) {
            adapter.setFooterState(0);
        }
        loading = true;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cid", RequestParams.encode(view.getCategoryTag()));
        paramsMap.put("sort", RequestParams.encode(String.valueOf(order)));
        paramsMap.put("page", RequestParams.encode(String.valueOf(requested)));
        ApiClient.create(ApiClient.BASE_URL).getGoodsPage(RequestParams.sign(paramsMap, view.getHostActivity()))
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
                                page = requested;
                                total = response.getData().getTotal();
                                if (requested == 1) {
                                    goodsList.clear();
                                }
                                goodsList.addAll(response.getData().getList());
                                adapter.notifyDataSetChanged();
                                adapter.setFooterState(goodsList.size() < total ? 1 : 2);
                                view.getSubtitleView().setText(String.valueOf(total));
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
        loading = false;
        view.getLinearLoading().setVisibility(View.GONE);
        if (code == REFRESH) {
            view.getSwipeLayout().setRefreshing(false);
        }
    }

    /** A first load that fails shows the error layout; a failed page shows the footer's error. */
    private void showFailure(int code) {
        loaded(code);
        if (code == FIRST_LOAD) {
            view.getLinearErrorReload().setVisibility(View.VISIBLE);
        } else {
            adapter.setFooterState(4);
        }
    }
}
