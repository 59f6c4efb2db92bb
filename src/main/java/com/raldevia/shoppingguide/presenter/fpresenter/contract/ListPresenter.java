/*
 * A goods list presenter like PageListPresenter, except that loading takes no code.
 */
package com.raldevia.shoppingguide.presenter.fpresenter.contract;

/**
 * A paged goods list's presenter that loads from its first page.
 */
public interface ListPresenter {

    /** The list is at this position: the float buttons show it. */
    void setPage(int position);

    /**
     * Must run before loadPage, which in NewsArrivalPresenter uses the list this builds.
     */
    void initAdapter();

    /** Loads the first page, ending a pull refresh. */
    void loadPage();
}
