/*
 * Shows a web page inside a pull-to-refresh layout, with a title, a progress bar and an error
 * layout, and passes control to an EditorSayPresenter through the EditorSayFragmentView getters.
 * inflateRootView inflates the layout, keeps the web view in a static field and marks the view as
 * created. initViews sets the title, registers this fragment for refresh, then calls
 * presenter.init and presenter.loadData. A pull goes to presenter.refresh, keys go to
 * presenter.handleKeyEvent, and visibility changes pause and resume the web view. The web view and
 * the presenter are static, so the latest instance's values are the ones used.
 */
package com.raldevia.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.presenter.fpresenter.EditorSayPresenter;
import com.raldevia.shoppingguide.presenter.fpresenter.contract.EditorSayPresenterContract;
import com.raldevia.shoppingguide.ui.fragment.base.BaseFragment;
import com.raldevia.shoppingguide.ui.fragment.iview.EditorSayFragmentView;

import im.delight.android.webview.AdvancedWebView;

public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshListener, EditorSayFragmentView {

    /**
     * Static, and reassigned by each inflateRootView, so it always refers to the newest instance's
     * web view.
     */
    static AdvancedWebView webView;
    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    /**
     * Static so that the static handleKeyEvent can forward to it. The newest instance's
     * initPresenter decides which presenter receives key events.
     */
    private static EditorSayPresenterContract presenter;

    /**
     * The tag is saved under the key "tag" in the arguments Bundle, and nothing in this class
     * reads it back.
     */
    public static IndexEditorSayFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This is a static entry point, so callers with no fragment instance can route keys. The
     * answer is the presenter's own result.
     */
    public static boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Throws NullPointerException if called before any instance has run initPresenter.
        return presenter.handleKeyEvent(keyCode, event);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The null check covers a hook that fires before inflateRootView has found the web view.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void loadData() {
        if (isVisibleToUser && !isViewCreated) {
        }
    }

    @Override
    protected void initViews() {
        // The title is a fixed string set on each view creation.
        tvWebTitle.setText("小编说");
        // A pull then calls onRefresh, which forwards to presenter.refresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // init runs before loadData. Both need initPresenter to have run first, or the static
        // presenter is null or belongs to another instance.
        presenter.init();
        presenter.loadData();
    }

    @Override
    public void initPresenter() {
        // This overwrites the static field, so any earlier instance's presenter stops receiving
        // key events.
        presenter = new EditorSayPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // swipe_target is the id that SwipeToLoadLayout uses for its content view, and here that
        // view is the AdvancedWebView. ButterKnife does not bind it.
        webView = rootView.findViewById(R.id.swipe_target);
        // Set before calling loadData so loadData sees the view as created.
        isViewCreated = true;
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        // Returns the static view, which is null after onDestroyView until another instance
        // inflates its view.
        return webView;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Pairs with the onPause in onInvisible, so the page is paused only while the fragment
        // is hidden.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields and lets go of the web view; the static presenter keeps its value.
        ButterKnife.unbind(this);
        // destroy is called on the static view, so inflateRootView must have set it. The field is
        // cleared only after destroy has run.
        webView.destroy();
        webView = null;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    /**
     * The web view's pause and resume follow onVisible and onInvisible, not these lifecycle calls,
     * which only defer to the base class.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

}
