/*
 * Holds the logged-in user's id, token, names and avatar. Each field starts as "", so a getter
 * returns null only after a setter was given null.
 */
package com.cynevel.sdk.plugin.user;

/**
 * The logged-in user as the SDK's server bound it.
 */
public class UserInfos {
    private String userId = "";
    private String token = "";
    private String userName = "";
    private String nickName = "";
    private String avatarUrl = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
