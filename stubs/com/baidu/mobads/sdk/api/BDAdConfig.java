// Stand-in for the Baidu Mobads SDK init config com.baidu.mobads.sdk.api.BDAdConfig: init keeps the app sid (required).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public class BDAdConfig {
    private static Context appContext;
    private static String initAppsid;
    private final Context context;
    private final String appName;
    private final String appsid;

    private BDAdConfig(Context context, String appName, String appsid) {
        this.context = context;
        this.appName = appName;
        this.appsid = appsid;
    }

    public void init() {
        if (context != null && !TextUtils.isEmpty(appsid)) {
            appContext = context.getApplicationContext();
            initAppsid = appsid;
        }
    }

    public String getAppName() {
        return appName;
    }

    public static boolean isInitialised() {
        return appContext != null;
    }

    public static String getInitAppsid() {
        return initAppsid;
    }

    public static class Builder {
        private String appName;
        private String appsid;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(context, appName, appsid);
        }
    }
}
