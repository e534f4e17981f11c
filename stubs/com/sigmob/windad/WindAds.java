// Stand-in for the Sigmob SDK entry point com.sigmob.windad.WindAds: startWithOptions keeps the app id and key;
// the SDK token (sent with server-to-server bids) names them.
package com.sigmob.windad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class WindAds {
    private static final WindAds SHARED = new WindAds();
    private Context context;
    private WindAdOptions options;
    private Activity topActivity;

    private WindAds() {
    }

    public static WindAds sharedAds() {
        return SHARED;
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        if (context == null || options == null || TextUtils.isEmpty(options.getAppId())) {
            return false;
        }
        this.context = context.getApplicationContext();
        this.options = options;
        if (this.context instanceof Application) {
            ((Application) this.context).registerActivityLifecycleCallbacks(new TopActivityTracker());
        }
        return true;
    }

    /** The resumed activity a full-screen ad is shown over (the real SDK opens its own). */
    public Activity getTopActivity() {
        return topActivity;
    }

    private final class TopActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (topActivity == activity) {
                topActivity = null;
            }
        }
    }

    public boolean isInit() {
        return context != null;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return options == null ? null : options.getAppId();
    }

    /** The token a bid request carries: null until the SDK is started. */
    public String getSDKToken() {
        if (!isInit()) {
            return null;
        }
        String raw = options.getAppId() + "|" + options.getAppKey();
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
