/*
 * Fixes T to a list of rush goods, so Gson knows the element type to build.
 */
package com.raldevia.shoppingguide.model.response;

import com.raldevia.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * Has no members; it exists only to name the generic type.
 */
public class ResponseEveryRush extends ResponseData<List<EveryRushGoodsBean>> {
}
