package com.cynevel.sdk.plugin.pay;

import android.app.Activity;

/**
 * Base of a channel's pay plug-in.
 */
public class PayPluginAdapter {
    public void pay(Activity pActivity, PayParams pPayParams, IPayCallBack pPayCallBack) {
    }
}
