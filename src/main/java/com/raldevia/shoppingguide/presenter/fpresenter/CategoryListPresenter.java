/*
 * Connects a category list view to a GoodsPageList that does the loading, paging and float
 * buttons. initAdapter must run first: it builds the GoodsPageList from the view's widgets and
 * category id, starting in order 0. After that the sort bar's changes and loadPage calls go to it.
 */
package com.raldevia.shoppingguide.presenter.fpresenter;

import com.raldevia.shoppingguide.presenter.fpresenter.contract.PageListPresenter;
import com.raldevia.shoppingguide.ui.fragment.contract.CategoryListView;
import com.raldevia.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 类别商品列表: pages of the category's goods in the order the sort bar asks.
 */
public class CategoryListPresenter implements PageListPresenter {

    private final CategoryListView view;
    private GoodsPageList goodsPageList;

    public CategoryListPresenter(CategoryListView view) {
        this.view = view;
    }

    @Override
    public void setPage(int position) {
        // Guarded because the pager can ask for a position before initAdapter has built the list;
        // the call is dropped then.
        if (goodsPageList != null) {
            goodsPageList.showPosition(position);
        }
    }

    @Override
    public void initAdapter() {
        goodsPageList = new GoodsPageList(view.getHostActivity(), view.getRecyclerView(), view.getLayoutManager(),
                view.getSwipeLayout(), view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getCurrentNumText(),
                view.getTotalNumText(), view.getFloatBtnToTopLayout(), view.getLinearErrorReload(), view.getBtnErrorReload(),
                view.getLinearLoading(), view.getCategoryTag(), 0);
        view.getOrderView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(int order) {
                // Reloads from page 1 in the new order, which replaces the goods already shown.
                goodsPageList.reorder(order);
            }
        });
    }

    @Override
    public void loadPage(int code) {
        // Throws if initAdapter has not run yet, since goodsPageList is still null.
        goodsPageList.load(code);
    }
}
