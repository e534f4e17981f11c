/*
 * A lazily created singleton over one private SharedPreferences file that reads strings with a
 * caller-given default and writes them asynchronously with apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's plain key-value store (one SharedPreferences file), read and written by key. */
public final class StorageKeyValueStore {
    private static volatile StorageKeyValueStore instance;
    private final SharedPreferences prefs;

    private StorageKeyValueStore(Context context) {
        prefs = context.getSharedPreferences("storage_key_value", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock once it is set,
     * and the second check inside the lock stops two racing threads from building two instances.
     */
    public static StorageKeyValueStore getInstance() {
        if (instance == null) {
            synchronized (StorageKeyValueStore.class) {
                if (instance == null) {
                    instance = new StorageKeyValueStore(AppHelper.getApplication());
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
