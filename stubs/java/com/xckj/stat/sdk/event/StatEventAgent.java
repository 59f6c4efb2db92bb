/*
 * Stand-in for the usage statistics service's event call (com.xckj.stat.sdk), which is not
 * rebuilt here: it only logs each event.
 */
package com.xckj.stat.sdk.event;

import android.content.Context;
import android.util.Log;

public class StatEventAgent {

    public static void onEvent(Context context, String eventId, String label) {
        Log.d("StatSdk", "event " + eventId + " " + label);
    }
}
