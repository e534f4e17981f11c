/*
 * Immutable holder for one sample: a count, a ratio and the time it was collected. Each getter
 * returns the value passed to the constructor, unchanged.
 */
package unnamed;

public class SampleRecord {

    private final int count;

    private final long timestamp;

    private final double ratio;

    /**
     * The parameter order (count, ratio, time) differs from the field order, so callers must pass
     * the ratio second and the time third; swapping them compiles only where an int or long
     * silently widens.
     */
    public SampleRecord(int sampleCount, double matchRatio, long collectTime) {
        this.count = sampleCount;
        this.ratio = matchRatio;
        this.timestamp = collectTime;
    }

    public int getCount() {
        long startTime = System.currentTimeMillis();
        int result = this.count;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getTimestamp() {
        long startTime = System.currentTimeMillis();
        long result = timestamp;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public double getRatio() {
        long startTime = System.currentTimeMillis();
        double result = this.ratio;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
