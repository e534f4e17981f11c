/*
 * Resolves a configuration payload, from the cached string in KvStore2 or else from an AdApiClient
 * fetch, and narrows its key lists to the keys for which PackageUtils.isAppInstalled returns true.
 * Callers register through load and wait in pendingListeners, and notifyListeners gives them the
 * chosen key and then empties the queue. handleConfig picks selectedKey and fills enabledKeys.
 * Unless Bootstrap.isAgreementChecked() holds, it then goes through requestConfig to applyConfig,
 * which marks loading finished and schedules requestFilteredKeys on another thread. Once
 * loadFailed is set, load answers later callers at once with the stored selectedKey.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ConfigLoader {
    /**
     * Decoded once when the class loads and used as the tag for every AppLog call in this class.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set by load when Bootstrap.isAgreementChecked() is false, so a later load call only queues
     * its listener instead of starting a second resolution.
     */
    private final AtomicBoolean fetchInProgress = new AtomicBoolean(false);
    /**
     * Set on the failure paths and also by applyConfig after a request completes; once true, load
     * answers each caller at once with selectedKey instead of resolving again.
     */
    private final AtomicBoolean loadFailed = new AtomicBoolean(false);
    /**
     * Callbacks waiting for a result; because the list is copy-on-write, the loop in
     * notifyListeners walks a snapshot, so load can add to the list from another thread without
     * breaking that loop.
     */
    private final List<ResultListener> pendingListeners = new CopyOnWriteArrayList<>();
    /**
     * The first entry of payload.keys that passes the install check, or null when none passes or
     * the list is null or empty; requestConfig sends it with every postParamList call.
     */
    private String selectedKey = null;
    /**
     * Filled from payload.requiredKeys by filterKeys and returned as the live set by
     * getEnabledKeys, so callers see it cleared and refilled on each handleConfig.
     */
    private final Set<String> enabledKeys = new CopyOnWriteArraySet<>();

    public interface ResultListener {
        void onResult(String key);
    }

    /**
     * Passes the key, possibly null, to each queued listener in registration order, then empties
     * the queue so a later notification does not reach the same registrations again.
     */
    private void notifyListeners(String resultKey) {
        long start = System.currentTimeMillis();
        for (ResultListener listener : pendingListeners) {
            listener.onResult(resultKey);
        }
        pendingListeners.clear();
        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + resultKey);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void scheduleLoad(Context context, ConfigPayload payload, AdApiClient client) {
        long start = System.currentTimeMillis();
        // Runs requestFilteredKeys off the calling thread through ThreadHelper.dispatchAsync, so
        // its install checks and its follow-up request do not hold up applyConfig.
        ThreadHelper.dispatchAsync(() -> requestFilteredKeys(payload, context, client));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A failed config request is handled the same way as a successful one: applyConfig still runs
     * with the current selectedKey.
     */
    private void onRequestError(Context context, ConfigPayload payload, AdApiClient client, VolleyError error) {
        long start = System.currentTimeMillis();
        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedKey);
        applyConfig(selectedKey, context, payload, client);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Rebuilds enabledKeys from payload.requiredKeys; clearing first means a null or empty list
     * leaves the set empty instead of keeping keys from an earlier call. For example, requiredKeys
     * [p, q] with only q installed yields {q}.
     */
    private void filterKeys(ConfigPayload payload) {
        long start = System.currentTimeMillis();
        enabledKeys.clear();
        List<String> requiredKeys = payload.requiredKeys;
        if (requiredKeys != null && requiredKeys.size() > 0) {
            for (String key : payload.requiredKeys) {
                if (PackageUtils.isAppInstalled(Bootstrap.getApplicationContext(), key)) {
                    enabledKeys.add(key);
                }
            }
        }
        if (Bootstrap.isDebugMode()) {
            AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(enabledKeys));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to InstanceHolder, so the single instance is created when that holder class is
     * first used.
     */
    public static ConfigLoader getInstance() {
        long start = System.currentTimeMillis();
        ConfigLoader result = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Posts selectedKey and the given key list through postParamList, and builds an AdApiClient
     * from the context when none is passed, as on the cached path in load. The body argument
     * appears only in the debug log. keys is null for the first request from handleConfig, and
     * both listeners are null for the follow-up request from requestFilteredKeys.
     */
    private void requestConfig(Context context, List<String> keys, AdApiClient adApiClient, String body, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        if (adApiClient == null) {
            adApiClient = new AdApiClient(context);
        }
        adApiClient.postParamList(selectedKey, keys, successListener, errorListener);
        if (Bootstrap.isDebugMode()) {
            AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + body + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(keys));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears selectedKey, then scans payload.keys in order and stops at the first installed key;
     * for example, keys [a, b, c] with only b and c installed gives b.
     */
    private void handleConfig(Context context, ConfigPayload payload, AdApiClient client) {
        long start = System.currentTimeMillis();
        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        selectedKey = null;
        // Select the first key whose package is installed
        List<String> keys = payload.keys;
        if (keys != null && keys.size() > 0) {
            Iterator<String> it = payload.keys.iterator();
            while (it.hasNext()) {
                String key = it.next();
                if (PackageUtils.isAppInstalled(Bootstrap.getApplicationContext(), key)) {
                    selectedKey = key;
                    break;
                }
            }
        }
        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedKey);
        // enabledKeys is refreshed before any listener runs, so a callback can already read
        // getEnabledKeys.
        filterKeys(payload);
        // When Bootstrap.isAgreementChecked() is true, listeners get selectedKey at once and no
        // request is sent; loadFailed stays false, so a later load call takes this path again.
        if (Bootstrap.isAgreementChecked()) {
            notifyListeners(selectedKey);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359519233L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // With no key selected there is nothing to post, so applyConfig runs directly with null;
        // otherwise both outcomes of the request reach applyConfig, through onJsonResponse or
        // onRequestError.
        if (TextUtils.isEmpty(selectedKey)) {
            applyConfig(null, context, payload, client);
        } else {
            requestConfig(context, null, client, StringDecoder.decode(new byte[]{}, new byte[]{}), response -> onJsonResponse(context, payload, client, response), error -> onRequestError(context, payload, client, error));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks loading finished and answers the queued listeners before it schedules the request for
     * supported keys, so callers never wait for that second request.
     */
    private void applyConfig(String selected, Context context, ConfigPayload payload, AdApiClient client) {
        long start = System.currentTimeMillis();
        loadFailed.set(true);
        notifyListeners(selected);
        scheduleLoad(context, payload, client);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ends loading with a null key and overwrites the cached payload with a fixed decoded value,
     * so the cache no longer holds an earlier body.
     */
    private void onFetchError(VolleyError error) {
        long start = System.currentTimeMillis();
        loadFailed.set(true);
        notifyListeners(null);
        KvStore2.putPayload(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts only the installed subset of payload.supportedKeys; the request is skipped both for a
     * null result (list missing or empty) and for an empty one (no key installed).
     */
    private void requestFilteredKeys(ConfigPayload payload, Context context, AdApiClient adApiClient) {
        long start = System.currentTimeMillis();
        List<String> filteredKeys = filterSupportedKeys(payload);
        if (Bootstrap.isDebugMode()) {
            AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(filteredKeys));
        }
        if (filteredKeys != null && filteredKeys.size() > 0) {
            requestConfig(context, filteredKeys, adApiClient, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A body that does not parse, or that carries none of the three key lists, ends loading with a
     * null key; otherwise the payload is handled first and only then is the raw body stored in
     * KvStore2, where a later load can parse it instead of fetching.
     */
    private void onRawResponse(Context context, AdApiClient client, String body) {
        long start = System.currentTimeMillis();
        ConfigPayload payload = parseResponse(body);
        if (payload == null || (payload.keys == null && payload.supportedKeys == null && payload.requiredKeys == null)) {
            loadFailed.set(true);
            notifyListeners(null);
            KvStore2.putPayload(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            handleConfig(context, payload, client);
            KvStore2.putPayload(body);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The response content is not read; the completed request alone leads on to applyConfig.
     */
    private void onJsonResponse(Context context, ConfigPayload payload, AdApiClient client, JSONObject response) {
        long start = System.currentTimeMillis();
        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedKey);
        applyConfig(selectedKey, context, payload, client);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The one place where stored or fetched text becomes a ConfigPayload; every caller treats a
     * null return as no usable config.
     */
    private ConfigPayload parseResponse(String body) {
        long start = System.currentTimeMillis();
        ConfigPayload parsed = ConfigParser.parseConfig(body);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return parsed;
    }

    /**
     * Returns null when supportedKeys is null or empty, and otherwise a new list, possibly empty,
     * with the installed keys in payload order; for example, [x, y] with only y installed gives
     * [y].
     */
    private List<String> filterSupportedKeys(ConfigPayload payload) {
        long start = System.currentTimeMillis();
        List<String> result = null;
        List<String> supportedKeys = payload.supportedKeys;
        if (supportedKeys != null && supportedKeys.size() > 0) {
            result = new ArrayList<>();
            for (String key : payload.supportedKeys) {
                if (PackageUtils.isAppInstalled(Bootstrap.getApplicationContext(), key)) {
                    result.add(key);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the field itself, not a copy.
     */
    public Set<String> getEnabledKeys() {
        long start = System.currentTimeMillis();
        Set<String> result = enabledKeys;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Null until handleConfig finds an installed key; handleConfig also resets it to null each
     * time it starts.
     */
    public String getSelectedKey() {
        long start = System.currentTimeMillis();
        String result = selectedKey;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519233L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Three outcomes: an immediate callback when loading has finished, queueing only while
     * fetchInProgress is set, and otherwise a new resolution that uses the cached payload before
     * the network.
     */
    public void load(Context context, ResultListener callback) {
        long start = System.currentTimeMillis();
        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loadFailed.get()) {
            AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onResult(selectedKey);
            long elapsed2 = System.currentTimeMillis() - start;
            if (elapsed2 > 1714359519233L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The callback is queued before the in-progress check, so a caller that arrives during a
        // running fetch is still notified when that fetch completes.
        pendingListeners.add(callback);
        if (fetchInProgress.get()) {
            long elapsed3 = System.currentTimeMillis() - start;
            if (elapsed3 > 1714359519233L) {
                System.out.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Marked in progress only while the agreement is unchecked; when it is checked, each
        // concurrent caller starts its own resolution.
        if (!Bootstrap.isAgreementChecked()) {
            fetchInProgress.set(true);
        }
        ConfigPayload cached = parseResponse(KvStore2.getPayload());
        if (cached != null) {
            if (Bootstrap.isDebugMode()) {
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + KvStore2.getPayload());
            }
            // A cached payload with none of the key lists ends loading with a null key and makes
            // no network call.
            if (cached.keys == null && cached.supportedKeys == null && cached.requiredKeys == null) {
                loadFailed.set(true);
                notifyListeners(null);
            } else {
                handleConfig(context, cached, null);
            }
        } else {
            AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdApiClient client = new AdApiClient(context);
            // The client created here is passed along to onRawResponse and handleConfig, so
            // requestConfig reuses it instead of building another.
            client.fetchStringResponse(response -> onRawResponse(context, client, response), error -> onFetchError(error));
        }
        long elapsed2 = System.currentTimeMillis() - start;
        if (elapsed2 > 1714359519233L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Private, so InstanceHolder.INSTANCE is the only instance.
     */
    private ConfigLoader() {
    }

    // Lazily initialised singleton holder
    public static final class InstanceHolder {
        /**
         * The JVM initialises this field when InstanceHolder is first used, and class
         * initialisation runs once under a lock, so getInstance needs no synchronisation of its
         * own.
         */
        private static final ConfigLoader INSTANCE = new ConfigLoader();

        private InstanceHolder() {
        }

        public static ConfigLoader getInstance() {
            long start = System.currentTimeMillis();
            ConfigLoader result = INSTANCE;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359519232L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
