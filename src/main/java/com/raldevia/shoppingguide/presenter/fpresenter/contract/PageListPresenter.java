/*
 * Lets a goods list fragment report the list's position, have its adapter built, and load pages by
 * kind.
 */
package com.raldevia.shoppingguide.presenter.fpresenter.contract;

/**
 * A paged goods list's presenter.
 */
public interface PageListPresenter {

    /** The list is at this position: the float buttons show it. */
    void setPage(int position);

    void initAdapter();

    /** GoodsPageList's FIRST_LOAD, REFRESH (a pull refresh) or NEXT_PAGE. */
    void loadPage(int code);
}
