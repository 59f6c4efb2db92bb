/*
 * Shows a short toast through a static context, so callers need no activity at hand.
 */
package com.raldevia.shoppingguide.ui.widget.toast;

import android.widget.Toast;

import com.raldevia.shoppingguide.ui.activity.IndexActivity;

/**
 * Short toasts, on the application context that IndexActivity keeps.
 */
public class ToastHelper {

    public static void show(String text) {
        // IndexActivity.appContext must be set before the first call.
        Toast.makeText(IndexActivity.appContext, text, Toast.LENGTH_SHORT).show();
    }
}
