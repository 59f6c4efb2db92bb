/*
 * Declares what the personal centre needs from its presenter; IndexPersonalPresenterImpl carries
 * it out.
 */
package com.raldevia.shoppingguide.presenter.fpresenter.contract;

/**
 * The personal centre's presenter.
 */
public interface IndexPersonalPresenter {

    /** Shows the logo, the version and the cache size. */
    void loadData();

    /** 30001 cart, 30002 orders, 30003 logistics, 30004 after-sale */
    void openTradePage(int code);

    /** 20005 footprint, 20006 suggestions, 20007 service, 20008 about us */
    void openPersonalPage(int code);

    /**
     * Empties the cache folder's contents, then shows the size left.
     */
    void clearCache();

    void share();

    void checkUpdate();
}
