/*
 * Forwards error, warning and info messages to the Android log, but only while Bootstrap reports
 * debug mode; otherwise a call writes nothing through Log. The three methods share the same shape
 * and keep no state.
 */
package unnamed;

import android.util.Log;

public class AppLogger {
    public static void logError(String tag, String message) {
        long timestampl = System.currentTimeMillis();
        if (Bootstrap.isDebugMode()) {
            Log.e(tag, message);
        }
        // This is the elapsed wall-clock time of the call; when it passes the fixed threshold, it
        // is printed to standard output with a decoded suffix.
        long delta = System.currentTimeMillis() - timestampl;
        if (delta > 1714359518871L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logWarning(String tag, String message) {
        long timestampl = System.currentTimeMillis();
        if (Bootstrap.isDebugMode()) {
            Log.w(tag, message);
        }
        long delta = System.currentTimeMillis() - timestampl;
        if (delta > 1714359518871L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logInfo(String tag, String message) {
        long timestampl = System.currentTimeMillis();
        if (Bootstrap.isDebugMode()) {
            Log.i(tag, message);
        }
        long delta = System.currentTimeMillis() - timestampl;
        if (delta > 1714359518871L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
