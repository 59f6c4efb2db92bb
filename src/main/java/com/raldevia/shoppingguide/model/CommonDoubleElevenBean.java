/*
 * Gson fills image from the JSON key of the same name.
 */
package com.raldevia.shoppingguide.model;

/**
 * 双11 banner: the image it shows.
 */
public class CommonDoubleElevenBean {

    private String image;

    public String getImage() {
        return image;
    }
}
