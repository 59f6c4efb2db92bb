/*
 * Gson fills url from the JSON key of the same name.
 */
package com.raldevia.shoppingguide.model;

/**
 * 咚咚抢 banner: the image it shows.
 */
public class DdqBannerBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
