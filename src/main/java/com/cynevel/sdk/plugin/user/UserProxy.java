package com.cynevel.sdk.plugin.user;

import android.app.Activity;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.utils.SGDebug;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the game's user calls to the channel's user plug-in, named by "userPlugin" in
 * sg_sdk_params.json and created at SGProxy.init.
 */
public class UserProxy {
    private static final UserProxy instance = new UserProxy();
    private UserPluginAdapter mUserPlugin;
    /** The game draws its own exit prompt. */
    private boolean hasExitDialog;

    public static UserProxy getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        mUserPlugin = (UserPluginAdapter) SGProxy.getInstance().createPlugin(activity, "userPlugin");
    }

    public void setHasExitDialog(boolean hasExitDialog) {
        this.hasExitDialog = hasExitDialog;
    }

    public void login(Activity activity, Map<String, String> customParams) {
        mUserPlugin.login(activity, customParams);
    }

    /** The plug-in gets isSwitchUserAccount=true; without one the game is asked to switch. */
    public void switchLogin(Activity activity, Map<String, String> customParams) {
        if (mUserPlugin.isSupportMethod("switchLogin")) {
            Map<String, String> params = customParams == null ? new HashMap<String, String>() : customParams;
            params.put("isSwitchUserAccount", "true");
            mUserPlugin.switchLogin(activity, params);
        } else {
            SGProxy.getInstance().getEventListener().onShowSwitchLoginDialog();
        }
    }

    public void logout(Activity activity) {
        mUserPlugin.logout(activity);
    }

    /** Without a channel exit, the game either shows its exit prompt or ends at once. */
    public void exit(Activity activity, Map<String, String> customParams, IExitListener exitListener) {
        if (mUserPlugin.isSupportMethod("exit")) {
            mUserPlugin.exit(activity, customParams, exitListener);
        } else {
            Map<String, String> params = customParams == null ? new HashMap<String, String>() : customParams;
            if (!hasExitDialog) {
                params.put("isExit", "true");
            }
            exitListener.onExit(params);
        }
    }

    public void userMainDialog(Activity activity, Map<String, String> customParams) {
        if (mUserPlugin.isSupportMethod("userMainDialog")) {
            mUserPlugin.userMainDialog(activity, customParams);
        } else {
            SGDebug.d(this, "userMainDialog is not offered by this channel");
        }
    }
}
