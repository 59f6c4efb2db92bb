/*
 * Fills a horizontal scroll strip with one text tab per TabItem and links it to a ViewPager in
 * both directions. Tab taps call setCurrentItem, and page selections come back through one shared
 * listener that recolours, bolds and centres the matching tab. setup may be called again with new
 * items: it rebuilds the tabs and keeps a single listener registration.
 */
package com.raldevia.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app773007.R;

import java.util.List;

/**
 * A strip of tab titles kept in step with a ViewPager both ways: a tapped tab selects its page, a
 * selected page marks its tab.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private final LinearLayout strip;
    /**
     * One instance for the view's whole life, so the remove in setup can find and drop an earlier
     * registration.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setup(final ViewPager viewPager, List<TabItem> tabItems) {
        // Clears the old tabs so that a second setup does not append to the first.
        strip.removeAllViews();
        for (int i = 0; i < tabItems.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabItems.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            // Raw pixels, not dp.
            tab.setPadding(30, 0, 30, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Removing before adding keeps repeated setup calls from registering the listener twice.
        viewPager.removeOnPageChangeListener(pageListener);
        viewPager.addOnPageChangeListener(pageListener);
        // Marks the page already shown, because the listener only hears later changes.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(getResources().getColor(i == position ? R.color.color_tab_selected : R.color.color_big_title));
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        // Skips the scroll when the pager has more pages than there are tabs.
        if (position < strip.getChildCount()) {
            View tab = strip.getChildAt(position);
            // Centres the tab, e.g. a view 1080 px wide with a tab at left 900 and 200 wide gives
            // 900 - 440 = 460; before layout all of these values are 0.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
