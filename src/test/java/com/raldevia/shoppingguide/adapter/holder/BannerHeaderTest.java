/*
 * Checks the banner headers built on ConvenientBanner; the view holders publish their banner
 * through a static field, which each test reads after binding. Banner internals are reached by
 * child index, pager first and dot row second, so the checks follow that layout. Images are the
 * local PNG, and tests wait until the shown page's ImageView has a drawable.
 */
package com.raldevia.shoppingguide.adapter.holder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app773007.R;
import com.google.gson.Gson;
import com.raldevia.shoppingguide.TestHost;
import com.raldevia.shoppingguide.model.DdqBannerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerHeaderTest {

    /**
     * JUnit makes a new object for each test, so each test gets its own activity with Glide reset.
     */
    private final Activity activity = TestHost.activity();

    private static List<DdqBannerBean> banners(int count) {
        DdqBannerBean[] beans = new DdqBannerBean[count];
        for (int i = 0; i < count; i++) {
            beans[i] = new Gson().fromJson("{url:'" + TestHost.IMAGE + "'}", DdqBannerBean.class);
        }
        return Arrays.asList(beans);
    }

    private EveryRushListHeaderVH everyRushHeader() {
        // Attaching the inflated header to the activity gives the banner a window to lay out and
        // load in.
        View view = View.inflate(activity, R.layout.item_head_every_list, null);
        activity.setContentView(view);
        return new EveryRushListHeaderVH(view, activity);
    }

    private static ViewPager pager(ConvenientBanner banner) {
        return (ViewPager) banner.getChildAt(0);
    }

    private static int dots(ConvenientBanner banner) {
        return ((ViewGroup) banner.getChildAt(1)).getChildCount();
    }

    /** The shown page is the pager's first child: it makes that page before its neighbours. */
    private static ImageView shownImage(ConvenientBanner banner, int id) {
        return (ImageView) pager(banner).getChildAt(0).findViewById(id);
    }

    @Test
    public void everyRushBannersLoopWithDotsShowAloneOrShrink() {
        everyRushHeader().bindBanners(banners(2));
        ConvenientBanner banner = EveryRushListHeaderVH.banner;
        TestHost.idleUntil(() -> shownImage(banner, R.id.img_new_banner).getDrawable() != null);
        assertEquals(2, dots(banner));
        ViewPager pager = pager(banner);
        // Stepping back once from the start must land on the second of two banners, index 1 modulo
        // 2, which shows that the pages loop.
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        assertEquals(1, pager.getCurrentItem() % 2);

        everyRushHeader().bindBanners(banners(1));
        // A single banner gets a one-page adapter and no dots.
        assertEquals(1, pager(EveryRushListHeaderVH.banner).getAdapter().getCount());
        assertEquals(0, dots(EveryRushListHeaderVH.banner));

        EveryRushListHeaderVH header = everyRushHeader();
        // Saved before the empty bind so the later restore can be compared against it.
        int height = EveryRushListHeaderVH.banner.getLayoutParams().height;
        header.bindBanners(Collections.<DdqBannerBean>emptyList());
        float density = activity.getResources().getDisplayMetrics().density;
        // An empty list shrinks the banner to about 1 dp, e.g. density 2 gives 2 px.
        assertEquals(Math.round(density), EveryRushListHeaderVH.banner.getLayoutParams().height);
        header.bindBanners(banners(1));
        // Binding a banner again restores the saved height.
        assertEquals(height, EveryRushListHeaderVH.banner.getLayoutParams().height);
    }

    @Test
    public void aBannerPageReportsItsPositionOnClick() {
        DdqBannerHolder holder = new DdqBannerHolder();
        View page = holder.createView(activity);
        final int[] clicked = {-1};
        holder.setOnItemClickListener((view, position) -> clicked[0] = position);
        // The position passed to UpdateUI, 3 here, is the one a click reports.
        holder.UpdateUI(activity, 3, banners(1).get(0));
        page.findViewById(R.id.img_new_banner).performClick();
        assertEquals(3, clicked[0]);
    }

    @Test
    public void xbtjImagesLoopWithDots() {
        FrameLayout root = new FrameLayout(activity);
        ConvenientBanner view = new ConvenientBanner(activity);
        view.setId(R.id.banner_header_xbtj);
        // A fixed 300 x 150 px size gives the pager room to make its page.
        root.addView(view, new FrameLayout.LayoutParams(300, 150));
        activity.setContentView(root);
        new XbtjHeaderVH(root, activity).setImageUrls(Arrays.asList(TestHost.IMAGE, TestHost.IMAGE, TestHost.IMAGE));

        ConvenientBanner banner = XbtjHeaderVH.banner;
        TestHost.idleUntil(() -> shownImage(banner, R.id.img_banner_xbtj).getDrawable() != null);
        assertEquals(3, dots(banner));
        // Having more pages than images shows that the adapter adds pages for looping.
        assertEquals(true, pager(banner).getAdapter().getCount() > 3);
    }
}
