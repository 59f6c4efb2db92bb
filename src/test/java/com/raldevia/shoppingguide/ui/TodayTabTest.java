/*
 * Drives the today tab of IndexActivity under Robolectric against ApiMock's canned server replies.
 * start fills the replies for the title, category and float ad calls before each test. launch then
 * starts the activity and waits until the pager holds its pages, and find, pager and firstGoods
 * look views up inside the tab's fragment. Each test clicks, swipes or touches views and checks
 * what the tab shows or which page it opens, polling with TestHost.idleUntil for anything that
 * appears only after the mock answers.
 */
package com.raldevia.shoppingguide.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.ApiMock;
import com.raldevia.shoppingguide.TestHost;
import com.raldevia.shoppingguide.ui.activity.IndexActivity;
import com.raldevia.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.raldevia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TodayTabTest {

    @Rule
    public final ApiMock api = new ApiMock();
    private IndexActivity activity;
    private IndexTodayNewsFragment tab;

    @Before
    public void start() {
        // The logo and ad image URLs point back at the mock server, so their images load through
        // it too; the tests later wait on those drawables.
        api.bodies.put("/today/title", "{'status':0,'data':{'logo':'" + api.server.url("/img/logo.png") + "','hot_search':'热搜：围巾'}}");
        api.bodies.put("/today/classify", "{'status':0,'data':[{'cid':'1','title':'女装'},{'cid':'2','title':'男装'}]}");
        api.bodies.put("/ad/float", "{'status':0,'data':{'image':'" + api.server.url("/img/ad.png") + "','url':'http://shop.example/ad'}}");
    }

    private void launch(Intent intent) {
        activity = TestHost.launch(intent);
        // Assumes the today tab is the first fragment the activity adds; the cast fails otherwise.
        tab = (IndexTodayNewsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Three pages: the 今日上新 page plus one for each of the two categories in the
        // /today/classify reply.
        TestHost.idleUntil(() -> pager().getAdapter().getCount() == 3);
    }

    private View find(int id) {
        return tab.getView().findViewById(id);
    }

    private ViewPager pager() {
        return (ViewPager) find(R.id.viewpager);
    }

    /** The title of the first goods on the shown page, once it shows. */
    private String firstGoods() {
        // FragmentPagerAdapter tags each page it adds as android:switcher:<pager id>:<position>,
        // so this finds the page shown now.
        Fragment page = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + pager().getCurrentItem());
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.swipe_target);
        // Waits until the list has data and at least two rows laid out, so that child 0 exists
        // before it is read.
        TestHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1);
        // Drops ideographic spaces (U+3000) and trims, so only the goods name is compared.
        return ((TextView) list.getChildAt(0).findViewById(R.id.item_snap_recycler_tv_goods_name)).getText().toString().replace("\u3000", "").trim();
    }

    private String opened() {
        // Reads the data URI of the next activity started for result, which is where the tab sends
        // the pages it opens.
        return shadowOf(activity).getNextStartedActivityForResult().intent.getDataString();
    }

    @Test
    public void opensOnThisTabWithTitleInfoCategoryTabsAndNewGoods() {
        launch(null);
        assertEquals("热搜：围巾", ((TextView) find(R.id.tv_title_today_hot_search_desc)).getText().toString());
        ViewGroup strip = (ViewGroup) ((ViewGroup) find(R.id.custom_smart_text_tab)).getChildAt(0);
        assertEquals("今日上新", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("男装", ((TextView) strip.getChildAt(2)).getText().toString());
        assertEquals("1#1", firstGoods());
        // The logo arrives only after the image request completes, so its drawable is polled
        // rather than read once.
        TestHost.idleUntil(() -> ((ImageView) find(R.id.image_title_today_logo)).getDrawable() != null);
    }

    @Test
    public void aCategoryTabOrASwipeShowsThatCategorysGoods() {
        launch(null);
        ((ViewGroup) ((ViewGroup) find(R.id.custom_smart_text_tab)).getChildAt(0)).getChildAt(2).performClick();
        // Strip child 2 is 男装 (cid 2), so tapping it moves the pager to that category;
        // setCurrentItem(1) then checks that a swipe to cid 1 works the same way.
        assertEquals("2 0#1", firstGoods());
        pager().setCurrentItem(1);
        assertEquals("1 0#1", firstGoods());
    }

    @Test
    public void theDeployGridGoesToAPageAndClosesByItsCloseAreaOrBack() {
        launch(null);
        find(R.id.linear_today_deploy).performClick();
        GridView grid = (GridView) find(R.id.grid_today_deploy_pop);
        assertEquals(View.VISIBLE, find(R.id.layout_today_pop).getVisibility());
        assertNotNull(find(R.id.img_today_deploy).getAnimation());
        assertEquals("男装", grid.getAdapter().getItem(2));
        // Grid item 2 matches strip item 2, so this should move the pager to page 2.
        grid.performItemClick(null, 2, 2);
        // The second of idle time lets the closing animation finish before the layout is checked
        // for GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, pager().getCurrentItem());
        assertEquals(View.GONE, find(R.id.layout_today_pop).getVisibility());

        find(R.id.linear_today_deploy).performClick();
        find(R.id.view_pop_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, find(R.id.layout_today_pop).getVisibility());

        find(R.id.linear_today_deploy).performClick();
        // The first back only closes the open grid, so the activity must not be finishing yet.
        TestHost.pressBack(activity);
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestHost.pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSearchBarOpensTheSearchPage() {
        launch(null);
        find(R.id.linear_title_search_rec).performClick();
        assertEquals(api.server.url("/page/search").toString(), opened());
    }

    @Test
    public void theFloatAdShowsCanBeDraggedAndOpensItsLink() {
        launch(null);
        View ad = find(R.id.drag_float_view_index_ad);
        TestHost.idleUntil(() -> ((ImageView) find(R.id.image_float_index_ad)).getDrawable() != null);
        long now = SystemClock.uptimeMillis();
        // The touch goes down at (50, 50) and up at (-50, 0): an offset of -100 in x and -50 in y,
        // which the asserts expect as the view's translation.
        ad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        ad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, -50, 0, 0));
        ad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, -50, 0, 0));
        assertEquals(-100f, ad.getTranslationX(), 0.1f);
        assertEquals(-50f, ad.getTranslationY(), 0.1f);
        ad.performClick();
        assertEquals("http://shop.example/ad", opened());
    }

    @Test
    public void pageZeroPagesRefreshesAndReloadsAfterAnError() {
        // With the mock down, the first loads fail and the tab shows its error layout, so the
        // reload button can be tested.
        api.down = true;
        activity = TestHost.launch(null);
        tab = (IndexTodayNewsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        TestHost.idleUntil(() -> tab.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        api.down = false;
        tab.getErrorReloadLayout().findViewById(R.id.btn_error_reload).performClick();
        TestHost.idleUntil(() -> pager().getAdapter().getCount() == 3);
        IndexTodayNewsArrivalFragment page = (IndexTodayNewsArrivalFragment) tab.getChildFragmentManager().getFragments().get(0);
        // The first page has its own reload button, which is pressed too before its goods are
        // checked.
        page.getView().findViewById(R.id.btn_error_reload).performClick();
        assertEquals("1#1", firstGoods());

        // Scrolling to row 10 should make the page ask for the next page of goods, seen as a
        // request for page 2.
        page.getRecyclerView().scrollToPosition(10);
        TestHost.idleUntil(() -> api.askedPage("", 2));
        // Clearing the recorded requests means the wait below can only pass on calls made by the
        // refresh.
        api.requests.clear();
        page.onRefresh();
        // A refresh has to fetch the categories again and start the goods over at page 1.
        TestHost.idleUntil(() -> api.last("/today/classify") != null && api.askedPage("", 1));
    }

    @Test
    public void aPushWithACategoryOpensThatCategorysPage() {
        launch(new Intent().putExtra("cid", "2"));
        // The cid extra 2 selects the pager's page 2, the 男装 category.
        TestHost.idleUntil(() -> pager().getCurrentItem() == 2);
        assertFalse(IndexActivity.isFromPush);
    }
}
