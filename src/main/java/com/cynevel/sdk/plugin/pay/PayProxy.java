package com.cynevel.sdk.plugin.pay;

import android.app.Activity;

import com.cynevel.sdk.SGProxy;

/**
 * Hands the game's payments to the channel's pay plug-in, named by "payPlugin" in
 * sg_sdk_params.json and created at SGProxy.init.
 */
public class PayProxy {
    private static final PayProxy instance = new PayProxy();
    private PayPluginAdapter mPayPlugin;

    public static PayProxy getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        mPayPlugin = (PayPluginAdapter) SGProxy.getInstance().createPlugin(activity, "payPlugin");
    }

    public void pay(Activity activity, PayParams payParams, IPayCallBack payCallBack) {
        mPayPlugin.pay(activity, payParams, payCallBack);
    }
}
