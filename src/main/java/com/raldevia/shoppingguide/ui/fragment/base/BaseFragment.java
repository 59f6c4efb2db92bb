/*
 * Ties data loading to visibility. The ViewPager's user-visible hint and the activity's hide and
 * show both end in changeVisibility, which calls onVisible and so loadData every time a page or
 * tab becomes visible, not only the first time. Subclasses must set rootView in inflateRootView
 * and supply initViews and loadData; they may override initPresenter and onInvisible.
 */
package com.raldevia.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * The tabs' and pages' base: the presenter is made on create, the root view inflated and bound,
 * the views set up once they exist; becoming visible (a page in a ViewPager, a tab the activity
 * shows) calls onVisible, which loads the data, and becoming hidden calls onInvisible.
 */
public abstract class BaseFragment extends Fragment {

    /** The activity of the fragment attached last. */
    protected static Activity hostActivity;

    protected View rootView;
    protected Context context;
    /**
     * The last visibility given; onViewCreated reads it to avoid loading a second time.
     */
    protected boolean isVisibleToUser;
    protected boolean isViewCreated;
    protected boolean isStatStarted;

    /**
     * Must assign rootView, because onCreateView binds ButterKnife to it and returns it.
     */
    protected abstract void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Makes the page's presenter, for the pages that have one. */
    public void initPresenter() {
    }

    protected abstract void initViews();

    protected abstract void loadData();

    /** What a pull refresh starts, for the pages that have one. */
    public void onRefreshStarted() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        hostActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so a presenter made here must not reach for views before
        // initViews.
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateRootView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before the first load here, so loadData can rely on the bound views.
        initViews();
        // A tab shown from the start gets no visibility call of its own.
        if (!isVisibleToUser && getUserVisibleHint() && !isHidden()) {
            // This branch is skipped when a visibility call already marked the page visible, so
            // the page loads once, not twice.
            isVisibleToUser = true;
            onVisible();
        }
    }

    /** A view made again is loaded into only once it exists. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager pages reach changeVisibility through this hint.
        changeVisibility(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is inverted because changeVisibility takes visibility.
        changeVisibility(!hidden);
    }

    private void changeVisibility(boolean visible) {
        isVisibleToUser = visible;
        if (visible) {
            // Every change to visible loads again: a tab that is shown, hidden and shown again
            // loads twice.
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        isStatStarted = true;
        loadData();
    }

    protected void onInvisible() {
    }
}
