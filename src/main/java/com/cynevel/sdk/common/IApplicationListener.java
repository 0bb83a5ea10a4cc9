package com.cynevel.sdk.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The application hooks that SGProxy hands on to the channel's application proxy.
 */
public interface IApplicationListener {
    void onProxyCreate(Application application);

    void onProxyLowMemory(Application application);

    void onProxyConfigurationChanged(Application application, Configuration newConfig);

    void onProxyTerminate(Application application);

    void onProxyAttachBaseContext(Application application, Context base);
}
