/*
 * Adapts the generic pay plugin interface to ChannelSdk: payments are forwarded to the ChannelSdk
 * singleton, which UserPlugin has already initialised.
 */
package com.ixnora.bridge;

import android.app.Activity;

import com.cynevel.sdk.plugin.pay.IPayCallBack;
import com.cynevel.sdk.plugin.pay.PayParams;
import com.cynevel.sdk.plugin.pay.PayPluginAdapter;

/**
 * Description:支付插件，将支付调用转发给ChannelSdk
 */

public class PayPlugin extends PayPluginAdapter {

	//支付
	@Override
	public void pay(Activity pActivity, PayParams pPayParams, IPayCallBack pPayCallBack) {
		ChannelSdk.getInstance().pay(pActivity, pPayParams, pPayCallBack);
	}

}
