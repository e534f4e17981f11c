package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The ads SDK app key: the SDK config's app key, else the app's meta-data of the same name; loaded once off the
 * main thread and answered on the main thread.
 */
public final class AppKeyProvider {
    private static final AppKeyProvider INSTANCE = new AppKeyProvider();
    private static final String META_KEY = "ads_sdk_app_key";

    /**
     * Volatile so that the worker thread's write is seen by later checks on other threads.
     */
    private volatile String cachedKey;

    private AppKeyProvider() {
    }

    public static AppKeyProvider getInstance() {
        return INSTANCE;
    }

    public String getCachedKey() {
        return cachedKey;
    }

    public void load(final Context context, final Callback callback) {
        // Once loaded, the key is answered at once on the caller's thread instead of being posted
        // to the main thread.
        if (cachedKey != null) {
            callback.onKey(cachedKey);
            return;
        }
        // Calls made before the first load finishes each start their own load. Both read the same
        // sources, and the last write stays.
        ThreadHelper.dispatchAsync(() -> {
            String key = Bootstrap.getConfig() == null ? null : Bootstrap.getConfig().getAppKey();
            if (key == null || key.isEmpty()) {
                key = readMetaData(context);
            }
            // Stored as "" when neither source has a key, so later calls answer "" and never
            // reload.
            cachedKey = key == null ? "" : key;
            final String result = cachedKey;
            ThreadHelper.runOnMain(() -> callback.onKey(result));
        });
    }

    private static String readMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta == null ? null : meta.getString(META_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives null, which becomes the empty key.
            return null;
        }
    }

    public interface Callback {
        void onKey(String adsSdkAppKey);
    }
}
