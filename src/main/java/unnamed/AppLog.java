/*
 * Routes tagged messages to Android logcat at debug, verbose, info, warn and error levels. Info
 * and error can also append a line to a text file through FileUtils2. Every level method first
 * asks shouldLog, which needs the static enabled flag (set through setEnabled) and
 * LogConfigManager's approval of the tag, and then normalises the tag with buildTag. Debug,
 * verbose and info split long messages into CHUNK_SIZE pieces, while warn, error and the throwable
 * variant write in one call. The short-named methods at the end and the section helpers all funnel
 * into these level methods, so each line they produce is gated separately.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

public class AppLog {
    /**
     * Length in characters of each piece that a long debug, verbose or info message is cut into
     * before it goes to Log; the last, shorter piece is written by the call after the loop.
     */
    public static final int CHUNK_SIZE = 4000;
    /**
     * Bounds the chunking loops, but they test count <= MAX_CHUNK_COUNT, so up to five full chunks
     * are written before the remainder: a 30000-character message gives five 4000-character pieces
     * and then the remaining 10000 characters in one call.
     */
    public static final int MAX_CHUNK_COUNT = 4;
    /**
     * Tags that already start with this value pass through buildTag unchanged, so a tag built
     * earlier is not prefixed twice.
     */
    private static final String LOG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Starts false, so nothing at any level is logged until setEnabled(true) is called; shouldLog
     * reads it before consulting LogConfigManager.
     */
    private static boolean enabled = false;

    /**
     * Produces the tag handed to Log and to the file: a null or empty tag (TextUtils.isEmpty
     * covers both) is replaced by a fixed decoded value, a tag already carrying LOG_PREFIX is kept
     * as given, and any other tag gets a decoded prefix in front.
     */
    private static String buildTag(String tag) {
        long l = System.currentTimeMillis();
        String tagString;
        if (TextUtils.isEmpty(tag)) {
            tagString = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (tag.startsWith(LOG_PREFIX)) {
            tagString = tag;
        } else {
            tagString = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1714359519578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tagString;
    }

    /**
     * Same flow as logDebug, but the loop lets the count reach 8, so up to nine 4000-character
     * chunks (36000 characters) go out before the remainder.
     */
    public static void logDebugLong(String tag, String message) {
        long l = System.currentTimeMillis();
        if (shouldLog(tag)) {
            String string = buildTag(tag);
            // A null message is dropped silently after the tag is built, and nothing reaches Log;
            // the other level methods handle null the same way.
            if (message == null) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1714359519578L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (message.length() > CHUNK_SIZE) {
                int i;
                // allows more chunks than the other chunked log calls
                for (i = 0; message.length() > CHUNK_SIZE && i <= 8; i++) {
                    String partial = message.substring(0, CHUNK_SIZE);
                    Log.d(string, partial);
                    // Dropping the written piece makes the loop condition re-evaluate on the
                    // shorter remainder; without it the same first chunk would repeat until the
                    // count ran out.
                    message = message.substring(CHUNK_SIZE);
                }
            }
            Log.d(string, message);
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1714359519578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Error log, also written to the log file. */
    public static void logError(String tag, String message) {
        logError(tag, message, true);
    }

    /**
     * Writes the whole message to Log.e in one call, with no chunking. When writeToFile is true it
     * also hands the formatted tag and message, ending in CRLF, to FileUtils2.writeTextFileAsync.
     * The file line is written only when shouldLog passed and the message is non-null.
     */
    public static void logError(String tag, String message, boolean writeToFile) {
        long l = System.currentTimeMillis();
        if (shouldLog(tag)) {
            String formattedTag = buildTag(tag);
            if (message == null) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1714359519578L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.e(formattedTag, message);
            if (writeToFile) {
                FileUtils2.writeTextFileAsync(((PathConstants.StorageDirs) null).packageDir,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + formattedTag
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message
                        + "\r\n");
            }
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1714359519578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error level at logcat only; logException relies on this, so exception messages never reach
     * the file.
     */
    public static void logErrorNoFile(String tag, String message) {
        long l = System.currentTimeMillis();
        logError(tag, message, false);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1714359519578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logVerbose(String tag, String message) {
        long l = System.currentTimeMillis();
        if (shouldLog(tag)) {
            String string = buildTag(tag);
            if (message == null) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1714359519578L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (message.length() > CHUNK_SIZE) {
                int loopCount;
                for (loopCount = 0; message.length() > CHUNK_SIZE && loopCount <= MAX_CHUNK_COUNT; loopCount++) {
                    String chunk = message.substring(0, CHUNK_SIZE);
                    Log.v(string, chunk);
                    message = message.substring(CHUNK_SIZE);
                }
            }
            Log.v(string, message);
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1714359519578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports only the static flag; a true result does not mean a given tag will log, because
     * shouldLog also asks LogConfigManager.
     */
    public static boolean isEnabled() {
        long l = System.currentTimeMillis();
        boolean result = enabled;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1714359519578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Gated by shouldLog on the tag. A throwable without a message has its stack trace printed
     * through printStackTrace rather than Log. One with a message logs just that message, without
     * the stack trace, at error level and not to the file. The message path checks shouldLog a
     * second time inside logError.
     */
    public static void logException(String tag, Throwable throwable) {
        long l = System.currentTimeMillis();
        if (shouldLog(tag)) {
            String message = throwable.getMessage();
            if (message == null) {
                throwable.printStackTrace();
            } else {
                logErrorNoFile(tag, message);
            }
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1714359519578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates a FileLogger2 for the tag, which may be null, without consulting enabled or
     * LogConfigManager.
     */
    public static FileLogger2 newLogBuilder(@Nullable String tag) {
        long l = System.currentTimeMillis();
        FileLogger2 fileLogger2 = new FileLogger2(tag);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1714359519578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fileLogger2;
    }

    /**
     * The gating, null and chunking steps here are the same ones logVerbose and logInfo use; only
     * the Log level differs.
     */
    public static void logDebug(String tag, String message) {
        long l = System.currentTimeMillis();
        if (shouldLog(tag)) {
            String string = buildTag(tag);
            if (message == null) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1714359519578L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // A message of 4000 characters or fewer skips the loop; one of 9000 characters gives
            // two 4000-character chunks in the loop and a final 1000-character call.
            if (message.length() > CHUNK_SIZE) {
                int loopCount;
                for (loopCount = 0; message.length() > CHUNK_SIZE && loopCount <= MAX_CHUNK_COUNT; loopCount++) {
                    String chunk = message.substring(0, CHUNK_SIZE);
                    Log.d(string, chunk);
                    message = message.substring(CHUNK_SIZE);
                }
            }
            Log.d(string, message);
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1714359519578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false whenever enabled is false, without calling LogConfigManager; otherwise the
     * result is whatever LogConfigManager.getInstance().isLoggable(tag) returns.
     */
    private static boolean shouldLog(String tag) {
        long l = System.currentTimeMillis();
        boolean result = false;
        if (enabled) {
            result = true;
            if (!LogConfigManager.getInstance().isLoggable(tag)) {
                result = false;
            }
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1714359519578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Writes five warn lines with the section text in the third, each a separate logWarn call that
     * is gated and tagged on its own.
     */
    public static void logWarnSection(String tag, String section) {
        long l = System.currentTimeMillis();
        logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + section);
        logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1714359519578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Switches every level method on or off at once for all tags; per-tag filtering by
     * LogConfigManager still applies afterwards.
     */
    public static void setEnabled(boolean value) {
        long l = System.currentTimeMillis();
        enabled = value;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1714359519578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Info log, also written to the log file. */
    public static void logInfo(String tag, String message) {
        logInfo(tag, message, true);
    }

    /**
     * Chunks like logDebug but at Log.i. When writeToFile is true, it appends the formatted tag
     * and message to the file after the logcat calls.
     */
    public static void logInfo(String tag, String message, boolean writeToFile) {
        long l = System.currentTimeMillis();
        if (shouldLog(tag)) {
            String string = buildTag(tag);
            if (message == null) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1714359519578L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (message.length() > CHUNK_SIZE) {
                int loopCount;
                for (loopCount = 0; message.length() > CHUNK_SIZE && loopCount <= MAX_CHUNK_COUNT; loopCount++) {
                    String chunk = message.substring(0, CHUNK_SIZE);
                    Log.i(string, chunk);
                    message = message.substring(CHUNK_SIZE);
                }
            }
            Log.i(string, message);
            if (writeToFile) {
                FileUtils2.writeTextFileAsync(((PathConstants.StorageDirs) null).packageDir,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + string
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message
                        + "\r\n");
            }
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1714359519578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same five-line layout as logWarnSection at info level, sent through logInfoNoFile so none of
     * the lines goes to the file.
     */
    public static void logInfoSection(String tag, String section) {
        long l = System.currentTimeMillis();
        logInfoNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logInfoNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logInfoNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + section);
        logInfoNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logInfoNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1714359519578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Info level at logcat only; the aliases log, info and logI all end here.
     */
    public static void logInfoNoFile(String tag, String message) {
        long l = System.currentTimeMillis();
        logInfo(tag, message, false);
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1714359519578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the throwable to Log.d alongside the message in one call, with no chunking; a null
     * message suppresses the throwable as well.
     */
    public static void logDebugWithThrowable(String tag, String message, Throwable throwable) {
        long l = System.currentTimeMillis();
        if (shouldLog(tag)) {
            String string = buildTag(tag);
            if (message == null) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1714359519578L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.d(string, message, throwable);
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1714359519578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the message in a single Log.w call, so unlike debug, verbose and info, a message
     * longer than CHUNK_SIZE is not split; warn-level output never goes to the file.
     */
    public static void logWarn(String tag, String message) {
        long l = System.currentTimeMillis();
        if (shouldLog(tag)) {
            String string = buildTag(tag);
            if (message == null) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1714359519578L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.w(string, message);
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1714359519578L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Logs what a loaded ad shows (title, app, landing page), also to the log file. */
    public static void setAdImageFileName(String tag, String adInfo) {
        logInfo(tag, adInfo, true);
    }

    /** The shorter names some callers use: debug/trace/log/info/logI go to logcat only, warn/logW/logWarnNoFile too. */
    public static void debug(String tag, String message) {
        logDebug(tag, message);
    }

    public static void trace(String tag, String message) {
        logVerbose(tag, message);
    }

    /** A trace line that may also go to the log file (the chains pass their "write to file" flag). */
    public static void trace(String tag, String message, boolean writeToFile) {
        // This goes to info level, not to logVerbose as the two-argument trace does.
        logInfo(tag, message, writeToFile);
    }

    public static void log(String tag, String message) {
        logInfoNoFile(tag, message);
    }

    public static void info(String tag, String message) {
        logInfoNoFile(tag, message);
    }

    public static void logI(String tag, String message) {
        logInfoNoFile(tag, message);
    }

    public static void warn(String tag, String message) {
        logWarn(tag, message);
    }

    public static void logW(String tag, String message) {
        logWarn(tag, message);
    }

    public static void logWarnNoFile(String tag, String message) {
        // Same as warn and logW; logWarn never writes the file, so the NoFile suffix changes
        // nothing.
        logWarn(tag, message);
    }
}
