/*
 * Reads an entire InputStream into memory and returns it as UTF-8 text.
 */
package com.cynevel.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class SDKTools {

    /** Reads the whole stream as UTF-8 text; the caller closes it. */
    public static String inputStreamToString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // Decoding happens once, after all bytes are collected, so a multi-byte character split
        // across two 4096-byte reads still decodes intact.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
