/*
 * Describes the API as a Retrofit interface. create turns it into a client whose methods return
 * RxJava Observables, and Gson turns each JSON answer into the declared model type. The base URL
 * can be replaced by a system property, through baseUrl, which EditorSayPresenter also uses for
 * its web page. Every method takes the map built by RequestParams.sign. Callers build a new client
 * for each request and subscribe to run it.
 */
package com.raldevia.shoppingguide.network;

import com.raldevia.shoppingguide.model.GoodsNormalBean;
import com.raldevia.shoppingguide.model.db.Today_Classify;
import com.raldevia.shoppingguide.model.response.FloatAd;
import com.raldevia.shoppingguide.model.response.GoodsPage;
import com.raldevia.shoppingguide.model.response.ResponseData;
import com.raldevia.shoppingguide.model.response.ResponseEveryRush;
import com.raldevia.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.raldevia.shoppingguide.model.response.RushRound;
import com.raldevia.shoppingguide.model.response.TitleInfo;
import com.raldevia.shoppingguide.model.response.VersionInfo;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The shop's API: each call takes the parameters that RequestParams.sign returns.
 */
public interface ApiClient {

    String BASE_URL = "http://mapi.shopguide.example/";

    /** The system property that, when set, replaces every base URL the code names. */
    String BASE_URL_PROPERTY = "shopguide.api";

    /**
     * Builds a new Retrofit client on every call; nothing is cached between requests. The request
     * behind a returned Observable is sent only when something subscribes to it.
     */
    static ApiClient create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiClient.class);
    }

    /**
     * Returns the property's value when it is set and given otherwise. Retrofit requires the base
     * URL to end with '/', because the relative paths below are joined to it.
     */
    static String baseUrl(String given) {
        return System.getProperty(BASE_URL_PROPERTY, given);
    }

    /** 抢购商品 of one type */
    @GET("ddq/every")
    Observable<ResponseEveryRush> getRushGoods(@QueryMap Map<String, String> params);

    /** the link of one rush goods */
    @GET("ddq/link")
    Observable<ResponseEveryRushIntentData> getRushIntent(@QueryMap Map<String, String> params);

    /** 整点抢购的场次 */
    @GET("ddq/rounds")
    Observable<ResponseData<List<RushRound>>> getRushRounds(@QueryMap Map<String, String> params);

    /** 今日上新 categories */
    @GET("today/classify")
    Observable<ResponseData<List<Today_Classify>>> getTodayClassify(@QueryMap Map<String, String> params);

    /** the title bar: logo and hot-search text */
    @GET("today/title")
    Observable<ResponseData<TitleInfo>> getTitleInfo(@QueryMap Map<String, String> params);

    /** one page of goods: "cid", "sort" and "page" */
    @GET("goods/list")
    Observable<ResponseData<GoodsPage>> getGoodsPage(@QueryMap Map<String, String> params);

    /**
     * The float ad's image and link.
     */
    @GET("ad/float")
    Observable<ResponseData<FloatAd>> getFloatAd(@QueryMap Map<String, String> params);

    /**
     * The latest version, read through version_name.
     */
    @GET("version")
    Observable<ResponseData<VersionInfo>> getVersion(@QueryMap Map<String, String> params);

    /** 昨日精选 */
    @GET("goods/yesterday")
    Observable<ResponseData<List<GoodsNormalBean>>> getYesterday(@QueryMap Map<String, String> params);
}
