/*
 * Gson fills cid and title from the JSON keys of the same names, from a getTodayClassify answer.
 */
package com.raldevia.shoppingguide.model.db;

/**
 * 今日上新 category.
 */
public class Today_Classify {

    private String cid;

    private String title;

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }
}
