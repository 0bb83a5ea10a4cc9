package com.cynevel.sdk.common;

/**
 * Callback for the game's server config; DataConfigLoader only stores it.
 */
public interface CpServerConfigRequestCallback {
}
