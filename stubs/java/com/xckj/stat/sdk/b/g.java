/*
 * Stand-in for the usage statistics service's page calls (com.xckj.stat.sdk), which is not
 * rebuilt here: it only logs each call.
 */
package com.xckj.stat.sdk.b;

import android.util.Log;

public class g {

    private static final String TAG = "StatSdk";

    /** A page starts. */
    public static void b(String page) {
        Log.d(TAG, "page start " + page);
    }

    /** The page started last ends. */
    public static void d() {
        Log.d(TAG, "page end");
    }
}
