package unnamed;

import android.util.Log;

/** One-line warning log of request bodies (JsonRequest). */
public final class Logger2 {
    private static final String TAG = "Logger2";

    private Logger2() {
    }

    public static void warn(String message) {
        // Logcat cuts a single entry at about 4 KB, so a long body shows only its start.
        Log.w(TAG, message);
    }
}
