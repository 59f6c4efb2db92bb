/*
 * Holds one goods as Gson fills it, with each field named as its JSON key, and feeds one grid row
 * through its getters. Price, coupon and sales count stay strings as sent, so any arithmetic on
 * them needs parsing first.
 */
package com.raldevia.shoppingguide.model;

/**
 * 商品列表中的一件商品, as the API sends it.
 */
public class GoodsNormalBean {

    private String image;
    private String title;
    private int is_tmall;
    private String coupon_value;
    private String price;
    private String sell_num;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public String getPrice() {
        return price;
    }

    public String getSell_num() {
        return sell_num;
    }
}
