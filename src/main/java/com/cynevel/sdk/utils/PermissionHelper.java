/*
 * A process-wide singleton that requests the runtime permissions listed by a registered
 * PermissionInterface and reports the outcome back to it. setPermissionListener must be called
 * first, because both entry points return silently while no listener is set. requestPermissions
 * asks only for permissions not yet granted. The activity must forward its
 * onRequestPermissionsResult here so the listener hears success or failure.
 */
package com.cynevel.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the listener's permissions that are not yet granted and reports the answer to it.
 */
public class PermissionHelper {
    private static final PermissionHelper instance = new PermissionHelper();
    private PermissionInterface mPermissionListener;

    public static PermissionHelper getInstance() {
        return instance;
    }

    public void setPermissionListener(PermissionInterface permissionListener) {
        mPermissionListener = permissionListener;
    }

    public void requestPermissions(Activity activity) {
        if (mPermissionListener == null) {
            return;
        }
        // Because granted permissions are filtered out, a call made after everything is granted
        // reports success at once and shows no system prompt.
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissionListener.getPermissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            mPermissionListener.requestPermissionsSuccess();
        } else {
            // The listener's request code tags this request so that onRequestPermissionsResult can
            // recognise the answer as its own.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]),
                    mPermissionListener.getPermissionsRequestCode());
        }
    }

    /** Answers for another request code are not this helper's. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mPermissionListener == null || requestCode != mPermissionListener.getPermissionsRequestCode()) {
            return;
        }
        // A single denial fails the whole request and stops the loop. Only when no result is a
        // denial, which includes an empty grantResults array, is success reported.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                SGDebug.d(this, "requestPermissionsFail");
                mPermissionListener.requestPermissionsFail();
                return;
            }
        }
        SGDebug.d(this, "requestPermissionsSuccess");
        mPermissionListener.requestPermissionsSuccess();
    }
}
