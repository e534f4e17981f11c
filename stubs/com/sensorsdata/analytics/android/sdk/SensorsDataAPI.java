/*
 * Everything stays in this single instance's memory. Nothing is batched, flushed or uploaded,
 * unlike the real SDK.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Sensors Analytics' SensorsDataAPI (the real SDK uploads to Sensors' servers): it records the
 * configuration, identity, profile, super properties and every tracked event (with the super properties merged in),
 * so that a run can read them back. Events are recorded only once data collection is enabled.
 */
public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private SAConfigOptions options;
    private boolean collectEnabled = true;
    private String distinctId;
    private final JSONObject profile = new JSONObject();
    private final JSONObject superProperties = new JSONObject();
    private final List<String> eventNames = new ArrayList<>();
    private final List<JSONObject> eventProperties = new ArrayList<>();
    private final List<WebView> webViews = new ArrayList<>();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        synchronized (INSTANCE) {
            INSTANCE.options = options;
            INSTANCE.collectEnabled = !options.dataCollectDisabled;
        }
    }

    public synchronized void enableDataCollect() {
        collectEnabled = true;
    }

    public synchronized void identify(String id) {
        distinctId = id;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        if (!collectEnabled) {
            return;
        }
        JSONObject merged = new JSONObject();
        putAll(merged, superProperties);
        putAll(merged, properties);
        eventNames.add(eventName);
        eventProperties.add(merged);
    }

    public synchronized void track(String eventName) {
        track(eventName, null);
    }

    /**
     * Records an ordinary event on every call, while the real SDK tracks installation only once
     * per install.
     */
    public synchronized void trackInstallation(String eventName) {
        track(eventName, null);
    }

    /**
     * This only merges the properties into a local object, while the real SDK sends a profile-set
     * record to its server.
     */
    public synchronized void profileSet(JSONObject properties) {
        putAll(profile, properties);
    }

    public synchronized void profileSetOnce(JSONObject properties) {
        if (properties == null) {
            return;
        }
        for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!profile.has(key)) {
                try {
                    profile.put(key, properties.opt(key));
                } catch (JSONException ignored) {
                }
            }
        }
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        putAll(superProperties, properties);
    }

    public synchronized void clearSuperProperties() {
        for (java.util.Iterator<String> keys = superProperties.keys(); keys.hasNext(); ) {
            keys.next();
            keys.remove();
        }
    }

    /**
     * This only keeps the WebView, while the real SDK injects its JavaScript bridge into it.
     */
    public synchronized void showUpWebView(WebView webView, boolean isSupportJellyBean, boolean enableVerify) {
        webViews.add(webView);
    }

    public synchronized String getServerUrl() {
        return options == null ? null : options.serverUrl;
    }

    public synchronized boolean isStarted() {
        return options != null;
    }

    public synchronized String getDistinctId() {
        return distinctId;
    }

    public synchronized JSONObject getProfile() {
        return profile;
    }

    public synchronized JSONObject getSuperProperties() {
        return superProperties;
    }

    public synchronized List<String> getTrackedEvents() {
        return new ArrayList<>(eventNames);
    }

    public synchronized List<JSONObject> getTrackedProperties() {
        return new ArrayList<>(eventProperties);
    }

    private static void putAll(JSONObject target, JSONObject source) {
        if (source == null) {
            return;
        }
        for (Iterator<String> it = source.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                target.put(key, source.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
