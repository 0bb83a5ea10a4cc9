package com.cynevel.sdk.game.channel;

public interface ISGLoginCallback {
    /** loginData is null unless the server bound the login. */
    void onCallback(boolean logined, VoSGLoginData loginData, String message);
}
