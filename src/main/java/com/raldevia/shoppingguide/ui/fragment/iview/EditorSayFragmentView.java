/*
 * Gives the editor's page presenter the web view with its progress bar, the pull-to-refresh layout
 * around it, and the error layout with its reload button.
 */
package com.raldevia.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 * The editor's page tab, as EditorSayPresenter drives it.
 */
public interface EditorSayFragmentView {

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
