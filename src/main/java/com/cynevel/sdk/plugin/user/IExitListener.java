package com.cynevel.sdk.plugin.user;

import java.util.Map;

public interface IExitListener {
    /** exitParams: isExit "true" when the game is to end at once. */
    void onExit(Map<String, String> exitParams);
}
