/*
 * Binds the four @Bind views of IndexNineNineFragment and nulls them on unbind. viewCutLine is
 * stored as a plain View, so it is the one lookup with no castView step. Every id is required in
 * the inflated layout.
 */
package com.raldevia.shoppingguide.ui.fragment.index;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app773007.R;

public class IndexNineNineFragment$$ViewBinder<T extends IndexNineNineFragment> implements
        ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tab = finder.castView(finder.findRequiredView(source, R.id.tab,
                "field \'tab\'"), R.id.tab, "field \'tab\'");
        target.viewCutLine = finder.findRequiredView(source, R.id.view_cut_line,
                "field \'viewCutLine\'");
        target.linearTab = finder.castView(finder.findRequiredView(source, R.id
                        .linear_tab,
                "field \'linearTab\'"), R.id.linear_tab, "field \'linearTab\'");
        target.viewpager = finder.castView(finder.findRequiredView(source, R.id
                .viewpager, "field \'viewpager\'"), R.id.viewpager, "field \'viewpager\'");
    }

    /**
     * Nulls only these four fields. The fragment's static float-button views are left alone.
     */
    public void unbind(T target) {
        target.tab = null;
        target.viewCutLine = null;
        target.linearTab = null;
        target.viewpager = null;
    }
}
