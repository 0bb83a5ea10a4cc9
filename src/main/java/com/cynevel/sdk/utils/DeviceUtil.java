/*
 * Holds static helpers that are independent of each other. Meta-data is read through
 * DataConfigLoader, the device id is kept with IxnoRaSharedUtils, and the OAID lives in a static
 * field set by setOAID. Helpers that catch failures return "" instead of throwing.
 */
package com.cynevel.sdk.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cynevel.sdk.common.DataConfigLoader;

import java.util.UUID;

/**
 * Device and app facts sent to the SDK's servers. App key and channel come from the manifest's
 * meta-data; a value the device refuses to give is "".
 */
public class DeviceUtil {
    public static final String META_APP_KEY = "SG_APPKEY";
    public static final String META_CHANNEL = "SG_CHANNEL";
    private static final String KEY_DEVICE_ID = "device_id";
    /**
     * Shared by the whole process and "" until setOAID is called.
     */
    private static String sOAID = "";

    public static String getMetaData(Context context, String key) {
        Object value = DataConfigLoader.getInstance().getManifestMetaData(context).get(key);
        // A missing key gives "". A non-string value, such as the number 123, becomes "123"
        // through String.valueOf.
        return value != null ? String.valueOf(value) : "";
    }

    public static String getAppKey(Context context) {
        return getMetaData(context, META_APP_KEY);
    }

    public static String getChannel(Context context) {
        return getMetaData(context, META_CHANNEL);
    }

    public static String getIMEI(Context context) {
        // The catch turns a refused permission or a missing service into "".
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei != null ? imei : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** A random id made on first use and kept for this install. */
    public static String getNewDeviceId(Context context) {
        String deviceId = IxnoRaSharedUtils.getString(context, KEY_DEVICE_ID);
        // isEmpty treats null and "" alike, so either one makes a new UUID.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            // Stored before it is returned, so later calls get the same id until the app's stored
            // data is cleared.
            IxnoRaSharedUtils.putString(context, KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    public static String getOSType() {
        return "android";
    }

    public static String getVersionName(Context context) {
        try {
            // A package lookup failure is caught and gives "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSdkVersion() {
        // A fixed string, the same whatever the device.
        return "1.3.6";
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOAID(Context context) {
        // The context is ignored; the value is whatever setOAID last stored.
        return sOAID;
    }

    public static void setOAID(String oaid) {
        // Null is stored as "", so getOAID never returns null.
        sOAID = oaid != null ? oaid : "";
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId != null ? androidId : "";
    }

    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // The catch also covers a missing Wi-Fi service, returning "".
            String mac = wifi.getConnectionInfo().getMacAddress();
            return mac != null ? mac : "";
        } catch (Exception e) {
            return "";
        }
    }
}
