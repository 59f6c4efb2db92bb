/*
 * Tests the 9.9 tab: a ViewPager with one NineNineListFragment per category under a text tab
 * strip, with a sort bar per page, paging on scroll and floating buttons. The mock goods titles
 * read as category, then sort order before # and position plus one after it. "9.9包邮 0#1" is the
 * first goods in order 0, and position 11 reads 0#12. The helpers find views again on every call,
 * because lists and rows are rebuilt as data arrives.
 */
package com.raldevia.shoppingguide.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.ApiMock;
import com.raldevia.shoppingguide.TestHost;
import com.raldevia.shoppingguide.ui.activity.IndexActivity;
import com.raldevia.shoppingguide.ui.fragment.NineNineListFragment;
import com.raldevia.shoppingguide.ui.fragment.index.IndexNineNineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NineNineTabTest {

    @Rule
    public final ApiMock api = new ApiMock();
    private IndexActivity activity;
    private View tab;

    private void launch() {
        activity = TestHost.launch(null);
        tab = TestHost.showTab(activity, IndexNineNineFragment.class).getView();
    }

    private ViewPager pager() {
        return (ViewPager) tab.findViewById(R.id.viewpager);
    }

    private View page() {
        // The page is the pager's child at the current item's index, so this relies on the
        // children staying in page order.
        return pager().getChildAt(pager().getCurrentItem());
    }

    private RecyclerView list() {
        return (RecyclerView) page().findViewById(R.id.swipe_target);
    }

    private TextView name(int position) {
        RecyclerView.ViewHolder row = list().findViewHolderForAdapterPosition(position);
        // This returns null until the row at that position is laid out, so callers can poll it.
        return row == null ? null : (TextView) row.itemView.findViewById(R.id.item_snap_recycler_tv_goods_name);
    }

    /** The title of the goods at position, once the list shows it (without the new flag's indent). */
    private String title(final int position) {
        TestHost.idleUntil(() -> name(position) != null);
        return name(position).getText().toString().replace("\u3000", "").trim();
    }

    private static void click(ViewGroup strip, int index) {
        strip.getChildAt(index).performClick();
    }

    @Test
    public void opensOnTheTabBarWithTheFirstCategorysGoods() {
        launch();
        ViewGroup tabBar = (ViewGroup) activity.findViewById(R.id.linear_index_tab_bar);
        assertEquals("9.9包邮", ((TextView) tabBar.getChildAt(1)).getText().toString());
        ViewGroup strip = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        assertEquals(2, strip.getChildCount());
        assertEquals("9.9包邮 0#1", title(0));
    }

    @Test
    public void aViewMadeAgainKeepsTwoTabsOverTwoPages() {
        launch();
        // Showing the tab again returns the same fragment. Detach and attach rebuild its view, so
        // tab is read again from the new view before checking that there are still two pages and
        // two titles.
        IndexNineNineFragment fragment = TestHost.showTab(activity, IndexNineNineFragment.class);
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        tab = fragment.getView();
        assertEquals(2, pager().getAdapter().getCount());
        assertEquals(2, ((ViewGroup) ((ViewGroup) tab.findViewById(R.id.custom_smart_text_tab)).getChildAt(0)).getChildCount());
    }

    @Test
    public void tappingOrSwipingToTheSecondTabShowsItsGoods() {
        launch();
        title(0);
        // The pager may switch after the tap has been handled, so the test waits for item 1 before
        // reading the other category's first goods.
        click((ViewGroup) ((ViewGroup) tab.findViewById(R.id.custom_smart_text_tab)).getChildAt(0), 1);
        TestHost.idleUntil(() -> pager().getCurrentItem() == 1);
        assertEquals("19.9特惠 0#1", title(0));
        pager().setCurrentItem(0);
        assertTrue(((ViewGroup) ((ViewGroup) tab.findViewById(R.id.custom_smart_text_tab)).getChildAt(0)).getChildAt(0).isSelected());
    }

    @Test
    public void theSortBarReloadsInItsOrder() {
        launch();
        title(0);
        // The sort bar's child at index 2 chooses another order. The reloaded first title must
        // then carry 2 before #.
        click((ViewGroup) page().findViewById(R.id.order_view_nine_nine_list), 2);
        TestHost.idleUntil(() -> title(0).equals("9.9包邮 2#1"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageThenSaysAllLoaded() {
        launch();
        title(0);
        // Scrolling to position 10 brings in the twelfth goods at position 11. The row after it,
        // position 12, must be the end row with its all-loaded text.
        list().scrollToPosition(10);
        assertEquals("9.9包邮 0#12", title(11));
        list().scrollToPosition(12);
        TestHost.idleUntil(() -> list().findViewHolderForAdapterPosition(12) != null);
        assertEquals("— 已全部加载 —", ((TextView) list().findViewHolderForAdapterPosition(12).itemView
                .findViewById(R.id.tv_load_end_normal)).getText().toString());
    }

    @Test
    public void pullRefreshReloadsTheFirstPageAndEndsTheRefresh() {
        launch();
        title(0);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page().findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        // Requests are cleared so that askedPage sees only the refresh's own request. The list
        // fragment is reached as the first child of the activity's second fragment.
        api.requests.clear();
        NineNineListFragment fragment = (NineNineListFragment) activity.getSupportFragmentManager().getFragments()
                .get(1).getChildFragmentManager().getFragments().get(0);
        fragment.onRefresh();
        TestHost.idleUntil(() -> !swipe.isRefreshing());
        assertTrue(api.askedPage("9.9包邮", 1));
    }

    @Test
    public void floatButtonsShowThePositionWhileScrollingAndGoBackToTheTop() {
        launch();
        title(0);
        list().scrollToPosition(9);
        TestHost.idleUntil(() -> tab.findViewById(R.id.relative_float_btn).getVisibility() == View.VISIBLE);
        // The total shown beside the position is 12, the number of goods loaded. Clicking to-top
        // must scroll back to position 0 and hide the float buttons.
        assertEquals("12", ((TextView) tab.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        tab.findViewById(R.id.linear_float_btn_to_top).performClick();
        TestHost.idleUntil(() -> ((GridLayoutManager) list().getLayoutManager()).findFirstVisibleItemPosition() == 0);
        assertEquals(View.GONE, tab.findViewById(R.id.relative_float_btn).getVisibility());
    }

    @Test
    public void toTopTakesTheShownListBackAfterTheOtherListWasOpened() {
        launch();
        title(0);
        ViewGroup strip = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        click(strip, 1);
        TestHost.idleUntil(() -> pager().getCurrentItem() == 1);
        assertEquals("19.9特惠 0#1", title(0));
        // Page 1 was opened in between, so to-top must act on the list now shown, page 0, not on
        // the last list opened.
        click(strip, 0);
        TestHost.idleUntil(() -> pager().getCurrentItem() == 0);
        list().scrollToPosition(9);
        TestHost.idleUntil(() -> tab.findViewById(R.id.relative_float_btn).getVisibility() == View.VISIBLE);
        tab.findViewById(R.id.linear_float_btn_to_top).performClick();
        TestHost.idleUntil(() -> ((GridLayoutManager) list().getLayoutManager()).findFirstVisibleItemPosition() == 0);
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorLayoutWhoseButtonLoadsAgain() {
        // down is set before launch, so the first load fails and the page shows its error layout.
        // Clearing down lets the retry button load the first goods.
        api.down = true;
        launch();
        TestHost.idleUntil(() -> page().findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
        api.down = false;
        page().findViewById(R.id.btn_error_reload).performClick();
        assertEquals("9.9包邮 0#1", title(0));
        assertEquals(View.GONE, page().findViewById(R.id.linear_error_reload).getVisibility());
    }

    @Test
    public void backLeavesTheApp() {
        launch();
        TestHost.pressBack(activity);
        assertTrue(activity.isFinishing());
    }
}
