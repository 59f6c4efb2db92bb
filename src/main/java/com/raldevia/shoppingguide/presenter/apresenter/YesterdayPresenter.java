/*
 * Fetches yesterday's picks once on request and keeps them in a static list. The footer view
 * holder's static layout supplies the Context for signing and is hidden on success. The request
 * runs on an IO thread and its answer arrives on the main thread, where the view may be touched.
 */
package com.raldevia.shoppingguide.presenter.apresenter;

import android.view.View;
import android.widget.LinearLayout;

import com.raldevia.shoppingguide.adapter.holder.XbtjFooterVH;
import com.raldevia.shoppingguide.model.GoodsNormalBean;
import com.raldevia.shoppingguide.model.response.ResponseData;
import com.raldevia.shoppingguide.network.ApiClient;
import com.raldevia.shoppingguide.network.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 昨日精选: loaded from the footer of the recommendation list.
 */
public class YesterdayPresenter {

    /**
     * Replaced, not refilled, when an answer arrives, so code still holding the old list keeps the
     * old goods.
     */
    public static List<GoodsNormalBean> yesterdayGoods = new ArrayList<>();

    /**
     * Once yesterday's picks arrive they are kept here and the footer's "load yesterday" panel
     * hides; after a failure it stays.
     */
    public static void loadYesterday() {
        // Read when the call starts, so the footer holder must have set it by then; its context
        // signs the request.
        final LinearLayout yesterdayLayout = XbtjFooterVH.yesterdayLayout;
        ApiClient.create(ApiClient.BASE_URL).getYesterday(RequestParams.sign(new HashMap<String, String>(), yesterdayLayout.getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResponseData<List<GoodsNormalBean>>>() {
                            @Override
                            public void call(ResponseData<List<GoodsNormalBean>> response) {
                                // A non-zero status changes nothing, so the panel stays and the
                                // old list is kept.
                                if (response.getStatus() == 0) {
                                    yesterdayGoods = response.getData();
                                    yesterdayLayout.setVisibility(View.GONE);
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A network or parse failure is only logged; the panel stays so
                                // the user can try again.
                                throwable.printStackTrace();
                            }
                        }
                );
    }
}
