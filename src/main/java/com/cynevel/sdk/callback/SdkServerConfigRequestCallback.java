package com.cynevel.sdk.callback;

/**
 * Callback for the SDK's server config; DataConfigLoader only stores it.
 */
public interface SdkServerConfigRequestCallback {
}
