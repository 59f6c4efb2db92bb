/*
 * Checks small list-row holders under Robolectric. Each holder is built over a FrameLayout made by
 * row(), which holds one child with the id that holder looks up. Each test calls one public method
 * of a holder, then reads the visibility or layout height of the views back.
 */
package com.raldevia.shoppingguide.adapter.holder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.TestHost;
import com.raldevia.shoppingguide.ui.widget.GoodsListOrderByView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OtherHoldersTest {

    private final Activity activity = TestHost.activity();

    /** A row holding one view of the given id. */
    private FrameLayout row(View child, int id) {
        // The fixed 100 by 100 layout params give the holder's item view params it can resize.
        // setContentView attaches the row to a window, and each call replaces the row set before
        // it.
        FrameLayout row = new FrameLayout(activity);
        child.setId(id);
        row.addView(child, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(row);
        return row;
    }

    @Test
    public void emptyHolderFillsTheListOnlyWhenItIsEmpty() {
        // One call sets both visibility and row height. An empty list shows the placeholder and
        // stretches the row to MATCH_PARENT. A non-empty list hides it and collapses the row to
        // height 0, so it takes no space.
        EmptyViewHolder holder = new EmptyViewHolder(row(new RelativeLayout(activity), R.id.relative_empty_base), activity);
        holder.updateEmptyState(Collections.emptyList());
        assertEquals(View.VISIBLE, holder.relative_empty_base.getVisibility());
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, holder.itemView.getLayoutParams().height);

        holder.updateEmptyState(Collections.singletonList("goods"));
        assertEquals(View.GONE, holder.relative_empty_base.getVisibility());
        assertEquals(0, holder.itemView.getLayoutParams().height);
    }

    @Test
    public void categoryImageHeaderShowsAnImageOnlyWithAUrl() {
        TodayCategoryListHeader1VH holder = new TodayCategoryListHeader1VH(row(new ImageView(activity), R.id.image_category_list_header1), activity);
        // With an empty URL the image view stays gone. A real URL makes it visible at once, but
        // the image arrives later, so the test waits for a drawable.
        holder.setImageUrl("");
        assertEquals(View.GONE, holder.toCategoryDesc.getVisibility());

        holder.setImageUrl(TestHost.IMAGE);
        assertEquals(View.VISIBLE, holder.toCategoryDesc.getVisibility());
        TestHost.idleUntil(() -> holder.toCategoryDesc.getDrawable() != null);
    }

    @Test
    public void orderHeaderShowsTheSortBarAndFixFooterTakesNoHeight() {
        GoodsListOrderByView orderView = new GoodsListOrderByView(activity, null);
        // The sort bar starts GONE, so the assertion shows that showOrderView() made it visible,
        // not the view's default state.
        orderView.setVisibility(View.GONE);
        new TodayCategoryListHeader2VH(row(orderView, R.id.item_order_view_today_category), activity).showOrderView();
        assertEquals(View.VISIBLE, orderView.getVisibility());

        // The footer is inflated with no parent. The check shows that the holder itself gives the
        // row layout params of height 0.
        View footer = View.inflate(activity, R.layout.layout_refresh_load_footer, null);
        assertEquals(0, new FixFooterViewHolder(footer, activity).itemView.getLayoutParams().height);
    }
}
