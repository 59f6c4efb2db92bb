/*
 * Tests the rush-hour tab of IndexActivity against the mock server. /ddq/rounds returns two
 * rounds, and each round's goods are stored for /ddq/every under that round's type, built with
 * EveryRushTabTest.rushGoods. Tests launch the activity, switch to the tab, then read the tab
 * strip, the ViewPager and the list in the child fragment of each page. Each round gets one title
 * and one page, in the order of the answer.
 */
package com.raldevia.shoppingguide.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.ApiMock;
import com.raldevia.shoppingguide.TestHost;
import com.raldevia.shoppingguide.ui.activity.IndexActivity;
import com.raldevia.shoppingguide.ui.fragment.index.IndexDdqFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DdqTabTest {

    @Rule
    public final ApiMock api = new ApiMock();
    private IndexActivity activity;
    private IndexDdqFragment tab;

    @Before
    public void start() {
        // The two stored bodies match the type values 11 and 12 in the rounds answer. ten started
        // an hour ago and noon starts an hour ahead.
        api.bodies.put("/ddq/rounds", "{'status':0,'data':[{'title':'10:00','type':'11'},{'title':'12:00','type':'12'}]}");
        api.bodies.put("/ddq/every?11", EveryRushTabTest.rushGoods("ten", -3600));
        api.bodies.put("/ddq/every?12", EveryRushTabTest.rushGoods("noon", 3600));
    }

    private void showTab() {
        // This is kept out of @Before so the failure test can set api.down before the first load.
        activity = TestHost.launch(null);
        tab = TestHost.showTab(activity, IndexDdqFragment.class);
    }

    private View find(int id) {
        return tab.getView().findViewById(id);
    }

    /** The name of the first goods on the shown round's page, once it shows. */
    private String firstGoods() {
        // The pager's current item is used as an index into the child fragments, so the test
        // relies on them being listed in page order. It waits until that fragment exists and its
        // list has more than one child before reading the name in the first row.
        int page = ((ViewPager) find(R.id.viewpager)).getCurrentItem();
        TestHost.idleUntil(() -> tab.getChildFragmentManager().getFragments().size() > page);
        RecyclerView list = (RecyclerView) tab.getChildFragmentManager().getFragments().get(page).getView().findViewById(R.id.swipe_target);
        TestHost.idleUntil(() -> list.getChildCount() > 1);
        return ((TextView) list.getChildAt(0).findViewById(R.id.item_tv_every_rush_goods_name)).getText().toString();
    }

    private ViewGroup strip() {
        // The first child of the strip holds one title view per round, in order.
        return (ViewGroup) ((ViewGroup) find(R.id.custom_smart_text_tab_rush_hour)).getChildAt(0);
    }

    @Test
    public void showsItsTitleAndATabPerRoundWithThatRoundsGoods() {
        showTab();
        assertEquals("整点限时抢-咚咚抢", ((TextView) find(R.id.tv_title_rush_buy)).getText().toString());
        assertEquals("ten-1", firstGoods());
        assertEquals(2, strip().getChildCount());
        assertEquals("12:00", ((TextView) strip().getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, find(R.id.relative_tab_bac).getVisibility());
        assertEquals(View.GONE, find(R.id.linear_loading).getVisibility());
    }

    @Test
    public void tappingOrSwipingARoundShowsItsGoods() {
        showTab();
        firstGoods();
        // Tapping the second title must switch the pager, so firstGoods now reads the noon page.
        // Swiping back with setCurrentItem must then mark the first title selected.
        strip().getChildAt(1).performClick();
        assertEquals("noon-1", firstGoods());
        ((ViewPager) find(R.id.viewpager)).setCurrentItem(0);
        assertTrue(strip().getChildAt(0).isSelected());
    }

    @Test
    public void aStoppedServerShowsTheErrorLayoutWhoseButtonLoadsTheRoundsLater() {
        api.down = true;
        showTab();
        // The error layout appears only after the failed rounds request. Clearing down before the
        // tap lets the retry succeed and fill the first page.
        TestHost.idleUntil(() -> find(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
        api.down = false;
        find(R.id.btn_error_reload).performClick();
        assertEquals("ten-1", firstGoods());
        assertEquals(View.GONE, find(R.id.linear_error_reload).getVisibility());
    }

    @Test
    public void backLeavesTheApp() {
        showTab();
        // Back on this tab finishes the activity; it does not step between tabs.
        TestHost.pressBack(activity);
        assertTrue(activity.isFinishing());
    }
}
