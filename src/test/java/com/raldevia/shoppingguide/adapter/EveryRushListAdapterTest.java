/*
 * Drives RecEveryRushReadyListAdapterTest in a real RecyclerView on a blank activity, with three
 * goods beans in different states, then reads the views of the bound rows. The tall-screen
 * qualifier lets every row, footer included, be laid out at once, so each position has a view
 * holder to inspect. The beans are kept in a field so a test can change one and ask the adapter to
 * redraw.
 */
package com.raldevia.shoppingguide.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app773007.R;
import com.google.gson.Gson;
import com.raldevia.shoppingguide.TestHost;
import com.raldevia.shoppingguide.model.EveryRushGoodsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * 2000 dp of height fits all four rows; on a shorter screen findViewHolderForAdapterPosition could
 * return null.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class EveryRushListAdapterTest {

    private List<EveryRushGoodsBean> goods;
    private RecEveryRushReadyListAdapterTest adapter;
    private RecyclerView list;

    /**
     * Gson reads the relaxed JSON with unquoted names and single quotes; the round tag and count
     * time are not in the JSON, so they are set afterwards.
     */
    private static EveryRushGoodsBean bean(String json, String roundTag, long countTime) {
        EveryRushGoodsBean bean = new Gson().fromJson(json, EveryRushGoodsBean.class);
        bean.setRushRoundTag(roundTag);
        bean.setCountTime(countTime);
        return bean;
    }

    @Before
    public void showList() {
        // The first bean has a round tag and 3725 s left, the second no tag and 0, the third the
        // text "null" as its tag and 1.
        goods = Arrays.asList(
                bean("{id:11,name:'not started',pic_url:'" + TestHost.IMAGE + "',activity_type:'3',hd_leixing:'1',"
                        + "yijuhua:'限时',substract:'满99减10',sale_price:'19.90',item_sold_num:'1200'}", "10:00", 3725),
                bean("{id:12,name:'rushing',activity_type:'2',hd_leixing:'3',yijuhua:'送礼',substract:'',"
                        + "sale_price:'20.00',item_sold_num:'35'}", null, 0),
                bean("{id:13,name:'plain',activity_type:'1',hd_leixing:'7',yijuhua:'x',substract:'null',"
                        + "sale_price:'5',item_sold_num:'8'}", "null", 1));
        Activity activity = TestHost.activity();
        adapter = new RecEveryRushReadyListAdapterTest(activity, goods);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Three goods plus the footer make four children; the wait covers binding that the adapter
        // posts.
        TestHost.idleUntil(() -> list.getChildCount() == 4);
    }

    private View row(int position) {
        // Only valid for rows that have been laid out, hence the screen size.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachGoodsInItsStateThenTheRushEndFooter() {
        // The item count includes the footer.
        assertEquals(4, adapter.getItemCount());

        View notStarted = row(0);
        assertEquals("即将开始", text(notStarted, R.id.item_tv_every_rush_goods_status));
        assertEquals(View.VISIBLE, shown(notStarted, R.id.item_linear_countdown_base));
        assertEquals(View.GONE, shown(notStarted, R.id.item_linear_every_rush_goods_sold_volume));
        assertEquals(View.VISIBLE, shown(notStarted, R.id.item_relative_every_rush_progress_base));
        assertEquals("10:00", text(notStarted, R.id.item_tv_round_tag));
        // The price "19.90" arrives as "19.9", because PriceFormatter strips trailing zeros.
        assertEquals("19.9", text(notStarted, R.id.item_tv_every_rush_goods_price));
        assertEquals("满99减10", text(notStarted, R.id.item_tv_every_rush_goods_tag3));

        View rushing = row(1);
        assertEquals("现在抢", text(rushing, R.id.item_tv_every_rush_goods_status));
        assertEquals(View.VISIBLE, shown(rushing, R.id.item_iv_rushing_icon));
        assertEquals(View.VISIBLE, shown(rushing, R.id.item_img_every_rush_goods_status_ing));
        assertEquals(View.GONE, shown(rushing, R.id.item_linear_countdown_base));
        assertEquals(View.GONE, shown(rushing, R.id.item_relative_every_rush_progress_base));
        assertEquals(View.GONE, shown(rushing, R.id.item_linear_every_rush_goods_tag3));
        // "20.00" becomes "20" the same way.
        assertEquals("20", text(rushing, R.id.item_tv_every_rush_goods_price));
        assertEquals("35", text(rushing, R.id.item_tv_every_rush_goods_sold_volume));

        // countTime 1 is not over 1: the goods is rushing; "null" counts as no round tag
        View plain = row(2);
        assertEquals("现在抢", text(plain, R.id.item_tv_every_rush_goods_status));
        assertEquals(View.GONE, shown(plain, R.id.item_relative_every_rush_oval));

        assertEquals(View.VISIBLE, shown(row(3), R.id.linear_foot_view_end_every_rush));
    }

    @Test
    public void tagIconsFollowActivityTypeAndHdLeixing() {
        // Waits for the Glide loads of both tag icons and the picture, which finish on the main
        // looper.
        TestHost.idleUntil(() -> ((ImageView) row(0).findViewById(R.id.item_img_every_rush_goods_tag1)).getDrawable() != null
                && ((ImageView) row(1).findViewById(R.id.item_img_every_rush_goods_tag2)).getDrawable() != null
                && ((ImageView) row(0).findViewById(R.id.item_img_every_rush_goods_pic)).getDrawable() != null);
        assertEquals(View.VISIBLE, shown(row(1), R.id.item_img_every_rush_goods_tag1));
        assertEquals(View.GONE, shown(row(2), R.id.item_img_every_rush_goods_tag1));

        assertEquals("限时", text(row(0), R.id.item_tv_every_rush_goods_tag2));
        assertEquals("送礼", text(row(1), R.id.item_tv_every_rush_goods_tag2));
        assertEquals(View.GONE, shown(row(2), R.id.item_linear_every_rush_goods_tag2));
    }

    @Test
    public void refreshCountdownsRedrawsTheBoundRowsFromTheBeans() {
        // 3725 s is 1 h 2 min 5 s, so the hour cell shows and the row reads 01:02:05.
        adapter.refreshCountdowns();
        View row = row(0);
        assertEquals(View.VISIBLE, shown(row, R.id.item_linear_countdown_hour));
        assertEquals("01", text(row, R.id.item_countdown_view_tv_hour));
        assertEquals("02", text(row, R.id.item_countdown_view_tv_minute));
        assertEquals("05", text(row, R.id.item_countdown_view_tv_second));

        // 65 s holds no full hour, so the hour cell hides and 01:05 remains.
        goods.get(0).setCountTime(65);
        adapter.refreshCountdowns();
        assertEquals(View.GONE, shown(row, R.id.item_linear_countdown_hour));
        assertEquals("01", text(row, R.id.item_countdown_view_tv_minute));
        assertEquals("05", text(row, R.id.item_countdown_view_tv_second));
        // a row without a round tag keeps no countdown
        assertEquals("", text(row(1), R.id.item_countdown_view_tv_second));
    }

    @Test
    public void aClickOnARowReportsItsPosition() {
        // An array, so that the lambda can write the result.
        final int[] clicked = {-1};
        adapter.setOnItemClickListener((view, position) -> clicked[0] = position);
        row(2).performClick();
        assertEquals(2, clicked[0]);
        // The reported position must index a real bean, not the footer.
        assertNotNull(adapter.getItem(clicked[0]));
    }
}
