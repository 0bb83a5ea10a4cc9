/*
 * Persists the SDK's province and city ids in a private SharedPreferences file named ixnora_sdk,
 * with every write going through putString and getString reading values back. Writes use apply, so
 * they are queued rather than written to disk before the call returns.
 */
package com.cynevel.sdk.utils;

import android.content.Context;

/**
 * Values the SDK keeps across starts, in its own SharedPreferences file.
 */
public class IxnoRaSharedUtils {
    private static final String FILE_NAME = "ixnora_sdk";
    private static final String KEY_PROVINCE_ID = "province_id";
    private static final String KEY_CITY_ID = "city_id";

    public static void setProvinceId(Context context, String provinceId) {
        putString(context, KEY_PROVINCE_ID, provinceId);
    }

    public static void setCityId(Context context, String cityId) {
        putString(context, KEY_CITY_ID, cityId);
    }

    static void putString(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        SGDebug.d("saved " + key + "=" + value);
    }

    static String getString(Context context, String key) {
        // A key that was never written reads as "", the same as a saved empty value.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
