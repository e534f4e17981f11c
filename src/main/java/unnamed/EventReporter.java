/*
 * Declares event-logging calls: plain events, events with an int value and remote info, and a
 * tracking call that returns an int.
 */
package unnamed;

public interface EventReporter {

    String value = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Logs events with the specified parameters.
     */
    void logEvent(String category, String action, String label);

    void logEventWithValue(String category, String action, String label, int value, String remoteInfo);

    int trackEvent(String category, String action, String label, boolean interactive, boolean sync);
}
