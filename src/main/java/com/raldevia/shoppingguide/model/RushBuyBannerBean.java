/*
 * Gson fills url from the JSON key of the same name.
 */
package com.raldevia.shoppingguide.model;

/**
 * 抢购 banner: the image it shows.
 */
public class RushBuyBannerBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
