/*
 * Formats API numbers and time units for display.
 */
package com.raldevia.shoppingguide.util.format;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * 价格、数量、时间的显示格式
 */
public class PriceFormatter {

    /**
     * A number as sent by the API, without trailing zeros: "19.90" shows as "19.9", "20.00" as
     * "20". Text that is no number shows as it is.
     */
    public static String format(String number) {
        try {
            // toPlainString keeps whole numbers out of exponent form: "100" strips to 1E+2 but
            // still prints "100".
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return number;
        }
    }

    /** Two digits: 5 shows as "05". */
    public static String formatTimeUnit(int value) {
        // Wider values keep all their digits, e.g. 123 shows as "123".
        return String.format(Locale.US, "%02d", value);
    }
}
