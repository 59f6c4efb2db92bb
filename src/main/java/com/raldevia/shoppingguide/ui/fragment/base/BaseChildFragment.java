/*
 * Adds to BaseFragment the isLoaded field for subclasses and the RecyclerView that every such page
 * must expose.
 */
package com.raldevia.shoppingguide.ui.fragment.base;

import android.support.v7.widget.RecyclerView;

/**
 * A list page inside a tab's pager.
 */
public abstract class BaseChildFragment extends BaseFragment {

    protected boolean isLoaded;

    public abstract RecyclerView getRecyclerView();
}
