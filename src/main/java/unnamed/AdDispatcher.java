package unnamed;

/**
 * Hands an ad position's load/show records to the log: {@link AdPositionLoader} tells it before it shows a
 * loader, {@link AdPositionManager} passes its per-position record (AdExtra) at each reporting point.
 */
public class AdDispatcher {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public void onBeforeShow(AdPositionLoader loader, String positionId, String lastError) {
        // A null loader, id or error prints as "null" rather than failing.
        AppLog.logDebug(TAG, loader + " " + positionId + " " + lastError);
    }

    /**
     * The three report entry points differ only in name; each logs the record the same way.
     */
    public static void reportSession2(AdExtra record) {
        log(record);
    }

    public static void reportEvent(AdExtra record) {
        log(record);
    }

    public static void recordEvent(AdExtra record) {
        log(record);
    }

    private static void log(AdExtra record) {
        // A null record logs nothing.
        if (record != null) {
            AppLog.logDebug(TAG, record.getMessage() + " " + record.getToken() + " " + record.getSummary());
        }
    }
}
