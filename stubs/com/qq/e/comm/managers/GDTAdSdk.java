// Stand-in for the GDT (Tencent Ads) SDK entry point com.qq.e.comm.managers.GDTAdSdk: init keeps the app id; the
// manager gives a buyer id for server bidding and shows the open/install dialog of a downloaded app.
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public final class GDTAdSdk {
    private static Context appContext;
    private static String appId;
    private static final GDTAdManger MANAGER = new GDTAdManger();

    private GDTAdSdk() {
    }

    public static void init(Context context, String id) {
        appContext = context.getApplicationContext();
        appId = id;
    }

    public static boolean isInitSuccess() {
        return appContext != null && !TextUtils.isEmpty(appId);
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getAppId() {
        return appId;
    }

    public static GDTAdManger getGDTAdManger() {
        return MANAGER;
    }

    public static final class GDTAdManger {
        /** The buyer id names the app id and the caller's extra parameters. */
        public String getBuyerId(Map<String, Object> extra) {
            if (!isInitSuccess()) {
                return null;
            }
            String raw = appId + "|" + (extra == null ? "{}" : new TreeMap<>(extra).toString());
            return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }

        /**
         * Would show a dialog offering to open (2) or install (1) an app downloaded through an ad; this stand-in
         * downloads nothing, so there is never an app to offer: 0.
         */
        public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
            return 0;
        }
    }
}
