/*
 * Gson fills both fields from the JSON keys of the same names, from a getFloatAd answer.
 */
package com.raldevia.shoppingguide.model.response;

/**
 * The float ad: its image and the link it opens.
 */
public class FloatAd {

    private String image;

    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
