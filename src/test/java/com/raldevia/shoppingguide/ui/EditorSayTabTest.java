/*
 * Tests the web-view tab. @Before launches the activity, shows the tab, and keeps its WebView and
 * Robolectric's ShadowWebView. The shadow records loads, reloads, back steps and pause or resume,
 * and it hands out the WebViewClient and WebChromeClient the fragment installed. Tests call those
 * clients directly to stand for page events, then check the progress bar, the swipe layout, the
 * error layout and back handling.
 */
package com.raldevia.shoppingguide.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.ApiMock;
import com.raldevia.shoppingguide.TestHost;
import com.raldevia.shoppingguide.ui.activity.IndexActivity;
import com.raldevia.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.raldevia.shoppingguide.ui.fragment.index.IndexNineNineFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class EditorSayTabTest {

    @Rule
    public final ApiMock api = new ApiMock();
    private IndexActivity activity;
    private IndexEditorSayFragment tab;
    private WebView webView;
    private ShadowWebView shadow;

    @Before
    public void showTab() {
        activity = TestHost.launch(null);
        tab = TestHost.showTab(activity, IndexEditorSayFragment.class);
        webView = (WebView) find(R.id.swipe_target);
        shadow = shadowOf(webView);
    }

    private View find(int id) {
        return tab.getView().findViewById(id);
    }

    @Test
    public void showsItsTitleAndLoadsTheEditorsPage() {
        assertEquals("小编说", ((TextView) find(R.id.index_editor_tv_title)).getText().toString());
        // The fragment builds the page URL from the mock server's base, so the last loaded URL is
        // that server's /editor path.
        assertEquals(api.server.url("/editor").toString(), shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void theProgressBarFollowsTheLoad() {
        ProgressBar progress = (ProgressBar) find(R.id.progress_webview_editor_say);
        // Below 100 the bar shows the given progress. A value of 100 hides it.
        shadow.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void pullRefreshReloadsAndEndsWhenThePageFinishes() {
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) find(R.id.swipeToLoadLayout);
        // Refreshing is set first so the test can show that the finished page, not onRefresh
        // itself, ends the refresh.
        swipe.setRefreshing(true);
        tab.onRefresh();
        assertEquals(1, shadow.getReloadInvocations());
        // onRefresh must only reload, once. The refresh ends when the page reports it has
        // finished.
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void backReturnsFromAFollowedLinkThenLeavesTheApp() {
        // Returning false lets the WebView follow the link itself. The two pushed history entries
        // give it a page to go back to, so the first back steps back in the WebView and leaves the
        // activity open. The second back, with no earlier page left, finishes the activity.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "http://shop.example/more"));
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory("http://shop.example/more");
        TestHost.pressBack(activity);
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        TestHost.pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theWebViewPausesWhileTheTabIsHidden() {
        // Showing another tab hides this one and must pause the WebView. Showing this tab again
        // must resume it.
        TestHost.showTab(activity, IndexNineNineFragment.class);
        assertTrue(shadow.wasOnPauseCalled());
        TestHost.showTab(activity, IndexEditorSayFragment.class);
        assertTrue(shadow.wasOnResumeCalled());
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutWhoseButtonLoadsAgain() {
        shadow.getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "no host", shadow.getLastLoadedUrl());
        assertEquals(View.VISIBLE, find(R.id.linear_error_reload).getVisibility());
        // Loading about:blank moves the last loaded URL away. The final check therefore proves
        // that the retry button loaded the editor page again.
        webView.loadUrl("about:blank");
        find(R.id.btn_error_reload).performClick();
        assertEquals(View.GONE, find(R.id.linear_error_reload).getVisibility());
        assertEquals(api.server.url("/editor").toString(), shadow.getLastLoadedUrl());
    }
}
