package com.cynevel.sdk.game.order;

public interface IOrderCallback {
    /** isSend: the server accepted the event. */
    void onCallback(int code, String msg, boolean isSend);
}
