/*
 * Stand-in for the carousel view of com.bigkoo.convenientbanner, which no registry serves here.
 * Only the members the app calls. It hands the paging to the support ViewPager: one page per item,
 * each made by a holder from the creator, a row of dots from the two indicator drawables, and,
 * when asked and there is more than one item, pages that loop round.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import java.util.List;

public class ConvenientBanner extends RelativeLayout {

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    /** How many times a looping banner repeats its items on each side of the start. */
    private static final int LOOP_ROUNDS = 300;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private boolean canLoop;
    private int[] indicatorIds;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(indicator, indicatorParams);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) indicator.getLayoutParams()).addRule(CENTER_HORIZONTAL);
        return this;
    }

    /** ids[0] draws the other pages' dots, ids[1] the shown page's. */
    public ConvenientBanner setPageIndicator(int[] ids) {
        // Only stores the ids: the next setPages builds the dots, so here this must be called
        // first. The library instead builds the dots at once from pages that are already set.
        indicatorIds = ids;
        return this;
    }

    public <T> ConvenientBanner setPages(final CBViewHolderCreator<? extends Holder<T>> creator, final List<T> data) {
        final boolean loop = canLoop && data.size() > 1;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return loop ? data.size() * LOOP_ROUNDS * 2 : data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int index = position % data.size();
                Holder<T> holder = creator.createHolder();
                View page = holder.createView(container.getContext());
                holder.UpdateUI(container.getContext(), index, data.get(index));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        if (indicatorIds != null) {
            for (int i = 0; i < data.size(); i++) {
                ImageView dot = new ImageView(getContext());
                dot.setPadding(6, 6, 6, 6);
                indicator.addView(dot);
            }
        }
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position % data.size());
            }
        });
        viewPager.setCurrentItem(loop ? data.size() * LOOP_ROUNDS : 0, false);
        showDot(0);
        return this;
    }

    private void showDot(int index) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(indicatorIds[i == index ? 1 : 0]);
        }
    }
}
