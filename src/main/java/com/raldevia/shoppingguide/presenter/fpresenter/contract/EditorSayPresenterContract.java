/*
 * Declares what the editor's page tab needs from its presenter: web view setup, loading,
 * refreshing and back-key handling.
 */
package com.raldevia.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

/**
 * The editor's page tab's presenter.
 */
public interface EditorSayPresenterContract {

    /** Sets the web view up. */
    void init();

    /** Loads the editor's page. */
    void loadData();

    void refresh();

    /** Back goes back in the page's history while it can; true when the key was used. */
    boolean handleKeyEvent(int keyCode, KeyEvent event);
}
