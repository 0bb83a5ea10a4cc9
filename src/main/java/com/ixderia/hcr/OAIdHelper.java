package com.ixderia.hcr;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.cynevel.sdk.utils.SGDebug;

/**
 * Asks the MSA device-identifier service (native library lib) for the OAID and reports it, or ""
 * where none is given, through AppIdsUpdater.onIdsValid.
 */
public class OAIdHelper {

    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }

    private final AppIdsUpdater _listener;

    public OAIdHelper(AppIdsUpdater callback, String lib) {
        System.loadLibrary(lib);
        _listener = callback;
    }

    public void getDeviceIds(Context cxt) {
        int code = MdidSdkHelper.InitSdk(cxt, true, supplier ->
                _listener.onIdsValid(supplier != null ? supplier.getOAID() : ""));
        SGDebug.d(this, "MdidSdkHelper.InitSdk: " + code);
    }
}
