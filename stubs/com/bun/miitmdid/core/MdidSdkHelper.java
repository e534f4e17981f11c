package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the MSA OAID SDK (an AAR with native code and a certificate, not served). {@link #InitSdk} answers at
 * once with an OAID derived from ANDROID_ID and returns the SDK's "success" code; without an ANDROID_ID it reports
 * "not supported" and the SDK's "device not supported" code.
 */
public final class MdidSdkHelper {
    public static final int INIT_OK = 1008610;
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean logging, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final boolean supported = androidId != null && !androidId.isEmpty();
        final String oaid = supported
                ? UUID.nameUUIDFromBytes(("oaid|" + androidId).getBytes(StandardCharsets.UTF_8)).toString() : "";
        listener.OnSupport(supported, new IdSupplier() {
            @Override
            public boolean isSupported() {
                return supported;
            }

            @Override
            public String getOAID() {
                return oaid;
            }
        });
        return supported ? INIT_OK : INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
