/*
 * Stand-in for the MSA device-identifier (OAID) service: it answers at once as a device with ad
 * tracking limited, whose OAID is all zeros.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {
    public static final String LIMITED_OAID = "00000000-0000-0000-0000-000000000000";

    public interface IdSupplier {
        String getOAID();
    }

    public interface IIdentifierListener {
        void onSupport(IdSupplier supplier);
    }

    /** Returns 0 (the ids are being fetched) and answers the listener. */
    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        listener.onSupport(isGetOAID ? () -> LIMITED_OAID : null);
        return 0;
    }
}
