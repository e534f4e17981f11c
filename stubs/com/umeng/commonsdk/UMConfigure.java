package com.umeng.commonsdk;

import android.content.Context;

/** Stand-in for Umeng's UMConfigure (the real SDK reports to Umeng's servers): it records its init arguments. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static volatile String appKey;
    private static volatile String channel;
    private static volatile boolean preInitialized;
    private static volatile boolean initialized;
    private static volatile boolean logEnabled;

    public static void preInit(Context context, String key, String ch) {
        appKey = key;
        channel = ch;
        preInitialized = true;
    }

    /**
     * The device type and push secret are ignored here, while the real init configures the SDK
     * with them.
     */
    public static void init(Context context, String key, String ch, int deviceType, String pushSecret) {
        appKey = key;
        channel = ch;
        initialized = true;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean getInitStatus() {
        return initialized;
    }

    public static boolean isPreInitialized() {
        return preInitialized;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getChannel() {
        return channel;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }
}
