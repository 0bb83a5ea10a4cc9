package com.cynevel.sdk.plugin.user;

public interface IEventListener {
    /** The channel offers no account switch, so the game shows its own. */
    void onShowSwitchLoginDialog();
}
