// Stand-in for the CSJ (Pangle) SDK entry point com.bytedance.sdk.openadsdk.TTAdSdk: init keeps the config,
// start reports success on the main looper when an app id was given.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * init only stores the config and the application context. start marks the SDK as started whenever
 * the app id is non-empty, without checking the id itself.
 */
public final class TTAdSdk {
    static final int ERROR_NOT_INIT = 4000;
    private static TTAdConfig config;
    private static Context appContext;
    private static boolean started;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        appContext = context.getApplicationContext();
        config = adConfig;
    }

    public static void start(Callback callback) {
        final boolean ok = config != null && !TextUtils.isEmpty(config.getAppId());
        started = ok;
        StandIn.post(() -> {
            if (callback == null) {
                return;
            }
            if (ok) {
                callback.success();
            } else {
                callback.fail(ERROR_NOT_INIT, "init with no app id");
            }
        });
    }

    /**
     * Only the data string is copied into the stored config.
     */
    public static void updateAdConfig(TTAdConfig update) {
        if (config != null && update != null) {
            config.setData(update.getData());
        }
    }

    public static boolean isInitSuccess() {
        return started;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    static TTAdConfig getConfig() {
        return config;
    }

    static Context getContext() {
        return appContext;
    }
}
