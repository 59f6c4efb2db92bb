/*
 * Tests the daily rush tab, a ViewPager of two pages. Page 0 lists type 1 goods, which are already
 * on sale; page 1 lists type 2 goods, which are still to start. rushGoods builds the mock JSON
 * with start times relative to now, so round tags, countdowns and status texts need no fixed
 * dates. @Before stores both answers, launches the activity, shows the tab and waits until the
 * first row of both pages is laid out. Helpers then reach each page's list by child-fragment
 * index. Tests drive taps, swipes, refreshes and the main looper's clock.
 */
package com.raldevia.shoppingguide.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.ApiMock;
import com.raldevia.shoppingguide.TestHost;
import com.raldevia.shoppingguide.ui.activity.IndexActivity;
import com.raldevia.shoppingguide.ui.fragment.every.EveryRushingFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class EveryRushTabTest {

    @Rule
    public final ApiMock api = new ApiMock();
    private IndexActivity activity;
    private EveryRushingFragment tab;

    /** Goods named type-n, n from 1, each starting at now plus the offset given in seconds. */
    static String rushGoods(String type, long... startOffsets) {
        // Each item gets id n and name type-n. Its start_time is local yyyy-MM-dd HH:mm:ss at now
        // plus its offset times 1000 ms, and every item shares server_time now. For example,
        // rushGoods("ready", 3, 7200) gives ready-1 starting in three seconds and ready-2 in two
        // hours.
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        StringBuilder list = new StringBuilder();
        for (int n = 1; n <= startOffsets.length; n++) {
            list.append(n == 1 ? "" : ",").append("{'id':").append(n).append(",'name':'").append(type).append('-').append(n)
                    .append("','activity_type':'1','yijuhua':'','substract':'','sale_price':'9.9','item_sold_num':'5','start_time':'")
                    .append(format.format(new Date(now + startOffsets[n - 1] * 1000))).append("','server_time':").append(now).append('}');
        }
        return "{'status':0,'data':[" + list + "]}";
    }

    @Before
    public void showTab() {
        // Page 0 holds seven goods in two rounds: three started two hours ago and four one hour
        // ago, so positions 0 and 3 each open a round. ready-1 starts three seconds in, soon
        // enough for the countdown test to watch it turn.
        api.bodies.put("/ddq/every?1", rushGoods("rushing", -7200, -7200, -7200, -3600, -3600, -3600, -3600));
        api.bodies.put("/ddq/every?2", rushGoods("ready", 3, 7200));
        activity = TestHost.launch(null);
        tab = TestHost.showTab(activity, EveryRushingFragment.class);
        TestHost.idleUntil(() -> row(0, 0) != null && row(1, 0) != null);
    }

    private RecyclerView list(int page) {
        Fragment list = tab.getChildFragmentManager().getFragments().get(page);
        return (RecyclerView) list.getView().findViewById(R.id.swipe_target);
    }

    private View row(int page, int position) {
        RecyclerView.ViewHolder holder = list(page).findViewHolderForAdapterPosition(position);
        // A row counts as not shown until its holder is laid out and the adapter holds at least
        // two items. A loaded page holds its goods plus one more item, 8 for the seven goods of
        // page 0.
        return holder == null || list(page).getAdapter().getItemCount() < 2 ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private int headHeight(int id) {
        // This reads the height set in the layout params, not the measured height.
        return tab.getView().findViewById(id).getLayoutParams().height;
    }

    @Test
    public void showsTheBannerAndTheRushingTabSelected() {
        // The banner image must be fetched from the mock server and drawn.
        TestHost.idleUntil(() -> ((ImageView) tab.getView().findViewById(R.id.iv_every_rushing_banner)).getDrawable() != null);
        assertNotNull(api.last("/img/every_rush_banner.png"));
        // The selected head is taller, in a ratio of 40 to 35. Cross-multiplying avoids rounding:
        // heights 80 and 70 give 80*35 = 70*40 = 2800.
        assertEquals(headHeight(R.id.linear_rushing_base) * 35, headHeight(R.id.linear_to_rush_base) * 40);
        assertEquals(activity.getResources().getColor(R.color.color_tab_every_top_selected),
                ((TextView) tab.getView().findViewById(R.id.tv_rushing_title)).getCurrentTextColor());
    }

    @Test
    public void tappingReadyOrSwipingSwitchesThePageAndTheHeads() {
        ViewPager pager = (ViewPager) tab.getView().findViewById(R.id.vp_every_rushing);
        // Tapping the ready head moves the pager to page 1 and swaps the head heights.
        // setCurrentItem(0) swaps them back, so the heads follow both taps and swipes.
        tab.getView().findViewById(R.id.linear_to_rush_base).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(headHeight(R.id.linear_to_rush_base) * 35, headHeight(R.id.linear_rushing_base) * 40);
        pager.setCurrentItem(0);
        assertEquals(headHeight(R.id.linear_rushing_base) * 35, headHeight(R.id.linear_to_rush_base) * 40);
    }

    @Test
    public void eachPageListsItsTypesGoodsWithTheRoundTagOnARoundsFirstGoods() {
        assertEquals("rushing-1", text(row(0, 0), R.id.item_tv_every_rush_goods_name));
        // The round tag shows a round's start as HH:mm. For rushing-1 that is two hours, 7200000
        // ms, before now.
        assertEquals(new SimpleDateFormat("HH:mm", Locale.US).format(new Date(System.currentTimeMillis() - 7200000)),
                text(row(0, 0), R.id.item_tv_round_tag));
        // Row 1 lies inside the first round and has its progress base gone. Row 3, the first goods
        // of the later round, has it shown. Row 3 may not be laid out yet, hence the scroll and
        // the wait.
        assertEquals(View.GONE, row(0, 1).findViewById(R.id.item_relative_every_rush_progress_base).getVisibility());
        list(0).scrollToPosition(3);
        TestHost.idleUntil(() -> row(0, 3) != null);
        assertEquals(View.VISIBLE, row(0, 3).findViewById(R.id.item_relative_every_rush_progress_base).getVisibility());
        assertEquals("ready-1", text(row(1, 0), R.id.item_tv_every_rush_goods_name));
    }

    @Test
    public void aGoodsCountsDownEachSecondThenTurnsRushing() {
        assertEquals("即将开始", text(row(1, 0), R.id.item_tv_every_rush_goods_status));
        // The countdown shows whole seconds rounded down from a length of whole seconds, so the
        // first tick, run a frame or two late, already stands at a second's edge: read half a second in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        String second = text(row(1, 0), R.id.item_countdown_view_tv_second);
        // One more second must lower the shown seconds by exactly one, for example from 2 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Integer.parseInt(second) - 1, Integer.parseInt(text(row(1, 0), R.id.item_countdown_view_tv_second)));
        // Three more seconds pass ready-1's start, so its status turns to the rushing text.
        // ready-2, two hours off, still shows the waiting text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("现在抢", text(row(1, 0), R.id.item_tv_every_rush_goods_status));
        assertEquals("即将开始", text(row(1, 1), R.id.item_tv_every_rush_goods_status));
    }

    @Test
    public void aDestroyedViewStopsItsCountdownsAndAViewMadeAgainKeepsTwoPages() {
        TextView second = (TextView) row(1, 0).findViewById(R.id.item_countdown_view_tv_second);
        // Detaching destroys the tab's view. The TextView captured earlier must then stay
        // unchanged through two seconds of looper time, which shows its countdown stopped.
        // Reattaching builds a new view whose pager must hold exactly two pages.
        activity.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        String shown = second.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(shown, second.getText().toString());
        activity.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        assertEquals(2, ((ViewPager) tab.getView().findViewById(R.id.vp_every_rushing)).getAdapter().getCount());
    }

    @Test
    public void tappingAGoodsOpensTheLinkTheServerGivesForIt() {
        // Row 1 is goods id 2. The link is fetched per goods, with the id sent under the
        // empty-named parameter. The returned url is then opened by an ACTION_VIEW intent with
        // request code 30000.
        api.bodies.put("/ddq/link?2", "{'status':0,'data':{'url':'http://shop.example/page/goods-2'}}");
        row(0, 1).performClick();
        TestHost.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("2", ApiMock.param(api.last("/ddq/link"), ""));
        assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
        assertEquals("http://shop.example/page/goods-2", started.intent.getDataString());
        assertEquals(30000, started.requestCode);
    }

    @Test
    public void pullRefreshReloadsPageZeroItselfAndPageOneThroughReloadGoods() {
        // Requests are cleared so the /ddq/every seen next comes from the refresh. On page 0 the
        // refresh asks for type 1. After switching to page 1, it must ask for type 2.
        api.requests.clear();
        tab.onRefresh();
        TestHost.idleUntil(() -> api.last("/ddq/every") != null);
        assertEquals("1", ApiMock.param(api.last("/ddq/every"), ""));
        ((ViewPager) tab.getView().findViewById(R.id.vp_every_rushing)).setCurrentItem(1);
        tab.onRefresh();
        TestHost.idleUntil(() -> "2".equals(ApiMock.param(api.last("/ddq/every"), "")));
    }

    @Test
    public void scrollingPastTheFourthRowShowsTheToTopButton() {
        View toTop = tab.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.linear_float_rush_to_top);
        // Position 7 is past the fourth row, which makes the to-top button show. Clicking it must
        // bring the list back to position 0.
        list(0).scrollToPosition(7);
        TestHost.idleUntil(() -> toTop.getVisibility() == View.VISIBLE);
        toTop.performClick();
        TestHost.idleUntil(() -> ((LinearLayoutManager) list(0).getLayoutManager()).findFirstVisibleItemPosition() == 0);
    }

    @Test
    public void aFailedLoadLeavesTheListAsItWas() {
        api.down = true;
        tab.onRefresh();
        // The test waits for a request plus more than two recorded requests in all. It then drains
        // the main looper so the failure is fully handled before checking that page 0 still holds
        // its 8 items and its first row.
        TestHost.idleUntil(() -> api.last("/ddq/every") != null && api.requests.size() > 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, list(0).getAdapter().getItemCount());
        assertEquals("rushing-1", text(row(0, 0), R.id.item_tv_every_rush_goods_name));
    }
}
