/*
 * Hands the news-arrival list to a GoodsPageList, built from the views NewsArrivalView provides,
 * which does the paging, refreshing and float buttons.
 */
package com.raldevia.shoppingguide.presenter.fpresenter;

import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.presenter.fpresenter.contract.ListPresenter;
import com.raldevia.shoppingguide.ui.fragment.contract.NewsArrivalView;

/**
 * 今日上新: all goods, newest first.
 */
public class NewsArrivalPresenter implements ListPresenter {

    private final NewsArrivalView view;
    /**
     * Null until initAdapter runs. setPage checks for that but loadPage does not, so initAdapter
     * must come first.
     */
    private GoodsPageList goodsPageList;

    public NewsArrivalPresenter(NewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void setPage(int position) {
        if (goodsPageList != null) {
            goodsPageList.showPosition(position);
        }
    }

    @Override
    public void initAdapter() {
        // The error layout must hold a view with id btn_error_reload; it is looked up inside the
        // layout and passed on along with it.
        goodsPageList = new GoodsPageList(view.getHostActivity(), view.getRecyclerView(), view.getLayoutManager(),
                view.getSwipeLayout(), view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getCurrentNumText(),
                view.getTotalNumText(), view.getFloatBtnToTopLayout(), view.getErrorReloadLayout(),
                view.getErrorReloadLayout().findViewById(R.id.btn_error_reload), null, "", 1);
    }

    @Override
    public void loadPage() {
        goodsPageList.load(GoodsPageList.REFRESH);
    }
}
