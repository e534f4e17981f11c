package cn.shuzilm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the shuzilm (数盟) device-id SDK, which is served only as a native library. It derives stable ids
 * from the device's ANDROID_ID, the app key given to {@link #init} and the id kind, and answers on the main thread
 * as the SDK does; no id before {@link #init}.
 */
public final class Main {
    private static final Map<String, String> CONFIG = new HashMap<>();
    private static volatile String appKey;

    private Main() {
    }

    public static void init(Context context, String key) {
        appKey = key == null ? "" : key;
    }

    public static void setConfig(String key, String value) {
        synchronized (CONFIG) {
            CONFIG.put(key, value);
        }
    }

    /** The query id of this device for a channel. */
    public static void getQueryID(Context context, String channel, String message, int mode, Listener listener) {
        answer(listener, id(context, "query:" + channel));
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        answer(listener, id(context, "anms"));
    }

    public static void getHMSOpenAnmsID(Context context, Listener listener) {
        answer(listener, id(context, "hms"));
    }

    private static String id(Context context, String kind) {
        if (appKey == null) {
            return null;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = kind + '|' + appKey + '|' + androidId + '|' + context.getPackageName();
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    private static void answer(final Listener listener, final String id) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.handler(id));
    }
}
