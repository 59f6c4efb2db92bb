/*
 * Shows the editor page from the API host in the tab's web view. init wires the page's life to the
 * view: load progress drives the progress bar, a finished page stops the pull spinner, and an
 * error shows the reload layout whose button loads the page again. loadData, refresh and the back
 * key then act on that one web view.
 */
package com.raldevia.shoppingguide.presenter.fpresenter;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldevia.shoppingguide.network.ApiClient;
import com.raldevia.shoppingguide.presenter.fpresenter.contract.EditorSayPresenterContract;
import com.raldevia.shoppingguide.ui.fragment.iview.EditorSayFragmentView;

/**
 * 小编说: the editor's page in the tab's web view.
 */
public class EditorSayPresenter implements EditorSayPresenterContract {

    private final EditorSayFragmentView view;

    public EditorSayPresenter(EditorSayFragmentView view) {
        this.view = view;
    }

    @Override
    public void init() {
        WebView webView = view.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false keeps followed links inside this web view, so back can walk
                // through them.
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getSwipeLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // The error layout is hidden again only by its button, before loading again.
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                view.getProgressBar().setProgress(progress);
                // The bar hides once progress reaches 100 and shows again as soon as a new load
                // reports progress.
                view.getProgressBar().setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getErrorReloadLayout().setVisibility(View.GONE);
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // Built from baseUrl, so the system property that changes the API host also changes this
        // page.
        view.getWebView().loadUrl(ApiClient.baseUrl(ApiClient.BASE_URL) + "editor");
    }

    @Override
    public void refresh() {
        // Reloads whatever page is current, which may be a followed link rather than the editor
        // page.
        view.getWebView().reload();
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Back steps through the web history first; false lets the host handle back once the
        // history is empty.
        if (keyCode == KeyEvent.KEYCODE_BACK && view.getWebView().canGoBack()) {
            view.getWebView().goBack();
            return true;
        }
        return false;
    }
}
