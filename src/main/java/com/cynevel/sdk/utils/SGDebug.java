package com.cynevel.sdk.utils;

import android.util.Log;

/**
 * SDK log. d/i/e/w/v write only when the config's isDebug is on; the print_* forms always write.
 * A leading object gives the tag: a String is the tag itself, anything else its class name.
 */
public class SGDebug {
    private static final String TAG = "SGDebug";
    private static boolean debug = false;

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    private static String tag(Object obj) {
        return obj instanceof String ? (String) obj : obj.getClass().getSimpleName();
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(Object obj, String msg) {
        if (debug) Log.d(tag(obj), msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(Object obj, String msg) {
        if (debug) Log.i(tag(obj), msg);
    }

    public static void e(String msg) {
        if (debug) Log.e(TAG, msg);
    }

    public static void w(String msg) {
        if (debug) Log.w(TAG, msg);
    }

    public static void v(String msg) {
        if (debug) Log.v(TAG, msg);
    }

    public static void print_d(String msg) {
        Log.d(TAG, msg);
    }

    public static void print_i(String msg) {
        Log.i(TAG, msg);
    }

    public static void print_e(String msg) {
        Log.e(TAG, msg);
    }

    public static void print_v(String msg) {
        Log.v(TAG, msg);
    }

    public static void print_w(String msg) {
        print_w(TAG, msg);
    }

    public static void print_w(Object obj, String msg) {
        Log.w(tag(obj), msg);
    }
}
