/*
 * Gson fills img_url from the JSON key of the same name.
 */
package com.raldevia.shoppingguide.model.db;

/**
 * 广告推广: the image it shows.
 */
public class Ad_Popularize_Data {

    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}
