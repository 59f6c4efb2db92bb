/*
 * Binds and unbinds the nine views that IndexDdqFragment marks with @Bind, through ButterKnife's
 * Finder. For each field, bind looks up the view by its resource id in source, casts it to the
 * field's declared type and stores it on target. unbind sets the same fields back to null. The
 * quoted field names only label the error that ButterKnife raises when a required view is missing.
 */
package com.raldevia.shoppingguide.ui.fragment.index;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app773007.R;

public class IndexDdqFragment$$ViewBinder<T extends IndexDdqFragment> implements
        ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is absent from source, so every id below must exist in the
     * layout that source holds. Because of that, a view removed from fragment_index_ddq has to be
     * removed from both the fragment and this binder.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // castView casts the found view to the field type, such as HackyViewPager here. A layout
        // that puts a different view class under the same id fails at this point rather than
        // later.
        target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager,
                "field \'viewpager\'"), R.id.viewpager, "field \'viewpager\'");
        target.tab = finder.castView(finder.findRequiredView(source, R.id.tab,
                "field \'tab\'"), R.id.tab, "field \'tab\'");
        target.relativeTabBac = finder.castView(finder.findRequiredView(source, R.id
                .relative_tab_bac, "field \'relativeTabBac\'"), R.id.relative_tab_bac,
                "field \'relativeTabBac\'");
        target.tvTitleRushBuy = finder.castView(finder.findRequiredView(source, R.id
                .tv_title_rush_buy, "field \'tvTitleRushBuy\'"), R.id.tv_title_rush_buy,
                "field \'tvTitleRushBuy\'");
        target.linearLoading = finder.castView(finder.findRequiredView(source, R.id
                .linear_loading, "field \'linearLoading\'"), R.id.linear_loading,
                "field \'linearLoading\'");
        // The four error-state views are looked up one by one, so the error layout needs all four
        // ids, not just the container.
        target.imageErrorReminder = finder.castView(finder.findRequiredView(source, R
                .id.image_error_reminder, "field \'imageErrorReminder\'"), R.id
                .image_error_reminder, "field \'imageErrorReminder\'");
        target.tvErrorReminder = finder.castView(finder.findRequiredView(source, R.id
                .tv_error_reminder, "field \'tvErrorReminder\'"), R.id.tv_error_reminder,
                "field \'tvErrorReminder\'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id
                .btn_error_reload, "field \'btnErrorReload\'"), R.id.btn_error_reload,
                "field \'btnErrorReload\'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R
                .id.linear_error_reload, "field \'linearErrorReload\'"), R.id
                .linear_error_reload, "field \'linearErrorReload\'");
    }

    /**
     * Clears exactly the fields that bind set. Views the fragment finds itself in inflateRootView
     * are not touched.
     */
    public void unbind(T target) {
        // Fields are set to null in the same order that bind assigns them, with one assignment per
        // bound field.
        target.viewpager = null;
        target.tab = null;
        target.relativeTabBac = null;
        target.tvTitleRushBuy = null;
        target.linearLoading = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
