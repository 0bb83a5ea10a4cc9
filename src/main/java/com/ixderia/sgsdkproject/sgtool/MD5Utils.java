/*
 * Builds request signatures in three steps. The parameters are sorted by name and joined as
 * key=value pairs separated by &, then the key is appended. The resulting UTF-8 text is hashed
 * with MD5 and returned as lower-case hex.
 */
package com.ixderia.sgsdkproject.sgtool;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class MD5Utils {

    /** The lower-case hex MD5 of "k1=v1&k2=v2…" over the parameters sorted by name. */
    public static String getMD5String(Map<String, String> params) {
        return getMD5WithKey(params, "");
    }

    /** As getMD5String, with the key appended to the text before it is hashed. */
    public static String getMD5WithKey(Map<String, String> params, String key) {
        StringBuilder text = new StringBuilder();
        // Copying into a TreeMap sorts the entries by key whatever map type the caller passes, so
        // equal parameters always produce the same text. For example, {b=2, a=1} with key K hashes
        // "a=1&b=2K".
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return md5(text.append(key).toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x pads each byte to two hex digits, so 0x0a becomes "0a" and the result is
                // always 32 characters long.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }
}
