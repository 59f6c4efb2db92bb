/*
 * Wraps two parallel lists of titles and fragments so a ViewPager shows fragment i under title i.
 * setData swaps both lists and tells the pager to read the count again; the count always comes
 * from the fragment list.
 */
package com.raldevia.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a tab's pager, title i over page i.
 */
public class BaseChildFragmentAdapter extends FragmentPagerAdapter {

    private List<String> titles = new ArrayList<>();
    private List<? extends Fragment> fragments = new ArrayList<>();

    public BaseChildFragmentAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
    }

    /**
     * Keeps the caller's lists rather than copies, so later changes to them reach the pager. The
     * titles must be at least as long as the fragments, or getPageTitle throws for the extra
     * pages.
     */
    public void setData(List<String> titles, List<? extends Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
