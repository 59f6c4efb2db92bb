/*
 * Drives the load of yesterday's picks through its footer holder. @Before builds the panel and its
 * button with the ids XbtjFooterVH looks up. bindLoadButton wires a click on the button to the
 * load. Each test clicks and then checks the panel: it must hide after a good answer and stay
 * shown after a failed one.
 */
package com.raldevia.shoppingguide.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.ApiMock;
import com.raldevia.shoppingguide.TestHost;
import com.raldevia.shoppingguide.adapter.holder.XbtjFooterVH;
import com.raldevia.shoppingguide.presenter.apresenter.YesterdayPresenter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class YesterdayPresenterTest {

    @Rule
    public final ApiMock api = new ApiMock();
    private LinearLayout panel;
    private Button loadButton;

    @Before
    public void showFooter() {
        Activity activity = TestHost.activity();
        panel = new LinearLayout(activity);
        panel.setId(R.id.item_xbtj_linear_yesterday);
        loadButton = new Button(activity);
        loadButton.setId(R.id.item_xbtj_btn_load_yesterday);
        panel.addView(loadButton);
        // bindLoadButton must run before the tests call performClick, or the click does nothing.
        new XbtjFooterVH(panel, activity).bindLoadButton();
    }

    @Test
    public void yesterdaysPicksHideTheLoadPanel() {
        api.bodies.put("/goods/yesterday", "{'status':0,'data':[{'title':'昨日好货','price':'9.9'}]}");
        loadButton.performClick();
        TestHost.idleUntil(() -> panel.getVisibility() == LinearLayout.GONE);
        // The loaded list is read through the presenter's static yesterdayGoods field.
        assertEquals("昨日好货", YesterdayPresenter.yesterdayGoods.get(0).getTitle());
    }

    @Test
    public void aFailedLoadLeavesThePanel() throws Exception {
        api.down = true;
        loadButton.performClick();
        // The wait proves only that the request went out. The sleep gives the failed answer time
        // to come back, and the idle pass then runs any callbacks it posted, so a wrong late hide
        // would still be caught.
        TestHost.idleUntil(() -> api.last("/goods/yesterday") != null);
        Thread.sleep(200);
        TestHost.idleUntil(() -> true);
        assertEquals(LinearLayout.VISIBLE, panel.getVisibility());
    }
}
