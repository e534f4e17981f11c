/*
 * Wraps android.util.Log so that each message is first checked with levelProvider.isLevelAtLeast
 * for its priority and, if allowed, logged under a tag built by buildTag. Variants that take an
 * Object caller prefix the tag with that object's class name and the name of the method that
 * called LogUtils. Variants without a caller pass null and get only the decoded prefix and the
 * tag. The LEVEL_ constants hold the same values as Log's VERBOSE through ASSERT priorities, and
 * the literal levels in the methods match them.
 */
package unnamed;

import android.util.Log;

public final class LogUtils {
    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final int LEVEL_ASSERT = Log.ASSERT;
    public static final int LEVEL_DEBUG = 3;
    public static final int LEVEL_ERROR = 6;
    public static final int LEVEL_INFO = 4;
    public static final int LEVEL_VERBOSE = 2;
    public static final int LEVEL_WARN = 5;
    private static LevelPolicy levelProvider = new LevelPolicy();

    /**
     * In the new Exception's stack trace, frame 0 is buildTag and frame 1 is the LogUtils method,
     * so frame 2 is that method's caller. Any exception, such as a trace shorter than three
     * frames, is swallowed and the text built so far is returned, which can then lack the tag.
     */
    private static final String buildTag(String tag, Object caller) {
        String result = StringDecoder.decode(new byte[]{},
                new byte[]{});
        try {
            if (caller != null) {
                result = result + caller.getClass().getName();
                result = result + StringDecoder.decode(new byte[]{}, new byte[]{});
                // method that called the public logging method
                result = result + new Exception().getStackTrace()[2].getMethodName();
                result = result + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            result = result + tag;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Level 3 is Log.DEBUG. The caller object only shapes the tag and never changes the message.
     */
    public static final void debug(String tag, String message, Object caller) {
        if (levelProvider.isLevelAtLeast(3)) {
            Log.d(buildTag(tag, caller), message);
        }
    }

    public static final void debugMessage(String tag, String message) {
        if (levelProvider.isLevelAtLeast(3)) {
            Log.d(buildTag(tag, null), message);
        }
    }

    public static final void debugThrowable(String tag, String message, Throwable throwable) {
        if (levelProvider.isLevelAtLeast(3)) {
            Log.d(buildTag(tag, null), message, throwable);
        }
    }

    public static final void error(String tag, String message, Object caller) {
        if (levelProvider.isLevelAtLeast(6)) {
            Log.e(buildTag(tag, caller), message);
        }
    }

    public static final void errorMessage(String tag, String message) {
        if (levelProvider.isLevelAtLeast(6)) {
            Log.e(buildTag(tag, null), message);
        }
    }

    public static final void errorThrowable(String tag, String message, Throwable throwable) {
        if (levelProvider.isLevelAtLeast(6)) {
            Log.e(buildTag(tag, null), message, throwable);
        }
    }

    public static final String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    public static final void info(String tag, String message, Object caller) {
        if (levelProvider.isLevelAtLeast(4)) {
            Log.i(buildTag(tag, caller), message);
        }
    }

    public static final void infoMessage(String tag, String message) {
        if (levelProvider.isLevelAtLeast(4)) {
            Log.i(buildTag(tag, null), message);
        }
    }

    public static final void infoThrowable(String tag, String message, Throwable throwable) {
        if (levelProvider.isLevelAtLeast(4)) {
            Log.i(buildTag(tag, null), message, throwable);
        }
    }

    /**
     * Delegates to levelProvider.isReady, not to the level check that the logging methods use.
     */
    public static final boolean isDebugEnabled() {
        return levelProvider.isReady();
    }

    /**
     * Asks Log directly and bypasses levelProvider entirely.
     */
    public static final boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    /**
     * Returns levelProvider.isBlocked unchanged.
     */
    public static final boolean isLoggingEnabled() {
        return levelProvider.isBlocked();
    }

    /**
     * Returns Log.println's result, the number of bytes written, or -1 when levelProvider filters
     * the priority out.
     */
    public static final int printLog(int priority, String tag, String message) {
        if (levelProvider.isLevelAtLeast(priority)) {
            return Log.println(priority, buildTag(tag, null), message);
        }
        return -1;
    }

    /**
     * Level 2 is Log.VERBOSE, the lowest priority that this class checks.
     */
    public static final void verbose(String tag, String message) {
        if (levelProvider.isLevelAtLeast(2)) {
            Log.v(buildTag(tag, null), message);
        }
    }

    public static final void verboseThrowable(String tag, String message, Throwable throwable) {
        if (levelProvider.isLevelAtLeast(2)) {
            Log.v(buildTag(tag, null), message, throwable);
        }
    }

    public static final void verboseWithObject(String tag, String message, Object caller) {
        if (levelProvider.isLevelAtLeast(2)) {
            Log.v(buildTag(tag, caller), message);
        }
    }

    /**
     * Level 5 is Log.WARN. When caller is non-null, its class and calling method are added to the
     * tag.
     */
    public static final void warn(String tag, String message, Object caller) {
        if (levelProvider.isLevelAtLeast(5)) {
            Log.w(buildTag(tag, caller), message);
        }
    }

    public static final void warnMessage(String tag, String message) {
        if (levelProvider.isLevelAtLeast(5)) {
            Log.w(buildTag(tag, null), message);
        }
    }

    public static final void warnThrowable(String tag, String message, Throwable throwable) {
        if (levelProvider.isLevelAtLeast(5)) {
            Log.w(buildTag(tag, null), message, throwable);
        }
    }
}
