/*
 * Hands a URL to whatever activity handles viewing it, and waits for that activity's result.
 */
package com.raldevia.shoppingguide.util.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web page; code tells which page it is when the result comes back.
 */
public class UrlOpener {

    public static void open(Activity activity, String url, int code) {
        // The result comes back to the given activity's onActivityResult with this code.
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), code);
    }
}
