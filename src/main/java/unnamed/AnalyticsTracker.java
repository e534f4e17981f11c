/*
 * Collects device and app attributes into a read-only map and sends tracking events through
 * EventDispatcher, holding events in a list while PrivacyManager reports no consent. Public report
 * methods go through trackEvent or straight into dispatchEvent. For one event name, dispatchEvent
 * combines the device map, JSON persisted in JsonStorage, the caller's properties, network fields
 * and a same-day flag into one tagged post. Two other names send the caller's properties alone as
 * a POST or PUT with callbacks. initialize(false) refreshes the Android ID and device map, then
 * replays and clears the queued events. Storage access synchronizes on the storage object, and
 * most methods time their body and print the elapsed milliseconds above a fixed threshold.
 */
package unnamed;

import com.android.volley.Response;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds device info and dispatches or queues tracking events.
 */
public class AnalyticsTracker {
    /**
     * Holder for the singleton: the JVM creates instance when InstanceHolder is first initialized,
     * so the private constructor runs at most once, even if several threads make the first call at
     * the same time.
     */
    public static class InstanceHolder {
        private static final AnalyticsTracker instance = new AnalyticsTracker();

        private InstanceHolder() {
        }

        public static AnalyticsTracker getInstance() {
            // The start time is taken before the body and compared in finally, so the elapsed time
            // is printed only when it is above the constant, whether the body returns or throws.
            long m = System.currentTimeMillis();
            try {
                return instance;
            } finally {
                long jstack$time = System.currentTimeMillis() - m;
                if (jstack$time > 1714359519314L) {
                    System.out.println(jstack$time + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }
    }

    /**
     * Each constant is produced by StringDecoder once, when the interface is first initialized.
     */
    public interface EventKeys {
        String valueOne = unnamed.StringDecoder.decode(new byte[] {}, new byte[] {});

        String valueTwo = unnamed.StringDecoder.decode(new byte[] {}, new byte[] {});

        String valueThree = unnamed.StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    /**
     * Non-static inner class, so each instance also holds a reference to its enclosing tracker; it
     * keeps the name, category and params of one dispatch made before consent, until initialize
     * replays it.
     */
    public class PendingEvent {
        public String name;
        public String category;
        public JSONObject params;

        public PendingEvent(String name, String category, JSONObject params) {
            this.name = name;
            this.category = category;
            this.params = params;
        }
    }

    /**
     * Log tag passed to AppLog when the package version lookup in buildDeviceInfo fails.
     */
    private static final String tag = unnamed.StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Read-only map from buildDeviceInfo; it stays null until consent exists at construction or
     * initialize(false) runs, and it is the base of every tagged event.
     */
    private Map<String, Object> deviceInfo;
    /**
     * Android ID, read only with consent; buildDeviceInfo adds it to the map only when it is
     * non-empty.
     */
    private String channelId = null;
    /**
     * Holds the stored value that isSameDay compares with the formatted current date.
     */
    private final SettingsStore lock;
    /**
     * Persisted JSON merged into tagged events; every read and write holds this object's monitor,
     * so a load, change and save sequence is not interleaved with another.
     */
    private final JsonStorage storage;
    /**
     * Created on the first isSameDay call that finds a stored value, then reused.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Created by the first enqueueEvent call and drained by initialize(false).
     */
    private List<PendingEvent> pendingEvents;

    /**
     * Device data is gathered here only when consent already exists; channelId is read first
     * because buildDeviceInfo copies it into the map. Storage and the settings store are created
     * in every case.
     */
    private AnalyticsTracker() {
        PrivacyManager privacyManager = PrivacyManager.getInstance();
        if (privacyManager.isPrivacyAgreed()) {
            channelId = DeviceInfo.getAndroidId(Bootstrap.getApplicationContext());
            deviceInfo = buildDeviceInfo();
        }

        storage = new JsonStorage();
        lock = new SettingsStore();
    }

    /**
     * Returns singleton instance of the AnalyticsTracker.
     *
     * @return Singleton instance.
     */
    public static AnalyticsTracker getInstance() {
        long m = System.currentTimeMillis();
        try {
            return InstanceHolder.getInstance();
        } finally {
            long jstack$time = System.currentTimeMillis() - m;
            if (jstack$time > 1714359519315L) {
                System.out.println(jstack$time + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Returns true when nothing is stored. Otherwise it formats timeInMillis with the decoded
     * pattern in the default locale and compares strings, so the result is true only when the
     * stored text matches that formatted time exactly.
     */
    private boolean isSameDay(long timeInMillis) {
        long m = System.currentTimeMillis();
        try {
            String key = lock.loadValue();
            if (TextUtils.isEmpty(key)) {
                return true;
            }

            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}), Locale.getDefault());
            }

            return key.equals(dateFormat.format(timeInMillis));
        } finally {
            long jstack$time = System.currentTimeMillis() - m;
            if (jstack$time > 1714359519315L) {
                System.out.println(jstack$time + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Sends with null listeners, so events reported through this path never get callbacks.
     */
    private void trackEvent(String name, String category, JSONObject properties) {
        long m = System.currentTimeMillis();
        try {
            dispatchEvent(name, category, properties, null, null);
        } finally {
            long jstack$time = System.currentTimeMillis() - m;
            if (jstack$time > 1714359519315L) {
                System.out.println(jstack$time + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Builds the device map step by step; each optional source sits in its own try block, so one
     * failure drops only its keys instead of the whole map.
     */
    private Map<String, Object> buildDeviceInfo() {
        long m = System.currentTimeMillis();
        try {
            Map<String, Object> info = new HashMap<String, Object>();
            info.put(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}), unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}));

            // Any exception while reaching AppComponent is swallowed, and those keys are simply
            // absent from the map.
            try {
                AppComponent appComponent = ComponentRegistry.getInstance(AppComponent.class);

                info.put(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}), appComponent.getAdType());
                info.put(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}), appComponent.getSDKVersionCode());
                info.put(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}), appComponent.getSDKVersionCode());
            } catch (Exception e) {
            }

            // Build.VERSION.RELEASE may be null; a decoded default string is stored in that case.
            String androidVersion = Build.VERSION.RELEASE;
            info.put(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}),
                    (androidVersion != null ? androidVersion : unnamed.StringDecoder.decode(new byte[] {}, new byte[] {})));
            info.put(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}),
                    ReportUtils.getManufacturer());
            // An empty or null model is replaced by a decoded placeholder; otherwise surrounding
            // whitespace is trimmed.
            String model = Build.MODEL;
            if (TextUtils.isEmpty(model)) {
                info.put(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}), unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}));
            } else {
                info.put(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}),
                        model.trim());
            }
            // If the package lookup throws, the error and exception are logged and the version
            // name key is left out.
            try {
                PackageInfo info2 = Bootstrap.getApplicationContext().getPackageManager().getPackageInfo(Bootstrap.getApplicationContext().getPackageName(), 0);
                info.put(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}), info2.versionName);
            } catch (Exception e) {
                AppLog.logErrorNoFile(tag, unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}));
                AppLog.logException(tag, e);
            }

            int widthPixels;
            int heightPixels;
            // Starts from the resource display metrics, which remain the values used if the window
            // manager code below throws.
            DisplayMetrics metrics = Bootstrap.getApplicationContext().getResources().getDisplayMetrics();
            widthPixels = metrics.widthPixels;
            heightPixels = metrics.heightPixels;
            try {
                WindowManager wm = (WindowManager) Bootstrap.getApplicationContext().getSystemService(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}));
                Display display = wm.getDefaultDisplay();
                int rotation = display.getRotation();

                // On API 17 and above, getRealSize overwrites both dimensions with the full
                // display size.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    Point realSize = new Point();
                    display.getRealSize(realSize);
                    widthPixels = realSize.x;
                    heightPixels = realSize.y;
                }
                // Both ReportUtils helpers receive the rotation with both dimensions, so the pair
                // of values stored depends on the current orientation.
                info.put(unnamed.StringDecoder.decode(new byte[] {9, 66, 84, 64, 82, 80, 92, 106, 68, 90, 93, 89, 89}, new byte[] {}),
                        ReportUtils.selectIfOtherThanZeroOrTwo(rotation, widthPixels,
                                heightPixels));
                info.put(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}),
                        ReportUtils.selectIfZeroOrTwo(rotation, widthPixels,
                                heightPixels));
            } catch (Exception e) {
                // Fallback when the window manager path throws; if the failure comes after
                // getRealSize, these are already the real-size values.
                info.put(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}), widthPixels);
                info.put(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}), heightPixels);
            }
            if (!TextUtils.isEmpty(channelId)) {
                info.put(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}),
                        channelId);
            }
            // Wrapped as unmodifiable, so code holding deviceInfo cannot add or change entries.
            return Collections.unmodifiableMap(info);
        } finally {
            long jstack$time = System.currentTimeMillis() - m;
            if (jstack$time > 1714359519315L) {
                System.out.println(jstack$time + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Central send path. Without consent the call is queued; otherwise the event name selects one
     * of three behaviours.
     */
    private void dispatchEvent(String name, String category, JSONObject properties, Response.Listener<JSONObject> successListener, Response.ErrorListener fallbackListener) {
        long m = System.currentTimeMillis();
        try {
            PrivacyManager privacyManager = PrivacyManager.getInstance();
            // A queued event keeps only name, category and properties, so listeners passed here
            // are not kept and a replay runs without callbacks.
            if (!privacyManager.isPrivacyAgreed()) {
                enqueueEvent(name, category, properties);
                return;
            }

            // Tagged-event branch: new JSONObject(deviceInfo) copies the device map, then stored
            // JSON and the caller's properties are applied in that order.
            if (unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}).equals(name)) {
                JSONObject filtered = new JSONObject(deviceInfo);
                // Storage is read while holding its monitor, matching the writers, so a
                // half-written merge is never copied.
                synchronized (storage) {
                    JSONObject json = storage.load();
                    ReportUtils.copyJson(json, filtered);
                }
                ReportUtils.copyJson(properties, filtered);

                String networkType = NetworkTypeResolver.getNetworkType(Bootstrap.getApplicationContext());
                // Stores a boolean telling whether the network type string equals a decoded value,
                // then the raw type under a second key.
                filtered.put(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}),
                        networkType.equals(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {})));
                filtered.put(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}),
                        networkType);
                long now = System.currentTimeMillis();
                filtered.put(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}),
                        isSameDay(now));
                // When the merged object already has this key and the device map also has one, the
                // device value is written again, so it wins over values copied from storage or
                // properties.
                if (filtered.has(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {})) && deviceInfo.containsKey(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                    filtered.put(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}),
                            deviceInfo.get(
                                    unnamed.StringDecoder.decode(new byte[] {}, new byte[] {})));
                }

                EventDispatcher eventDispatcher = EventDispatcher.getInstance();
                // The category is handed to the dispatcher as the tag for this post.
                eventDispatcher.postJsonWithTag(category, filtered);
            } else {
                // Other names send only the caller's properties, with no device, storage or
                // network fields.
                JSONObject dispatched = new JSONObject();
                ReportUtils.copyJson(properties, dispatched);

                // One decoded name is sent as POST and another as PUT; any other name reaches
                // neither branch and nothing is sent.
                if (unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}).equals(name)) {
                    EventDispatcher.getInstance().postJson(dispatched, successListener, fallbackListener);
                } else if (unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}).equals(name)) {
                    EventDispatcher.getInstance().putJson(dispatched, successListener, fallbackListener);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            long jstack$time = System.currentTimeMillis() - m;
            if (jstack$time > 1714359519315L) {
                System.out.println(jstack$time + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Reports an event with callback listeners.
     *
     * @param properties       The event properties.
     * @param successListener  The success callback.
     * @param fallbackListener The error callback.
     */
    public void reportWithCallback(JSONObject properties, Response.Listener<JSONObject> successListener, Response.ErrorListener fallbackListener) {
        long m = System.currentTimeMillis();
        try {
            // Calls dispatchEvent directly, not through trackEvent, so the listeners reach
            // EventDispatcher; the category is null.
            dispatchEvent(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}), null,
                    properties, successListener, fallbackListener);
        } finally {
            long jstack$time = System.currentTimeMillis() - m;
            if (jstack$time > 1714359519315L) {
                System.out.println(jstack$time + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Reports an event.
     *
     * @param properties The event properties.
     */
    public void report(JSONObject properties) {
        long m = System.currentTimeMillis();
        try {
            // Goes through trackEvent, so no listeners are attached and the category is null.
            trackEvent(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}), null,
                    properties);
        } finally {
            long jstack$time = System.currentTimeMillis() - m;
            if (jstack$time > 1714359519315L) {
                System.out.println(jstack$time + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Unless {@code isFirstTime} is set, rebuilds the device info and sends the queued events.
     *
     * @param isFirstTime When true, nothing is done.
     */
    public void initialize(boolean isFirstTime) {
        long m = System.currentTimeMillis();
        try {
            // With isFirstTime true the method returns without touching the ID, the device map or
            // the queue.
            if (!isFirstTime) {
                // The ID is read before the map is rebuilt because buildDeviceInfo copies
                // channelId into it.
                channelId = DeviceInfo.getAndroidId(Bootstrap.getApplicationContext());
                deviceInfo = buildDeviceInfo();

                if (pendingEvents != null) {
                    synchronized (pendingEvents) {
                        // Queued events are replayed in the order they were added, each through
                        // trackEvent and so through the consent check again.
                        for (PendingEvent event : pendingEvents) {
                            trackEvent(event.name, event.category, event.params);
                        }
                        // The list is cleared only after every queued event has been passed on,
                        // while the same lock is held.
                        pendingEvents.clear();
                    }
                }
            }
        } finally {
            long jstack$time = System.currentTimeMillis() - m;
            if (jstack$time > 1714359519315L) {
                System.out.println(jstack$time + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Merge JSON object to storage.
     *
     * @param json Json object.
     */
    public void mergeIntoStorage(JSONObject json) {
        long m = System.currentTimeMillis();
        try {
            // A null argument is ignored, and storage is neither read nor written.
            if (json == null) {
                return;
            }
            synchronized (storage) {
                JSONObject current = storage.load();
                // The incoming object is merged into the loaded one, and the result is written
                // back inside the same synchronized block.
                ReportUtils.mergeJson(json, current);
                storage.save(current);
            }
        } finally {
            long jstack$time = System.currentTimeMillis() - m;
            if (jstack$time > 1714359519315L) {
                System.out.println(jstack$time + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Clear storage data.
     */
    public void clearStorage() {
        long m = System.currentTimeMillis();
        try {
            synchronized (storage) {
                // Clearing saves an empty JSON object instead of removing the stored data.
                JSONObject json = new JSONObject();
                storage.save(json);
            }
        } finally {
            long jstack$time = System.currentTimeMillis() - m;
            if (jstack$time > 1714359519315L) {
                System.out.println(jstack$time + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Remove key in storage.
     *
     * @param key Storage key.
     */
    public void removeKey(String key) {
        long m = System.currentTimeMillis();
        try {
            synchronized (storage) {
                JSONObject json = storage.load();
                // JSONObject.remove does nothing for a missing key, but the object is still saved
                // again.
                json.remove(key);
                storage.save(json);
            }
        } finally {
            long jstack$time = System.currentTimeMillis() - m;
            if (jstack$time > 1714359519315L) {
                System.out.println(jstack$time + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Reports an event by name.
     *
     * @param eventName The event name.
     */
    public void reportEventName(String eventName) {
        long m = System.currentTimeMillis();
        try {
            // The event name becomes the category, which is the tag on the tagged-post path, with
            // an empty properties object.
            trackEvent(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}), eventName,
                    new JSONObject());
        } finally {
            long jstack$time = System.currentTimeMillis() - m;
            if (jstack$time > 1714359519315L) {
                System.out.println(jstack$time + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Reports an event by name with properties.
     *
     * @param eventName  The event name.
     * @param properties The event properties.
     */
    public void reportEventWithData(String eventName, JSONObject properties) {
        long m = System.currentTimeMillis();
        try {
            // Same as reportEventName but with the caller's properties; a null properties object
            // goes on to ReportUtils.copyJson.
            trackEvent(unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}), eventName,
                    properties);
        } finally {
            long jstack$time = System.currentTimeMillis() - m;
            if (jstack$time > 1714359519315L) {
                System.out.println(jstack$time + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Returns the stored data.
     *
     * @return JSONObject stored data
     */
    public JSONObject getStoredData() {
        long m = System.currentTimeMillis();
        try {
            synchronized (storage) {
                // The lock is held only during the load; the returned object is used by the caller
                // after the lock is released.
                return storage.load();
            }
        } finally {
            long jstack$time = System.currentTimeMillis() - m;
            if (jstack$time > 1714359519315L) {
                System.out.println(jstack$time + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    private void enqueueEvent(String name, String category, JSONObject properties) {
        long m = System.currentTimeMillis();
        try {
            // The list is created on first use; every add then holds its monitor, as the drain in
            // initialize does.
            if (pendingEvents == null) {
                pendingEvents = new ArrayList<PendingEvent>();
            }

            synchronized (pendingEvents) {
                pendingEvents.add(new PendingEvent(name, category, properties));
            }

        } finally {
            long jstack$time = System.currentTimeMillis() - m;
            if (jstack$time > 1714359519315L) {
                System.out.println(jstack$time + unnamed.StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

}
