// Stand-in for the Kuaishou SDK entry point com.kwad.sdk.api.KsAdSDK: init keeps the config (an app id is
// required); the load manager exists only after a successful init, as in the SDK.
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public final class KsAdSDK {
    private static Context appContext;
    private static SdkConfig config;
    private static KsLoadManager loadManager;
    private static boolean personalRecommend = true;

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig sdkConfig) {
        if (context == null || sdkConfig == null || TextUtils.isEmpty(sdkConfig.appId)) {
            return false;
        }
        appContext = context.getApplicationContext();
        config = sdkConfig;
        loadManager = new KsLoadManager(appContext, sdkConfig);
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static void setPersonalRecommend(boolean enable) {
        personalRecommend = enable;
    }

    public static boolean isPersonalRecommend() {
        return personalRecommend;
    }

    /** The version of this stand-in. */
    public static String getSDKVersion() {
        return "3.3.0-standin";
    }

    public static Context getContext() {
        return appContext;
    }

    public static SdkConfig getConfig() {
        return config;
    }
}
