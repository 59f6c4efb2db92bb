/*
 * Fixes T to Data, the answer of getRushIntent, whose url Gson fills from the JSON key of the same
 * name.
 */
package com.raldevia.shoppingguide.model.response;

public class ResponseEveryRushIntentData extends ResponseData<ResponseEveryRushIntentData.Data> {

    /** where a rush goods is bought */
    public static class Data {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
