/*
 * Gson fills both fields by their JSON names from a getTitleInfo answer.
 */
package com.raldevia.shoppingguide.model.response;

/**
 * The title bar: the logo image and the hot-search text.
 */
public class TitleInfo {

    private String logo;

    private String hot_search;

    public String getLogo() {
        return logo;
    }

    public String getHot_search() {
        return hot_search;
    }
}
