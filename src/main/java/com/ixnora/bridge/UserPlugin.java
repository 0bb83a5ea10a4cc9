/*
 * Adapts the generic user plugin interface to ChannelSdk. Constructing it captures the current
 * activity from SGProxy and initialises ChannelSdk with the SDK params. After that, login, switch
 * account, exit and extra-data calls are forwarded to the ChannelSdk singleton.
 */
package com.ixnora.bridge;

import android.app.Activity;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.plugin.user.IExitListener;
import com.cynevel.sdk.plugin.user.UserExtraData;
import com.cynevel.sdk.plugin.user.UserPluginAdapter;
import com.cynevel.sdk.utils.Arrays;
import com.cynevel.sdk.utils.SGDebug;

import java.util.Map;

/**
 * Description:用户插件，将用户相关调用转发给ChannelSdk
 */

public class UserPlugin extends UserPluginAdapter {
	private Activity mActivity = null;
	/**
	 * Names that isSupportMethod reports as supported; logout and submitExtraData are overridden
	 * but not listed.
	 */
	private String[] supportedMethods = { "login", "switchLogin", "exit"};

	/**
	 * DYUserPlugin
	 * 1、获取当前所在Activity
	 * 2、渠道初始化操作
	 */
	public UserPlugin() {
		// Creating the plugin triggers ChannelSdk.init, so the channel is set up only once an
		// instance exists.
		SGDebug.i(this, "DYUserPlugin()");
		//获取当前所在Activity
		mActivity = SGProxy.getInstance().getActivity();
		//登录初始化
		ChannelSdk.getInstance().init(mActivity, SGProxy.getInstance().getSDKParamsJSON(mActivity));
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}

	// 登录
	@Override
	public void login(Activity pActivity, Map<String, String> customParams) {
		ChannelSdk.getInstance().login(pActivity, customParams);
	}

	// 切换账号
	@Override
	public void switchLogin(Activity pActivity, Map<String, String> customParams) {
		ChannelSdk.getInstance().switchLogin(pActivity, customParams);
	}

	//登出
	@Override
	public void logout(Activity pActivity) {
		// Logout only notifies SGProxy with true; ChannelSdk's session is left as it was, so pay
		// and exit still see a login.
		SGProxy.getInstance().notifyLogout(true);
	}

	//游戏退出
	@Override
	public void exit(Activity pActivity, Map<String, String> customParams,IExitListener pExitListener) {
		ChannelSdk.getInstance().exit(pActivity, customParams,pExitListener);
	}

	//渠道提交设备，角色，服务器相关信息的统计数据接口
	@Override
	public void submitExtraData(UserExtraData pUserExtraData) {
		ChannelSdk.getInstance().submitExtraData(pUserExtraData);
	}

}
