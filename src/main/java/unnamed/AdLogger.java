package unnamed;

/** The ad code's name for {@link AppLog}. */
public class AdLogger extends AppLog {
    public static void logInfo(String tag, String message) {
        // Info lines go through AppLog's no-file variant.
        logInfoNoFile(tag, message);
    }
}
