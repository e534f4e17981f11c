package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

/**
 * The SDK core's holder: the application and the {@link AdConfig} it was started with
 * ({@code AdConfigManager.getInstance().getConfig(params)}), the SDK's small store, the running activities.
 * {@link #preInit} runs before the user agreed to the privacy policy, {@link #init} after.
 */
public final class Bootstrap {

    /** Start options carried in {@link AdConfig}. */
    public static class Options {
    }

    /** The device this runs on and the server the config names. */
    public static class Environment {
        private final String serverUrl;

        Environment(String serverUrl) {
            this.serverUrl = serverUrl;
        }

        public String getServerUrl() {
            return serverUrl;
        }

        public String getBrand() {
            return Build.BRAND;
        }

        public String getModel() {
            return Build.MODEL;
        }
    }

    /** The SDK's own key-value store (device id, OAID, last user id). */
    public static class Store {
        private static final String DEVICE_ID = "device_id";
        private static final String OAID = "oaid";
        private static final String LAST_USER_ID = "last_user_id";
        private final SharedPreferences prefs;

        Store(Context context) {
            prefs = context.getSharedPreferences("bootstrap_store", Context.MODE_PRIVATE);
        }

        public String getOaid() {
            return prefs.getString(OAID, "");
        }

        public String getValue() {
            return prefs.getString(DEVICE_ID, "");
        }

        public String getLastUserId() {
            return prefs.getString(LAST_USER_ID, "");
        }

        void put(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }
    }

    private static Application application;
    private static AdConfig config;
    private static EventTrackHandler eventTracker;
    private static Store store;
    private static Environment environment;
    private static boolean initialized;
    private static boolean privacyAccepted;
    private static String sessionId;
    private static ActivityTracker activityTracker;

    private Bootstrap() {
    }

    /** Holds the application (set by the Application among the other holders, before anything reads it). */
    public static synchronized void attach(Application app) {
        // Only a different application resets state: a new store, a new session id, and no
        // tracker, so preInit registers one on that app. Passing the same app again keeps all
        // three.
        if (application != app) {
            application = app;
            store = new Store(app);
            sessionId = UUID.randomUUID().toString();
            activityTracker = null;
        }
    }

    /** Before the privacy agreement: holds the app and config, no user data yet; tracks the app's activities. */
    public static synchronized void preInit(Application app, AdConfig adConfig) {
        attach(app);
        config = adConfig;
        // The server URL comes from the config's callback URL and is rebuilt on every preInit.
        environment = new Environment(adConfig.getCallbackUrl());
        // Set before the privacy agreement, so isInitialized and isReady are true after preInit
        // alone.
        initialized = true;
        // Registered once per application, so repeated preInit or init calls do not add a second
        // lifecycle listener.
        if (activityTracker == null) {
            activityTracker = new ActivityTracker(adConfig);
            app.registerActivityLifecycleCallbacks(activityTracker);
        }
    }

    /** After the privacy agreement. */
    public static synchronized void init(Application app, AdConfig adConfig) {
        // Repeats preInit, so init alone is enough; a later preInit does not clear
        // privacyAccepted.
        preInit(app, adConfig);
        privacyAccepted = true;
        // Runs on every init call, not only the first.
        AdSourceManager.initInstance(adConfig); // the networks' SDK sides, which position loads look up
    }

    public static Application getApplicationContext() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    /** The in-app purchase service registered for {@link InnerBuyKeys}. */
    public static com.talratra.guang.base.services.function.FunctionInnerBuy getFunctionInnerBuy() {
        return ComponentRegistry.getInstance(InnerBuyKeys.class);
    }

    public static AdConfig getConfig() {
        return config;
    }

    public static Store getStore() {
        return store;
    }

    public static Environment getEnvironment() {
        return environment;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Same flag as isInitialized; it does not wait for the privacy agreement.
     */
    public static boolean isReady() {
        return initialized;
    }

    public static boolean isPrivacyAccepted() {
        return privacyAccepted;
    }

    public static boolean isAgreementChecked() {
        return privacyAccepted;
    }

    public static boolean isDebugMode() {
        return config != null && config.isDebugMode();
    }

    public static boolean isDebug() {
        return isDebugMode();
    }

    public static boolean isLogEnabled() {
        return isDebugMode();
    }

    public static boolean isRunningInBackground() {
        // Before preInit there is no tracker, which counts as background; after it, background
        // means no activity is started.
        return activityTracker == null || activityTracker.getStartedCount() == 0;
    }

    public static boolean isDeviceSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static String getDeviceId() {
        // Empty string before attach, or when no device id has been stored.
        return store == null ? "" : store.getValue();
    }

    public static String getDeviceId(Context context) {
        return getDeviceId();
    }

    public static void setDeviceId(String deviceId) {
        // Needs attach first, since store is null until then.
        store.put(Store.DEVICE_ID, deviceId);
    }

    /** Keeps the user id the device query answered. */
    public static void storeByKey(String userId) {
        store.put(Store.LAST_USER_ID, userId);
    }

    public static String getChannelId() {
        return config == null ? "" : config.getChannelId();
    }

    public static String getAppId() {
        return config == null ? "" : config.getAppId();
    }

    public static String getAppId(Context context) {
        return getAppId();
    }

    public static String getAppName() {
        return config == null ? "" : config.getAppName();
    }

    public static String getAppVersion() {
        return config == null ? "" : config.getAppVersion();
    }

    public static String getPackageName() {
        return application == null ? "" : application.getPackageName();
    }

    public static String getDefaultText() {
        return config == null ? "" : config.getDefaultAppName();
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static String getRegion() {
        // The default locale's country, which may be empty when the locale has none.
        return Locale.getDefault().getCountry();
    }

    public static String getUserAgent() {
        // Empty when the VM has no http.agent property.
        return System.getProperty("http.agent", "");
    }

    /** The platform id of Android clients. */
    public static int getPlatformId() {
        return 1;
    }

    /** The start config as JSON. */
    public static JSONObject getConfigJson() {
        try {
            // fastjson serialises the config and org.json parses it back; a parse failure yields
            // an empty object, never null.
            return new JSONObject(config == null ? "{}" : JSON.toJSONString(config));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * The name prefix of the files the SDK ships in assets or caches (PresetStrategyCache: the preset strategy asset
     * and its cached copy); relative, as both an asset name and a file name under the cache dir are built from it.
     */
    public static String getPathPrefix() {
        return "ad_strategy";
    }

    /** An event of the SDK, handed to the config's event tracker ({@code AdConfig.getEventTrackerClass()}). */
    public static void sendEvent(String name, JSONObject params) {
        EventTrackHandler tracker = eventTracker();
        if (tracker != null) {
            // The tracker is called outside the class lock. Events are dropped while no config or
            // tracker class is set.
            tracker.track(application, name, params);
        }
    }

    /**
     * The tracker is created lazily, once, under the lock; while config is null it stays unset and
     * is retried on the next event.
     */
    private static synchronized EventTrackHandler eventTracker() {
        if (eventTracker == null && config != null && config.getEventTrackerClass() != null) {
            try {
                eventTracker = config.getEventTrackerClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // A tracker class without a usable no-arg constructor makes every sendEvent throw.
                throw new IllegalStateException("cannot create " + config.getEventTrackerClass().getName(), e);
            }
        }
        return eventTracker;
    }

    public static void trackEvent(String name, JSONObject params) {
        sendEvent(name, params);
    }
}
