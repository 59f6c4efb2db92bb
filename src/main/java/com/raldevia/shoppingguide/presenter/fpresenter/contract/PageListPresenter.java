package com.raldevia.shoppingguide.presenter.fpresenter.contract;

/**
 * A paged goods list's presenter.
 */
public interface PageListPresenter {

    /** The list is at this position: the float buttons show it. */
    void setPage(int position);

    void initAdapter();

    /** 70002 the first load, 70001 a pull refresh, 70003 the next page. */
    void loadPage(int code);
}
