package com.ixderia.sgsdkproject.sgtool;

import android.content.Context;

/**
 * The tool layer's name for the SDK's DeviceUtil; it hands on to com.cynevel.sdk.utils.DeviceUtil.
 */
public class DeviceUtil {
    public static final String META_UMENG_CHANNEL = "UMENG_CHANNEL";

    public static String getAppKey(Context context) {
        return com.cynevel.sdk.utils.DeviceUtil.getAppKey(context);
    }

    public static String getUmengChannel(Context context) {
        return com.cynevel.sdk.utils.DeviceUtil.getMetaData(context, META_UMENG_CHANNEL);
    }
}
