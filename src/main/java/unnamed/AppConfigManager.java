/*
 * Singleton that restores a cached token and flags from shared preferences when built, then
 * fetches remote configuration only once three gates are open: configLoaded (set by
 * setEnabled(true)), hasPermission and foregroundReady (both set through dispatchStateChange).
 * requestConfig feeds queued ResultHandlers through fetchStatus or fetchConfigFromServer and then
 * dispatchSyncResult. getConfigAsync and refreshIfNeeded fetch an extended AdInfo2, may pass it
 * through the reward listener's check, and hand it to setConfig, which stores it, answers the
 * single pendingCallback and persists it. Result priorities mark the outcome: 200 for a server
 * answer, -1 offline, -2 rejected, 500 after a failed retry.
 */
package unnamed;

import com.android.volley.Response;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigManager {
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance
     * to another thread.
     */
    private static volatile AppConfigManager instance;

    /**
     * Mirrors of persisted values; updateState and loadFromStorage keep them in step with storage.
     */
    public boolean autoLogin;
    public int mode;
    /**
     * Null means no override, so isReady falls back to ready; loadFromStorage leaves it null
     * unless a value was ever stored.
     */
    public Boolean forceFlag;

    private SharedPrefsStore storage;
    private List<ResultHandler> callbacks;

    /**
     * Latest extended config from refreshIfNeeded; stays null until the first successful fetch,
     * and getConfigAsync returns it once started is set.
     */
    private AdInfo2 config;
    private String cachedToken;
    private boolean ready;
    private boolean disabled;

    /**
     * Time of the last applied extended config, compared by calendar day to allow at most one
     * refresh per day.
     */
    private long lastCheckTime;
    /**
     * Zero means the per-device midnight minute has not been computed yet.
     */
    private int delayMinute;
    private boolean started;
    /**
     * Re-entrancy guards for fetchStatus, fetchConfigFromServer and refreshIfNeeded; each is
     * cleared on every completion path so a later call can fetch again.
     */
    private boolean fetchingStatus;
    private boolean requesting;
    private boolean loading;
    /**
     * Set once by setEnabled(false); after that getConfigAsync and requestConfig answer with
     * priority -2 instead of fetching.
     */
    private boolean rejected;

    /**
     * Counters that allow exactly one immediate retry for fetchStatus, fetchConfigFromServer and
     * refreshIfNeeded; they are only ever incremented.
     */
    private int retryCount = 0;
    private int errorCount = 0;
    private int loadErrorCount = 0;
    private boolean loadedFromStorage = false;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The three gates that refreshIfNeeded requires together before it fetches.
     */
    private boolean configLoaded = false;
    private boolean hasPermission = false;
    private boolean foregroundReady = false;
    /**
     * Set when requestConfig cannot fetch yet; onStateChanged and setEnabled replay the fetch, and
     * dispatchSyncResult clears it.
     */
    private boolean pendingRefresh;
    private boolean refreshScheduled;
    /**
     * Single slot: a later getConfigAsync call replaces an unanswered earlier callback, which is
     * then never called.
     */
    private ConfigCallback pendingCallback;

    private ReportingProvider statusTracker;

    private AppConfigManager() {
        // From Android Q on the permission is treated as granted; below that the runtime check
        // decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(Bootstrap.getApplicationContext(), StringDecoder.decode(new byte[]{},
                new byte[]{}))
                == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }
        storage = new SharedPrefsStore(Bootstrap.getApplicationContext(), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        callbacks = new CopyOnWriteArrayList<>();
        // Loading here makes isReady, cachedToken, mode and autoLogin valid as soon as getInstance
        // returns.
        loadFromStorage();
    }

    public static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Posts the given payload through a lazily created, reused ReportingProvider, logs the
     * outcome, and calls back true with an empty message or false with the Volley error message;
     * does nothing when no application context exists.
     */
    public void bindAccount(String lliil11II, StatusCallback callback) {
        Application application = Bootstrap.getApplicationContext();
        if (application == null) {
            return;
        }
        if (statusTracker == null) {
            statusTracker = new ReportingProvider(application);
        }
        statusTracker.postJson(lliil11II, new Response.Listener() {
            public void onSuccess(JSONObject response) {
                AdReporter.logResult(lliil11II, true);
                if (callback != null) {
                    callback.onResult(true, "");
                }
            }

            // Volley delivers an untyped response, so it is cast to JSONObject and forwarded to
            // onSuccess.
            @Override
            public void onResponse(Object o) {
                onSuccess((JSONObject) o);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AdReporter.logResult(lliil11II, false);
                if (callback != null) {
                    callback.onResult(false, error.getMessage());
                }
            }
        });
    }

    /**
     * Answers at once with the stored config if a refresh already completed, with the persisted or
     * a -1 config when offline, or with -2 when rejected; otherwise it parks the callback and
     * reports state i so refreshIfNeeded can answer it later.
     */
    public void getConfigAsync(int i, ConfigCallback callback) {
        if (started) {
            callback.onResponse(config);
        } else {
            if (!DeviceInfo.isNetworkConnected(Bootstrap.getApplicationContext().getApplicationContext())) {
                // Offline fallback: the last JSON written by persistConfig, or a fresh config with
                // priority -1 when nothing usable is stored.
                AdInfo2 cached = loadStoredConfig();
                if (cached == null) {
                    cached = new AdInfo2();
                    cached.priority = -1;
                }
                callback.onResponse(cached);
                return;
            }
            if (rejected) {
                AdInfo2 fallback = new AdInfo2();
                fallback.priority = -2;
                callback.onResponse(fallback);
                return;
            }
            // Must be stored before dispatchStateChange, because the refresh it may start answers
            // through pendingCallback in setConfig or the error listener.
            pendingCallback = callback;
            dispatchStateChange(i);
        }
    }

    /**
     * Reads back the JSON written by persistConfig; an empty value or any parse exception yields
     * null so the caller builds its own fallback.
     */
    private AdInfo2 loadStoredConfig() {
        try {
            String json = storage.getString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            return JSON.parseObject(json, AdInfo2.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True opens the configLoaded gate and replays a deferred server fetch if the foreground gate
     * is also open; false marks the manager rejected and answers every waiting handler and the
     * pending callback with priority -2.
     */
    public void setEnabled(boolean z) {
        if (z) {
            configLoaded = true;
            if (pendingRefresh && foregroundReady) {
                fetchConfigFromServer();
            }
            refreshIfNeeded();
        } else {
            rejected = true;
            RequestConfig denied = new RequestConfig();
            denied.priority = -2;
            // Sending a -2 RequestConfig through dispatchSyncResult also clears pendingRefresh and
            // empties the handler list.
            dispatchSyncResult(denied);
            AdInfo2 resolved = new AdInfo2();
            resolved.priority = -2;
            if (pendingCallback != null) {
                pendingCallback.onResponse(resolved);
                pendingCallback = null;
            }
        }
    }

    /**
     * Posted to the main thread so the gate flags and the refreshes they trigger are changed
     * there.
     */
    public void dispatchStateChange(int state) {
        ThreadHelper.runOnMain(() -> onStateChanged(state));
    }

    /**
     * States 1 and 2 open the permission gate and states 3 and 4 open the foreground gate; other
     * values are ignored, and each gate reacts only on its first opening.
     */
    private void onStateChanged(int state) {
        if (state == 1 || state == 2) {
            if (!hasPermission) {
                hasPermission = true;
                refreshIfNeeded();
            }
        } else if (state == 3 || state == 4) {
            if (!foregroundReady) {
                foregroundReady = true;
                // Replays a request deferred by requestConfig: fetchStatus when privacy is agreed,
                // otherwise a server fetch only if setEnabled(true) already arrived.
                if (pendingRefresh) {
                    if (PrivacyManager.getInstance().isPrivacyAgreed()) {
                        fetchStatus();
                    } else if (configLoaded) {
                        fetchConfigFromServer();
                    }
                }
                refreshIfNeeded();
            }
        }
    }

    public void updateSwitch(int i) {
        Application application = Bootstrap.getApplicationContext();
        if (application == null) {
            return;
        }
        StatisticsReporter monitor = new StatisticsReporter(application);
        monitor.reportShowCount(i);
    }

    public void markStarted() {
        started = true;
        lastCheckTime = System.currentTimeMillis();
    }

    /**
     * A stored or server-supplied override wins over the ready flag.
     */
    public boolean isReady() {
        if (forceFlag != null) {
            return forceFlag;
        }
        return ready;
    }

    /**
     * Storage is read only on the first call, but the cached token is pushed into the bootstrap
     * config on every call.
     */
    public void loadFromStorage() {
        if (!loadedFromStorage) {
            String token = storage.getString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            boolean flag = storage.getBoolean(StringDecoder.decode(new byte[]{},
                    new byte[]{}), true);
            cachedToken = token;
            ready = flag;
            mode = storage.getInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            autoLogin = storage.getBoolean(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // The contains check keeps forceFlag null rather than reading a default false when no
            // override was saved.
            if (storage.contains(StringDecoder.decode(new byte[]{},
                    new byte[]{}))) {
                forceFlag = storage.getBoolean(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            loadedFromStorage = true;
        }
        if (!TextUtils.isEmpty(cachedToken) && Bootstrap.getConfig() != null) {
            Bootstrap.getConfig().setToken(cachedToken);
        }
    }

    public AdInfo2 getConfig() {
        return config;
    }

    public String getCachedToken() {
        return cachedToken;
    }

    /**
     * Fetches the extended config when all three gates are open, no load is running and no refresh
     * has completed today; success goes to setConfig and failure retries once, then answers the
     * pending callback with priority 500.
     */
    public void refreshIfNeeded() {
        AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        if (loading) {
            return;
        }
        // A refresh from an earlier day clears started, so stale configs are fetched again on the
        // next call.
        if (started) {
            if (isSameDay(System.currentTimeMillis(), lastCheckTime)) {
                return;
            }
            started = false;
        }
        if (configLoaded && hasPermission && foregroundReady) {
            // Set before the request; setConfig or the error listener clears it.
            loading = true;
            new StatisticsReporter(Bootstrap.getApplicationContext().getApplicationContext())
                    .uploadReport(new Response.Listener() {
                        // A non-empty app key forces defaultEnabled on; the reward listener, if
                        // any, then decides verified and setConfig runs on the main thread,
                        // otherwise setConfig runs directly with no override.
                        private void onAppKeyLoaded(String adsSdkAppKey) {
                            if (!TextUtils.isEmpty(adsSdkAppKey)) {
                                config.defaultEnabled = true;
                            }
                            if (Bootstrap.getConfig().getRewardListener() != null) {
                                Bootstrap.getConfig().getRewardListener().check(config, new AdPrecheck.Callback2() {
                                    @Override
                                    public void onResult(boolean passed) {
                                        config.verified = passed;
                                        ThreadHelper.runOnMain(new Runnable() {
                                            @Override
                                            public void run() {
                                                setConfig(config, passed);
                                            }
                                        });
                                    }
                                });
                            } else {
                                setConfig(config, null);
                            }
                            // Runs right after the check is started, so it may log the config
                            // before the reward listener's answer has been applied.
                            AdReporter.logAdInfo(config, adsSdkAppKey);
                        }

                        public void onResult(JSONObject extras) {
                            AppLog.logDebug(StringDecoder.decode(new byte[]{},
                                    new byte[]{}),
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{}) + extras);
                            // Priority 200 marks the parsed config as a real server answer, as
                            // opposed to the -1, -2 and 500 fallbacks.
                            config = ConfigParser.parseExtendedConfig(extras);
                            config.priority = 200;
                            reportEvent(StringDecoder.decode(new byte[]{},
                                            new byte[]{}),
                                    config.cacheKey, config.defaultEnabled, config.retryCount, config.retryable);
                            AppKeyProvider.getInstance().load(Bootstrap.getApplicationContext().getApplicationContext(),
                                    adsSdkAppKey -> onAppKeyLoaded(adsSdkAppKey));
                        }

                        @Override
                        public void onResponse(Object o) {
                            onResult((JSONObject) o);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{},
                                            new byte[]{}),
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{}) + error.getMessage());
                            logEvent(StringDecoder.decode(new byte[]{},
                                            new byte[]{}),
                                    error.getMessage());
                            // Cleared first so the retry below is not stopped by the loading
                            // guard.
                            loading = false;
                            // The first failure retries at once; any later failure gives up and
                            // answers the pending callback with a priority 500 config.
                            if (loadErrorCount == 0) {
                                loadErrorCount++;
                                AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{},
                                                new byte[]{}),
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{}));
                                refreshIfNeeded();
                                return;
                            }
                            if (pendingCallback != null) {
                                AdInfo2 fallback = new AdInfo2();
                                fallback.priority = 500;
                                pendingCallback.onResponse(fallback);
                                pendingCallback = null;
                            }
                        }
                    });
        }
    }

    /**
     * Applies a fetched extended config: marks the day's refresh done, updates the store, persists
     * token and flags (persistence forced on), applies any user snapshot, answers and clears
     * pendingCallback, clears loading, starts the SDK when not ready, and saves the JSON in the
     * background.
     */
    private void setConfig(AdInfo2 newConfig, Boolean b) {
        getInstance().markStarted();
        AdConfigStore.getInstance().update(newConfig);
        updateState(newConfig.cacheKey, newConfig.defaultEnabled, newConfig.retryCount, newConfig.retryable, true, b);
        markSynced();
        UserInfoService userService = ComponentRegistry.getInstance(UserInfoService.class);
        if (userService != null) {
            UserSnapshot snapshot = newConfig.userSnapshot;
            if (snapshot != null) {
                userService.applyUserData(snapshot.userData);
            }
        }
        ConfigCallback callback = this.pendingCallback;
        if (callback != null) {
            callback.onResponse(newConfig);
            this.pendingCallback = null;
        }
        loading = false;
        initSdkIfNeeded();
        persistConfig(newConfig);
    }

    /**
     * Like setConfig but for the base server path: state is persisted only when the server reports
     * not enabled, queued handlers are notified, and the requesting guard is released.
     */
    private void applyServerConfig(AdInfo2 newConfig, Boolean b) {
        AdConfigStore.getInstance().update(newConfig);
        markSynced();
        String token = newConfig.cacheKey;
        boolean enabled = newConfig.defaultEnabled;
        updateState(token, enabled, newConfig.retryCount, newConfig.retryable, !enabled, b);
        UserInfoService userService = ComponentRegistry.getInstance(UserInfoService.class);
        if (userService != null) {
            UserSnapshot snapshot = newConfig.userSnapshot;
            if (snapshot != null) {
                userService.applyUserData(snapshot.userData);
            }
        }
        dispatchSyncResult(newConfig);
        requesting = false;
    }

    /**
     * Sets the flag that isSyncEnabled reads, so it turns true after the first applied config.
     */
    private void markSynced() {
        storage.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    /**
     * The SDK is initialised only when isReady reports false, after the override or ready flag has
     * just been updated.
     */
    private void initSdkIfNeeded() {
        if (isReady()) {
            return;
        }
        if (Bootstrap.getConfig() != null) {
            SdkInitializer.getInstance(Bootstrap.getConfig()).init();
        }
    }

    /**
     * Clears the flag first so scheduleRefresh may post again if this refresh is skipped or fails.
     */
    private void onScheduledRefresh() {
        refreshScheduled = false;
        refreshIfNeeded();
    }

    /**
     * Null handlers are ignored, so dispatchSyncResult never calls a null.
     */
    private void addCallback(ResultHandler handler) {
        if (handler == null) {
            return;
        }
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(handler);
    }

    /**
     * Clears the deferred-request flag, withdraws the privacy agreement when verification is on
     * and a real server answer (priority 200) is not enabled, then notifies every queued handler
     * once and empties the list.
     */
    private void dispatchSyncResult(RequestConfig i) {
        pendingRefresh = false;
        if (PrivacyManager.getInstance().isVerifyEnabled() && i.priority == 200 && !i.isEnabled()) {
            PrivacyManager.getInstance().setPrivacyAgreed(false, true);
        }
        if (callbacks != null) {
            for (ResultHandler handler : callbacks) {
                handler.onResponse(i);
            }
            callbacks.clear();
        }
    }

    /**
     * Unless z forces a fetch, a non-empty cached token is answered at once as a priority 200
     * result built from the stored fields; otherwise offline answers -1, and online queues the
     * handler for fetchStatus (privacy agreed) or the server fetch.
     */
    public void requestConfig(ResultHandler handler, boolean z) {
        if (!z && !TextUtils.isEmpty(cachedToken)) {
            RequestConfig cached = new RequestConfig();
            cached.priority = 200;
            cached.cacheKey = cachedToken;
            cached.defaultEnabled = ready;
            cached.retryCount = mode;
            cached.retryable = autoLogin;
            handler.onResponse(cached);
            return;
        }
        if (!DeviceInfo.isNetworkConnected(Bootstrap.getApplicationContext().getApplicationContext())) {
            RequestConfig offline = new RequestConfig();
            offline.priority = -1;
            handler.onResponse(offline);
            return;
        }
        if (PrivacyManager.getInstance().isPrivacyAgreed()) {
            addCallback(handler);
            // The handler stays queued but no fetch is started here; it is answered by whichever
            // later fetch reaches dispatchSyncResult.
            if (Bootstrap.getConfig().isAlwaysRefresh()) {
                return;
            }
            if (foregroundReady || PlatformChecks.Fallbacks.alwaysPasses()) {
                fetchStatus();
            } else {
                pendingRefresh = true;
            }
        } else {
            // Checked only on the not-agreed path; with privacy agreed, a rejected manager still
            // fetches.
            if (rejected) {
                RequestConfig denied = new RequestConfig();
                denied.priority = -2;
                handler.onResponse(denied);
                return;
            }
            addCallback(handler);
            if (configLoaded && foregroundReady) {
                fetchConfigFromServer();
            } else {
                pendingRefresh = true;
                // Without configLoaded a user info request is started; both listeners ignore the
                // result.
                if (!configLoaded) {
                    ComponentRegistry.getInstance(UserInfoService.class)
                            .requestUserInfo(new Response.Listener() {
                                public void onSuccess(UserInfo response) {
                                }

                                @Override
                                public void onResponse(Object o) {
                                    onSuccess((UserInfo) o);
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                }
                            });
                }
            }
        }
    }

    /**
     * Fetches the base config once at a time; success looks up the app key unless the known-pair
     * check skips it, then hands the result to deliverResult; failure retries once, then notifies
     * all handlers with priority 500.
     */
    private void fetchStatus() {
        if (fetchingStatus) return;
        fetchingStatus = true;
        final StatisticsReporter report = new StatisticsReporter(Bootstrap.getApplicationContext().getApplicationContext());
        report.uploadReport(new Response.Listener() {
            public void onResult(JSONObject extras) {
                AppLog.logDebug(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + extras);
                final RequestConfig config = ConfigParser.parseBaseConfig(extras);
                config.priority = 200;
                String token = config.cacheKey;
                boolean ready = config.defaultEnabled;
                reportEvent(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        token, ready, config.retryCount, config.retryable);
                // This branch skips the app key lookup, so defaultEnabled stays as the server sent
                // it.
                if (PlatformChecks.Fallbacks.isKnownPair()) {
                    deliverResult(config);
                    return;
                }
                AppKeyProvider.getInstance().load(Bootstrap.getApplicationContext().getApplicationContext(),
                        adsSdkAppKey -> onSuccess(config, adsSdkAppKey));
            }

            @Override
            public void onResponse(Object o) {
                onResult((JSONObject) o);
            }

            private void onSuccess(RequestConfig config, String adsSdkAppKey) {
                if (!TextUtils.isEmpty(adsSdkAppKey)) {
                    config.defaultEnabled = true;
                }
                deliverResult(config);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + error.getMessage());
                logEvent(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        error.getMessage());
                if (retryCount == 0) {
                    retryCount++;
                    AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{},
                                    new byte[]{}),
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                    // The guard must drop before the recursive call, otherwise the retry would
                    // return immediately.
                    fetchingStatus = false;
                    fetchStatus();
                } else {
                    RequestConfig fallback = new RequestConfig();
                    fallback.priority = 500;
                    dispatchSyncResult(fallback);
                    fetchingStatus = false;
                }
            }
        });
    }

    /**
     * With a reward listener, RefreshCallback receives its verdict and applies it later; without
     * one the result is applied now with no override.
     */
    private void deliverResult(RequestConfig i) {
        if (Bootstrap.getConfig().getRewardListener() != null) {
            Bootstrap.getConfig().getRewardListener().check(i, new RefreshCallback(this, i));
        } else {
            applySyncResult(i, null);
        }
    }

    /**
     * State is persisted only when the result is not enabled; the result's blackBox value is
     * stored with a timestamp before handlers are notified, and the guard is released last.
     */
    private void applySyncResult(RequestConfig i, Boolean b) {
        String token = i.cacheKey;
        boolean enabled = i.defaultEnabled;
        updateState(token, enabled, i.retryCount, i.retryable, !enabled, b);
        KvStore2.putTextAndTime(i.blackBox);
        dispatchSyncResult(i);
        fetchingStatus = false;
    }

    /**
     * Success is handled by ConfigResponseHandler; failure retries once, then notifies all queued
     * handlers with priority 500.
     */
    private void fetchConfigFromServer() {
        if (requesting) return;
        requesting = true;
        final StatisticsReporter monitor = new StatisticsReporter(Bootstrap.getApplicationContext().getApplicationContext());
        monitor.uploadReport(new ConfigResponseHandler(this), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + error.getMessage());
                logEvent(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        error.getMessage());
                if (errorCount == 0) {
                    errorCount++;
                    AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{},
                                    new byte[]{}),
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                    // Released before the retry so the guard check at the top lets it through.
                    requesting = false;
                    fetchConfigFromServer();
                    return;
                }
                RequestConfig fallback = new RequestConfig();
                fallback.priority = 500;
                dispatchSyncResult(fallback);
                requesting = false;
            }
        });
    }

    /**
     * Writes s to cachedToken, z to ready, i to mode, z1 to autoLogin and b to forceFlag; z2
     * decides whether they are also persisted.
     */
    private void updateState(String s, boolean z, int i, boolean z1, boolean z2, Boolean b) {
        cachedToken = s;
        ready = z;
        mode = i;
        // When auto-login turns on, or a reload is still owed from before, the ad config is
        // reloaded unless the agreement is already checked, in which case disabled remembers the
        // owed reload.
        if (z1 && (!autoLogin || disabled)) {
            if (!Bootstrap.isAgreementChecked()) {
                AdConfigManager2.getInstance().reloadConfig();
                disabled = false;
            } else {
                disabled = true;
            }
        }
        autoLogin = z1;
        forceFlag = b;
        if (!TextUtils.isEmpty(s) && Bootstrap.getConfig() != null) {
            Bootstrap.getConfig().setToken(s);
        }
        // The token is written only when non-empty, and forceFlag only when non-null, so an
        // earlier stored override survives a null.
        if (z2) {
            if (!TextUtils.isEmpty(s)) {
                storage.putString(StringDecoder.decode(new byte[]{},
                        new byte[]{}), s);
            }
            storage.putBoolean(StringDecoder.decode(new byte[]{},
                    new byte[]{}), z);
            storage.putInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}), i);
            storage.putBoolean(StringDecoder.decode(new byte[]{},
                    new byte[]{}), z1);
            if (b != null) {
                storage.putBoolean(StringDecoder.decode(new byte[]{},
                        new byte[]{}), b);
            }
        }
    }

    /**
     * Serialised with fastjson on a background thread; loadStoredConfig reads the same key back.
     */
    private void persistConfig(AdInfo2 newConfig) {
        ThreadHelper.postBackgroundDelayed(() ->
                storage.putString(StringDecoder.decode(new byte[]{},
                        new byte[]{}), JSON.toJSONString(newConfig)));
    }

    /**
     * Two timestamps count as the same day when the stored pattern formats them to equal strings;
     * a new formatter is built each call.
     */
    private boolean isSameDay(long timestamp1, long timestamp2) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        return sdf.format(timestamp1).equals(sdf.format(timestamp2));
    }

    /**
     * Skipped if today's refresh already ran; in the first ten minutes after midnight the refresh
     * is delayed to a per-device minute, at any other time it runs immediately.
     */
    public void scheduleRefresh() {
        if (started && isSameDay(System.currentTimeMillis(), lastCheckTime)) return;
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
        if (currentHour == 0 && currentMinute <= 10) {
            // Only one delayed refresh may be pending; onScheduledRefresh clears this flag.
            if (refreshScheduled) {
                AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                return;
            }
            // Shortly after midnight, each device waits until its own minute (0-9) derived from the device id.
            if (delayMinute == 0) {
                // For example, a device id hash of -37 gives -37 % 10 = -7 and an absolute value
                // of 7, so that device waits for minute 7.
                delayMinute = Math.abs(DeviceInfo.getDeviceId(Bootstrap.getApplicationContext()).hashCode() % 10);
            }
            int second = Calendar.getInstance().get(Calendar.SECOND);
            long delay = 0L;
            long computed;
            // For example, delayMinute 7 at minute 3 gives (7 - 3) * 60 * 1000 = 240000 ms;
            // delayMinute 2 at minute 5 has passed, so the delay is 0 and the refresh runs at
            // once.
            if (delayMinute < currentMinute) {
                computed = 0L;
            } else {
                computed = (delayMinute - currentMinute) * 60L * 1000L;
            }
            if (computed >= 0L) {
                delay = computed;
            }
            AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + currentMinute + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + second);
            AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + delay);
            mainHandler.postDelayed(() -> onScheduledRefresh(), delay);
            refreshScheduled = true;
        } else {
            refreshIfNeeded();
        }
    }

    /**
     * Sends the action result unless the current config holds a non-empty allow list without this
     * code; a blocked code is only logged and recorded locally.
     */
    public void reportAction(int i, String s) {
        Application application = Bootstrap.getApplicationContext();
        if (application == null) {
            return;
        }
        // A missing config or an empty or null list lets every code through.
        if (config != null && config.allowedCodes != null && !config.allowedCodes.isEmpty()
                && !config.allowedCodes.contains(String.valueOf(i))) {
            AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                                    new byte[]{})
                            + i
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            AdReporter.logCodeEvent(i, s, true, false);
            return;
        }
        StatisticsReporter manager = new StatisticsReporter(application);
        manager.reportAdResult(i, s);
    }

    /**
     * False until markSynced has stored true, so a fresh install reports no sync.
     */
    public boolean isSyncEnabled() {
        return storage.getBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
    }

    /**
     * Builds a two-field event from the event name s and the message s1, substituting a default
     * text when the message is null, logs it and sends or queues it through the event tracker;
     * JSON errors are printed and the partial object is still sent.
     */
    private void logEvent(String s, String s1) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), s);
            if (s1 == null) {
                s1 = StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), s1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + object.toString());
        EventTracker3.getInstance(Bootstrap.getApplicationContext())
                .sendOrQueue(StringDecoder.decode(new byte[]{},
                        new byte[]{}), object);
    }

    /**
     * Builds an event with the name, a fixed marker value, token, ready flag, mode and auto-login
     * flag, then logs it and sends or queues it like logEvent.
     */
    private void reportEvent(String s, String s1, boolean z, int i, boolean z1) {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), s);
            object.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), s1);
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), z);
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), i);
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), z1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + object.toString());
        EventTracker3.getInstance(Bootstrap.getApplicationContext())
                .sendOrQueue(StringDecoder.decode(new byte[]{},
                        new byte[]{}), object);
    }

    /** Applies the pre-check's answer to a base config (called back on the main thread by {@link RefreshTask}). */
    public static void applySyncResult(AppConfigManager manager, RequestConfig config, boolean passed) {
        manager.applySyncResult(config, passed);
    }

    /** Applies a verified extended config (called back on the main thread by {@link ConfigApplyTask}). */
    public static void applyConfig(AppConfigManager manager, AdInfo2 config, Boolean passed) {
        manager.setConfig(config, passed);
    }

    /** Reports a config answer (token, ready flag, mode, auto-login) for the response handler. */
    public static void reportEvent(AppConfigManager manager, String event, String token, boolean ready, int mode,
                                   boolean autoLogin) {
        manager.reportEvent(event, token, ready, mode, autoLogin);
    }
}
