package com.cynevel.sdk.plugin.user;

import android.app.Activity;

import java.util.Map;

/**
 * Base of a channel's user plug-in. UserProxy asks isSupportMethod before the calls a plug-in may
 * not offer (switchLogin, exit, userMainDialog).
 */
public class UserPluginAdapter {
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    public void login(Activity pActivity, Map<String, String> customParams) {
    }

    public void switchLogin(Activity pActivity, Map<String, String> customParams) {
    }

    public void logout(Activity pActivity) {
    }

    public void exit(Activity pActivity, Map<String, String> customParams, IExitListener pExitListener) {
    }

    public void submitExtraData(UserExtraData pUserExtraData) {
    }

    public void userMainDialog(Activity pActivity, Map<String, String> customParams) {
    }
}
