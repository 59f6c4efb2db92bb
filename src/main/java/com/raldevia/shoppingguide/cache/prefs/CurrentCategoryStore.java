/*
 * Reads and writes one category id in private shared preferences, through static methods that need
 * only a Context.
 */
package com.raldevia.shoppingguide.cache.prefs;

import android.content.Context;

/**
 * The id of the category a push asks to open.
 */
public class CurrentCategoryStore {

    private static final String PREFS = "current_category";
    private static final String KEY_CID = "cid";

    public static String getCurrentCid(Context context) {
        // Returns "-1" until an id has been saved.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CID, "-1");
    }

    public static void saveCurrentCid(Context context, String cid) {
        // apply() writes in the background, but a read right after already sees the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_CID, cid).apply();
    }
}
