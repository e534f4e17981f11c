package unnamed;

/** Logs an error with its exception through {@link AppLog}. */
public final class Logger {
    private Logger() {
    }

    public static void logError(String tag, Throwable error, String message) {
        // The exception is folded in through its toString, so no stack trace is logged.
        AppLog.logError(tag, message + ": " + error);
    }

    public static void log(String tag, String message) {
        AppLog.log(tag, message);
    }
}
