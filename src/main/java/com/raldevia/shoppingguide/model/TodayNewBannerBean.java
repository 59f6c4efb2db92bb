/*
 * Gson fills image from the JSON key of the same name.
 */
package com.raldevia.shoppingguide.model;

/**
 * 今日上新 banner: the image it shows.
 */
public class TodayNewBannerBean {

    private String image;

    public String getImage() {
        return image;
    }
}
