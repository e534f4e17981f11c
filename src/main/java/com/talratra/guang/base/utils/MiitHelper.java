package com.talratra.guang.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.ErrorCode;
import com.bun.miitmdid.core.MdidSdkHelper;

import java.util.concurrent.atomic.AtomicBoolean;

/** Reads the OAID through the MSA SDK and hands it (or the SDK's failure code) to its callback. */
public class MiitHelper {
    private final IdCallback callback;

    public MiitHelper(IdCallback callback) {
        this.callback = callback;
    }

    public void start(Context context) {
        // Makes sure the callback hears at most once, whether the answer comes inside InitSdk or
        // later on the SDK's thread.
        final AtomicBoolean delivered = new AtomicBoolean(false);
        int code;
        try {
            code = MdidSdkHelper.InitSdk(context, true, (supported, supplier) -> {
                String oaid = supplier == null ? null : supplier.getOAID();
                // An unsupported device or an empty OAID calls nothing here, so with INIT_OK or
                // the delay code the callback may never fire.
                if (supported && !TextUtils.isEmpty(oaid) && delivered.compareAndSet(false, true)) {
                    callback.onIdAvailable(oaid);
                }
            });
        } catch (Throwable e) {
            // Any throw, such as missing SDK classes, counts as failure code -1.
            code = -1;
        }
        // The delay code means the answer will come through the listener, so it is no failure.
        if (code != MdidSdkHelper.INIT_OK && code != ErrorCode.INIT_ERROR_RESULT_DELAY && delivered.compareAndSet(false, true)) {
            callback.onFailure(code);
        }
    }

    /** The OAID, or the SDK's code when none came. */
    public interface IdCallback {
        void onIdAvailable(String idValue);

        void onFailure(int oaidStatus);
    }
}
