/*
 * Wraps every API answer. Gson fills data with the type named by T at the call's declared return
 * type. GoodsPageList and YesterdayPresenter treat any status other than 0 as no data.
 */
package com.raldevia.shoppingguide.model.response;

/**
 * An API answer: status 0 when it holds data.
 */
public class ResponseData<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
