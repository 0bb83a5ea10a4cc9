/*
 * Routes three streams of calls through one shared instance. Application hooks go to the listener
 * built from the "applicationProxy" entry of the SDK params. init stores the game's activity and
 * login listener, then sets up the user and pay plug-ins, the server config and the permission
 * request. Activity callbacks fan out to every registered ActivityListenerAdapter.
 * onAppAttachBaseContext must run before the config flags can read true, and init must run before
 * getActivity, isLandscape, runOnUiThread or the notify methods, which use the stored activity and
 * listener.
 */
package com.cynevel.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.cynevel.sdk.common.ActivityListenerAdapter;
import com.cynevel.sdk.common.DataConfigLoader;
import com.cynevel.sdk.common.IApplicationListener;
import com.cynevel.sdk.plugin.pay.PayProxy;
import com.cynevel.sdk.plugin.user.IEventListener;
import com.cynevel.sdk.plugin.user.IUserListener;
import com.cynevel.sdk.plugin.user.UserInfos;
import com.cynevel.sdk.plugin.user.UserProxy;
import com.cynevel.sdk.utils.PermissionHelper;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The SDK's hub. The application's hooks go to the application proxy named in
 * sg_sdk_params.json; init keeps the game's activity and login listener and creates the channel's
 * plug-ins; the activity's callbacks go to every registered listener.
 */
public class SGProxy {
    /**
     * Created eagerly when the class loads, so every caller of getInstance shares the same fields
     * below.
     */
    private static final SGProxy instance = new SGProxy();

    /**
     * Set only in onAppAttachBaseContext; until then isConfigOn sees null and every flag reads
     * false.
     */
    private KJSONObject mSDKParams;
    /**
     * Null when createPlugin failed, which is why each application hook checks it first.
     */
    private IApplicationListener mApplicationListener;
    private Activity mActivity;
    private IUserListener mUserListener;
    private IEventListener mEventListener;
    /**
     * False until setServerNotifyDeliverGoods is called; only stored and returned here.
     */
    private boolean isServerNotifyDeliverGoods;
    /**
     * Kept in registration order with no equal entries twice, so each callback reaches each
     * listener once.
     */
    private final List<ActivityListenerAdapter> mActivityListeners = new ArrayList<>();

    /**
     * Lets every activity callback share the loop in forEachListener, passing a method reference
     * or lambda for the call to make.
     */
    private interface ListenerCall {
        void on(ActivityListenerAdapter listener);
    }

    public static SGProxy getInstance() {
        return instance;
    }

    /********** application **********/
    public void onAppAttachBaseContext(Application application, Context base) {
        // Loaded from the base context because this hook runs before the application's onCreate,
        // and before setDebug so the isDebug entry is already readable.
        mSDKParams = DataConfigLoader.getInstance().loadSDKParamsJSON(base);
        SGDebug.setDebug(isConfigOn("isDebug"));
        // The cast is outside createPlugin's try, so a class of the wrong type throws here instead
        // of returning null.
        mApplicationListener = (IApplicationListener) createPlugin(base, "applicationProxy");
        if (mApplicationListener != null) {
            mApplicationListener.onProxyAttachBaseContext(application, base);
        }
    }

    public void onAppCreate(Application application) {
        if (mApplicationListener != null) {
            mApplicationListener.onProxyCreate(application);
        }
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        if (mApplicationListener != null) {
            mApplicationListener.onProxyConfigurationChanged(application, newConfig);
        }
    }

    public void onAppLowMemory(Application application) {
        if (mApplicationListener != null) {
            mApplicationListener.onProxyLowMemory(application);
        }
    }

    public void onAppTerminate(Application application) {
        if (mApplicationListener != null) {
            mApplicationListener.onProxyTerminate(application);
        }
    }

    /** An instance of the class that sg_sdk_params.json names under key, or null. */
    public Object createPlugin(Context context, String key) {
        // Reads through DataConfigLoader, not the mSDKParams field, so this does not depend on
        // onAppAttachBaseContext having stored it.
        String className = getSDKParamsJSON(context).getString(key);
        try {
            // Needs a public no-argument constructor; any failure to find or build the class is
            // logged and turns into null.
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            SGDebug.print_e("createPlugin " + key + " (" + className + "): " + e);
            return null;
        }
    }

    /********** game **********/
    public void init(Activity activity, IUserListener userListener) {
        // Stored before the plug-ins are created, so getActivity already returns this activity
        // while they initialise.
        mActivity = activity;
        mUserListener = userListener;
        UserProxy.getInstance().init(activity);
        PayProxy.getInstance().init(activity);
        DataConfigLoader.getInstance().initServerConfigData(activity);
        // The player's answer comes back through onRequestPermissionsResult below.
        PermissionHelper.getInstance().requestPermissions(activity);
    }

    public Activity getActivity() {
        return mActivity;
    }

    public KJSONObject getSDKParamsJSON(Context context) {
        return DataConfigLoader.getInstance().loadSDKParamsJSON(context);
    }

    private boolean isConfigOn(String key) {
        // Only the exact string "true" counts: a missing key falls back to "false", and "TRUE" or
        // "1" also give false.
        return mSDKParams != null && "true".equals(mSDKParams.getString(key, "false"));
    }

    public boolean isTestServer() {
        return isConfigOn("isTestServer");
    }

    public boolean isQP() {
        return isConfigOn("isQP");
    }

    public boolean isNeedLogin() {
        return isConfigOn("isNeedLogin");
    }

    public boolean isLandscape() {
        // Throws if init has not stored an activity yet.
        return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void setServerNotifyDeliverGoods(boolean serverNotifyDeliverGoods) {
        isServerNotifyDeliverGoods = serverNotifyDeliverGoods;
    }

    public boolean isServerNotifyDeliverGoods() {
        return isServerNotifyDeliverGoods;
    }

    public void setEventListener(IEventListener eventListener) {
        mEventListener = eventListener;
    }

    public IEventListener getEventListener() {
        return mEventListener;
    }

    /**
     * The activity posts the runnable to its UI thread, or runs it at once when already on that
     * thread.
     */
    public void runOnUiThread(Runnable runnable) {
        mActivity.runOnUiThread(runnable);
    }

    public void notifyLoginSuccess(UserInfos userInfos, Map<String, String> extInfo) {
        mUserListener.onLoginSuccess(userInfos, extInfo);
    }

    public void notifyLoginFail(int code, Map<String, String> extInfo) {
        // The message is a fixed prefix followed by the code, so code 5 gives the prefix then "5".
        mUserListener.onLoginFail(code, "登录失败:" + code, extInfo);
    }

    public void notifyLogout(boolean isSuccess) {
        mUserListener.onLogout(isSuccess);
    }

    /********** activity callbacks **********/
    public void registerActivityListener(ActivityListenerAdapter listener) {
        // contains compares with equals, so registering the same listener again changes nothing.
        if (!mActivityListeners.contains(listener)) {
            mActivityListeners.add(listener);
        }
    }

    private void forEachListener(ListenerCall call) {
        // Iterates over a copy, so a listener that registers another during a callback does not
        // break the loop; the new one gets only later events.
        for (ActivityListenerAdapter listener : new ArrayList<>(mActivityListeners)) {
            call.on(listener);
        }
    }

    public void onStart() {
        forEachListener(ActivityListenerAdapter::onStart);
    }

    public void onResume() {
        forEachListener(ActivityListenerAdapter::onResume);
    }

    public void onPause() {
        forEachListener(ActivityListenerAdapter::onPause);
    }

    public void onStop() {
        forEachListener(ActivityListenerAdapter::onStop);
    }

    public void onRestart() {
        forEachListener(ActivityListenerAdapter::onRestart);
    }

    public void onDestroy() {
        forEachListener(ActivityListenerAdapter::onDestroy);
    }

    public void onBackPressed() {
        forEachListener(ActivityListenerAdapter::onBackPressed);
    }

    public void onNewIntent(Intent intent) {
        forEachListener(listener -> listener.onNewIntent(intent));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        forEachListener(listener -> listener.onActivityResult(requestCode, resultCode, data));
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        forEachListener(listener -> listener.onWindowFocusChanged(hasFocus));
    }

    public void onSaveInstanceState(Bundle outState) {
        forEachListener(listener -> listener.onSaveInstanceState(outState));
    }

    public void onConfigurationChanged(Configuration newConfig) {
        forEachListener(listener -> listener.onConfigurationChanged(newConfig));
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionHelper sees the result before any registered listener does.
        PermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        forEachListener(listener -> listener.onRequestPermissionsResult(requestCode, permissions, grantResults));
    }
}
