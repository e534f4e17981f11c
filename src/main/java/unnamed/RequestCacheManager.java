/*
 * Submits each match result to the server at most once per owner and test name, using two guards.
 * A persisted boolean flag in an MMKV store marks keys already submitted successfully, and an
 * in-memory list holds keys whose request is still in flight. request checks both guards, then
 * marks the key pending and hands off to ApiRequest2. The success callback sets the flag and
 * clears pending; the error callback only clears pending, so a later call can retry.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class RequestCacheManager {
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance
     * to another thread.
     */
    private static volatile RequestCacheManager instance;
    private final List<String> pendingKeys = new CopyOnWriteArrayList<>();

    private RequestCacheManager() {}

    public static RequestCacheManager getInstance() {
        if (instance == null) {
            synchronized (RequestCacheManager.class) {
                if (instance == null) {
                    instance = new RequestCacheManager();
                }
            }
        }
        return instance;
    }

    public void request(MatchResult matchResult) {
        // The key joins owner and testName with no separator, so owner "a" with test "b" gives
        // "ab".
        String key = matchResult.owner + matchResult.testName;

        try {
            // When the store is null, the persisted check is skipped and only the pending list
            // prevents duplicates.
            MMKV mmkv = MmkvFactory.getInstance().getMmkv(cacheKey);
            // Already submitted successfully earlier
            if (mmkv != null && mmkv.decodeBool(key)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + matchResult.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                return;
            }

            // A request for this key is still in flight
            if (pendingKeys.contains(key)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + matchResult.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
                return;
            }

            // Marked pending before submitting, so a repeat call while the request runs returns at
            // the pending check.
            pendingKeys.add(key);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + matchResult.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            ApiRequest2.getInstance().submitRequest(matchResult,
                    jsonResponse -> onRequestSuccess(key, matchResult, jsonResponse),
                    volleyError -> onRequestError(matchResult, key, volleyError)
            );
        } catch (Exception e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + matchResult.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
            // Clears the key so a failed attempt does not block later calls; removing an absent
            // key does nothing.
            pendingKeys.remove(key);
        }
    }


    /**
     * The flag is written before the key leaves the pending list, so at least one guard blocks
     * resubmission at all times.
     */
    private void onRequestSuccess(String key, MatchResult matchResult, JSONObject jsonResponse) {
        MMKV mmkv = MmkvFactory.getInstance().getMmkv(cacheKey);
        if (mmkv != null) {
            mmkv.encode(key, true);
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + matchResult.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        pendingKeys.remove(key);
    }


    /**
     * No flag is stored here, so the next request for this key submits again.
     */
    private void onRequestError(MatchResult matchResult, String key, VolleyError error) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + matchResult.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage();
        pendingKeys.remove(key);
    }
}
