package com.raldevia.shoppingguide.presenter.fpresenter.contract;

/**
 * The rush rounds tab's presenter.
 */
public interface DdqPresenterContract {

    /** Loads the rounds and builds a tab and a goods page for each. */
    void init();
}
