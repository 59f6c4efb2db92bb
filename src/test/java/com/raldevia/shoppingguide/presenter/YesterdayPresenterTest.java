package com.raldevia.shoppingguide.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app773007.R;
import com.raldevia.shoppingguide.TestHost;
import com.raldevia.shoppingguide.adapter.holder.XbtjFooterVH;
import com.raldevia.shoppingguide.network.ApiClient;
import com.raldevia.shoppingguide.presenter.apresenter.YesterdayPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class YesterdayPresenterTest {

    private final MockWebServer server = new MockWebServer();
    private LinearLayout panel;
    private Button loadButton;

    @Before
    public void showFooter() throws Exception {
        server.start();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString());
        Activity activity = TestHost.activity();
        panel = new LinearLayout(activity);
        panel.setId(R.id.item_xbtj_linear_yesterday);
        loadButton = new Button(activity);
        loadButton.setId(R.id.item_xbtj_btn_load_yesterday);
        panel.addView(loadButton);
        new XbtjFooterVH(panel, activity).bindLoadButton();
    }

    @After
    public void stop() throws Exception {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.shutdown();
    }

    @Test
    public void yesterdaysPicksHideTheLoadPanel() {
        server.enqueue(new MockResponse().setBody("{'status':0,'data':[{'title':'昨日好货','price':'9.9'}]}".replace('\'', '"')));
        loadButton.performClick();
        TestHost.idleUntil(() -> panel.getVisibility() == LinearLayout.GONE);
        assertEquals("昨日好货", YesterdayPresenter.yesterdayGoods.get(0).getTitle());
    }

    @Test
    public void aFailedLoadLeavesThePanel() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(503));
        loadButton.performClick();
        server.takeRequest();
        Thread.sleep(200);
        TestHost.idleUntil(() -> true);
        assertEquals(LinearLayout.VISIBLE, panel.getVisibility());
    }
}
