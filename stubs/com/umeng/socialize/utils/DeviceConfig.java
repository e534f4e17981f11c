package com.umeng.socialize.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for Umeng social SDK's DeviceConfig: the device id is the ANDROID_ID; the MAC address is the fixed
 * value Android reports to apps since 6.0.
 */
public class DeviceConfig {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMac(Context context) {
        return "02:00:00:00:00:00";
    }
}
