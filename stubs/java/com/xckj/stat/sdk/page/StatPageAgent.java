/*
 * Stand-in for the usage statistics service's page calls (com.xckj.stat.sdk), which is not
 * rebuilt here: it only logs each call.
 */
package com.xckj.stat.sdk.page;

import android.util.Log;

public class StatPageAgent {

    private static final String TAG = "StatSdk";

    /** A page starts. */
    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    /** The page started last ends. */
    public static void onPageEnd() {
        Log.d(TAG, "page end");
    }
}
