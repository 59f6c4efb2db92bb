/*
 * Builds query maps for ApiClient. encode is applied to each value first, and sign then adds the
 * app id, a timestamp and a hash of everything. Values must be encoded before sign, because the
 * hash covers the exact strings that are sent.
 */
package com.raldevia.shoppingguide.network;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request parameters as the API takes them.
 */
public class RequestParams {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** A value as the API takes it: URL-safe Base64 of its UTF-8 bytes, without padding. */
    public static String encode(String value) {
        // URL_SAFE uses '-' and '_' in place of '+' and '/', and NO_WRAP keeps out line breaks.
        // For example, "1" becomes "MQ" where plain Base64 gives "MQ==".
        return Base64.encodeToString(value.getBytes(UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * The parameters to send: the given ones, "app_id" (the package name), "timestamp" (seconds)
     * and "sign", the SHA-256 hex of all of these as key=value pairs sorted by key, joined by '&'.
     */
    public static Map<String, String> sign(Map<String, String> params, Context context) {
        // The TreeMap copy sorts keys so the signed text is the same on every run, and it leaves
        // the caller's map unchanged. Any "app_id" or "timestamp" the caller passed is
        // overwritten.
        Map<String, String> signed = new TreeMap<>(params);
        signed.put("app_id", context.getPackageName());
        // Whole seconds by integer division, so 123456 ms gives "123".
        signed.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            // With app_id "a", page "MQ" and timestamp 123, the text is
            // "app_id=a&page=MQ&timestamp=123". "sign" is added only after hashing, so it is never
            // part of its own input.
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(UTF_8))) {
                // Each byte becomes two lowercase hex digits, negative bytes included, so the
                // result is always 64 characters.
                hex.append(String.format("%02x", b));
            }
            signed.put("sign", hex.toString());
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
        return signed;
    }
}
