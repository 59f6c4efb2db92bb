/*
 * Inflates the refresh footer layout and steps one FooterViewHolder through its numbered states.
 * After each step it checks that the state's own panel shows, the previous panel hides, and the
 * prompt text is the expected one. The steps run in order, so each assertion also depends on the
 * state set just before it.
 */
package com.raldevia.shoppingguide.adapter.holder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FooterViewHolderTest {

    @Test
    public void eachStateShowsItsOwnPanelAndText() {
        Activity activity = TestHost.activity();
        FooterViewHolder footer = new FooterViewHolder(View.inflate(activity, R.layout.layout_refresh_load_footer, null), activity);

        // State 1 shows the loading panel with its prompt.
        footer.setState(1, "");
        assertEquals(View.VISIBLE, footer.linear_foot_view_loading.getVisibility());
        assertEquals("上拉加载更多..", footer.tv_load_prompt.getText().toString());

        // State 3 hides loading as INVISIBLE, so it keeps its space.
        footer.setState(3, "");
        assertEquals(View.INVISIBLE, footer.linear_foot_view_loading.getVisibility());

        // State 2 swaps loading for the all-loaded panel, and loading is now GONE.
        footer.setState(2, "");
        assertEquals(View.VISIBLE, footer.linear_foot_view_end_normal.getVisibility());
        assertEquals(View.GONE, footer.linear_foot_view_loading.getVisibility());
        assertEquals("— 已全部加载 —", footer.tv_load_end_normal.getText().toString());

        // State 4 shows the network error panel.
        footer.setState(4, "");
        assertEquals(View.VISIBLE, footer.linear_foot_view_error.getVisibility());
        assertEquals(View.GONE, footer.linear_foot_view_end_normal.getVisibility());
        assertEquals("网络似乎不太顺畅,请检查网络", footer.tv_load_error.getText().toString());

        // State 10 shows the rush list's end panel.
        footer.setState(10, "");
        assertEquals(View.VISIBLE, footer.linear_foot_view_end_every_rush.getVisibility());
        assertEquals(View.GONE, footer.linear_foot_view_error.getVisibility());

        // an unknown state leaves the footer as it was
        footer.setState(42, "");
        assertEquals(View.VISIBLE, footer.linear_foot_view_end_every_rush.getVisibility());
    }
}
