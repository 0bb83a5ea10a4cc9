package com.cynevel.sdk.plugin.user;

import java.util.Map;

/**
 * The game's listener for login results, given to SGProxy.init.
 */
public interface IUserListener {
    void onLoginSuccess(UserInfos userInfos, Map<String, String> extInfo);

    void onLoginFail(int loginType, String message, Map<String, String> extInfo);

    void onLogout(boolean isSuccess);
}
