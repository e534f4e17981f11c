package com.talratra.guang.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;

/** Reads the OAID through the MSA SDK and hands it (or the SDK's failure code) to its callback. */
public class MiitHelper {
    private final IdCallback callback;

    public MiitHelper(IdCallback callback) {
        this.callback = callback;
    }

    public void start(Context context) {
        final int[] delivered = {0};
        int code;
        try {
            code = MdidSdkHelper.InitSdk(context, true, (supported, supplier) -> {
                String oaid = supplier == null ? null : supplier.getOAID();
                if (supported && !TextUtils.isEmpty(oaid)) {
                    delivered[0] = 1;
                    callback.onIdAvailable(oaid);
                }
            });
        } catch (Throwable e) {
            code = -1;
        }
        if (delivered[0] == 0) {
            callback.onFailure(code);
        }
    }

    /** The OAID, or the SDK's code when none came. */
    public interface IdCallback {
        void onIdAvailable(String idValue);

        void onFailure(int oaidStatus);
    }
}
