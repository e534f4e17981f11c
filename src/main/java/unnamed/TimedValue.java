/*
 * Holds a label together with a millisecond timestamp, both fixed at construction; the two getters
 * return them unchanged.
 */
package unnamed;

public class TimedValue {

    private long timestampMillis;
    private String label;

    /**
     * Values are stored as given, with no null or range checks.
     */
    public TimedValue(String label, long timestampMillis) {
        this.label = label;
        this.timestampMillis = timestampMillis;
    }

    public long getTimestampMillis() {
        long startTime = System.currentTimeMillis();
        long value = timestampMillis;
        long elapsed = System.currentTimeMillis() - startTime;
        // Elapsed milliseconds are printed only above this fixed threshold; the returned field is
        // unaffected.
        if (elapsed > 1714359519183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String value = label;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
