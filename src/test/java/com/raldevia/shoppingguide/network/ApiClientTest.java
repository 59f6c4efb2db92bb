/*
 * Runs the Retrofit client against the ApiMock server. A test stores a canned JSON body per path
 * and calls getRushGoods, made synchronous by toBlocking().single(). It then checks both the
 * parsed bean and the query the client actually sent. A failing server must reach the caller as an
 * HttpException.
 */
package com.raldevia.shoppingguide.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.raldevia.shoppingguide.ApiMock;
import com.raldevia.shoppingguide.model.EveryRushGoodsBean;
import com.raldevia.shoppingguide.model.response.ResponseEveryRush;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Rule
    public final ApiMock api = new ApiMock();

    private static Map<String, String> rushParams(String type) {
        // The round type is encoded by RequestParams.encode under an empty-named key. sign then
        // adds app_id, timestamp and sign, the same way the app's callers build this request.
        Map<String, String> params = new HashMap<>();
        params.put("", RequestParams.encode(type));
        return RequestParams.sign(params, RuntimeEnvironment.getApplication());
    }

    @Test
    public void sendsEncodedSignedParametersAndParsesTheBeans() throws Exception {
        // The JSON uses single quotes. server_time is a number, and the bean keeps sale_price as
        // the text "9.9".
        api.bodies.put("/ddq/every", "{'status':0,'data':[{'id':5,'name':'毛巾','start_time':'2026-12-15 10:00:00',"
                + "'server_time':1765792800000,'sale_price':9.9}]}");

        ResponseEveryRush response = ApiClient.create(ApiClient.BASE_URL).getRushGoods(rushParams("每日2")).toBlocking().single();

        EveryRushGoodsBean goods = response.getData().get(0);
        assertEquals(5, goods.getId());
        assertEquals("毛巾", goods.getName());
        assertEquals(1765792800000L, goods.getServer_time());
        assertEquals("9.9", goods.getSale_price());

        Uri sent = api.last("/ddq/every");
        assertEquals("/ddq/every", sent.getPath());
        // The expected value is the fixed output of RequestParams.encode for the type passed in
        // rushParams.
        assertEquals("5q-P5pelMg", sent.getQueryParameter(""));
        assertEquals("com.dataoke.shoppingguide.app773007", sent.getQueryParameter("app_id"));
        // The sign is recomputed here from the pairs joined with & in the order empty key, app_id,
        // timestamp. Because the key is empty, the first pair starts with '='. The hash is
        // SHA-256, written as lowercase two-digit hex. Changing the order, separator or hash in
        // RequestParams.sign breaks this check.
        String signed = "=5q-P5pelMg&app_id=" + sent.getQueryParameter("app_id") + "&timestamp=" + sent.getQueryParameter("timestamp");
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(signed.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b));
        }
        assertEquals(hex.toString(), sent.getQueryParameter("sign"));
    }

    @Test
    public void aFailedAnswerEndsInAnError() {
        // With down set, the mock answers with an error status. map turns any success into null
        // and onErrorReturn passes the error through, so single() yields the Throwable itself. The
        // test expects that Throwable to be an HttpException with code 500.
        api.down = true;
        Throwable error = ApiClient.create(ApiClient.BASE_URL).getRushGoods(rushParams("1"))
                .map(response -> (Throwable) null).onErrorReturn(t -> t).toBlocking().single();
        assertTrue(error instanceof HttpException);
        assertEquals(500, ((HttpException) error).code());
    }
}
