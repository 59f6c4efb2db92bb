/*
 * Writes debug lines to logcat, under one fixed tag or under a tag the caller gives.
 */
package com.raldevia.shoppingguide.util.log;

import android.util.Log;

/**
 * Debug log of the pages' stat events.
 */
public class StatLogger {

    private static final String TAG = "StatLogger";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    /**
     * Lets a caller file events under its own tag instead of the shared one.
     */
    public static void logTag(String tag, String message) {
        Log.d(tag, message);
    }
}
