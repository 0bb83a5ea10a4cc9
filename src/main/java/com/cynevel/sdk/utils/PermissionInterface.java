package com.cynevel.sdk.utils;

/**
 * The game's permission needs, asked for at SGProxy.init.
 */
public interface PermissionInterface {
    String[] getPermissions();

    int getPermissionsRequestCode();

    void requestPermissionsSuccess();

    void requestPermissionsFail();
}
