/*
 * Holds the data of a getGoodsPage answer. GoodsPageList appends list to what it already shows and
 * keeps loading next pages while it holds fewer goods than total.
 */
package com.raldevia.shoppingguide.model.response;

import com.raldevia.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * One page of goods, with the page size and how many goods match in all.
 */
public class GoodsPage {

    private int total;

    private int page_size;

    private List<GoodsNormalBean> list;

    public int getTotal() {
        return total;
    }

    public int getPage_size() {
        return page_size;
    }

    public List<GoodsNormalBean> getList() {
        return list;
    }
}
