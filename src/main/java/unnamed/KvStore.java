package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/** The web pages' key-value store: the bridge reads, writes and removes {"key": ..., "value": ...} entries. */
public final class KvStore {
    /**
     * The file name keys the stored data, so renaming it loses every saved entry.
     */
    private static final String FILE = "js_kv_store";
    private static final String KEY = "key";
    private static final String VALUE = "value";

    private KvStore() {
    }

    private static SharedPreferences prefs() {
        return AppHelper.getApplication().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The value stored under the entry's key, "" when none. */
    public static String decodeValue(JSONObject arg) {
        return arg == null ? "" : prefs().getString(arg.optString(KEY), "");
    }

    /** Stores the entry's value under its key; false without a key. */
    public static boolean encodeValue(JSONObject arg) {
        if (arg == null || arg.optString(KEY).isEmpty()) {
            return false;
        }
        // commit() writes synchronously so the bridge gets the real result; a non-string value is
        // stored as its string form through optString.
        return prefs().edit().putString(arg.optString(KEY), arg.optString(VALUE)).commit();
    }

    public static void removeValue(JSONObject arg) {
        if (arg != null) {
            prefs().edit().remove(arg.optString(KEY)).apply();
        }
    }
}
