/*
 * Converts API time strings to epoch milliseconds.
 */
package com.raldevia.shoppingguide.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间换算
 */
public class TimeUtils {

    /** A time as the API writes it, "yyyy-MM-dd HH:mm:ss" in this zone, in ms since 1970. */
    public static long toMillis(String time) {
        try {
            // A new formatter is made on each call, since SimpleDateFormat holds parse state and
            // is not thread-safe; the zone is the device default.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            // Keeps the unparsed text as the message and the parse error as the cause.
            throw new IllegalArgumentException(time, e);
        }
    }
}
