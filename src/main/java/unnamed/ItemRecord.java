/*
 * Holds the fields of one item (label, weight, url, code, timestamp) plus a level and the
 * elapsed-realtime instant at which the object was created. Equality and hashing cover exactly the
 * five item fields; level and the start instant are ignored by equals, hashCode and toString. Most
 * methods wrap their work in the same wall-clock measurement, printing the elapsed time only when
 * it exceeds a fixed constant.
 */
package unnamed;

public class ItemRecord {

    private String label;
    /**
     * Compared with Double.compare in equals, so NaN equals NaN while 0.0 and -0.0 are unequal.
     */
    private double weight;
    private String url;
    private String code;
    private long timestamp;
    /** When this record (a load attempt) started, on the elapsed-realtime clock. */
    private final long startElapsed = android.os.SystemClock.elapsedRealtime();
    /**
     * Not part of equals or hashCode, so two records that differ only in level are equal and hash
     * alike.
     */
    private int level;

    /**
     * Fixed when the object is built and outside equality, so equal records can report different
     * start instants.
     */
    public long getStartElapsed() {
        return startElapsed;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Accepts any ItemRecord, subclasses included; equals calls it on the other object so that a
     * subclass that narrows it still gets a symmetric equals.
     */
    public boolean canEqual(Object object) {
        // Reads the wall clock before and after the work and prints the difference, with a
        // StringDecoder result appended, only when it exceeds the constant; the same pattern
        // repeats in the methods below.
        long start = System.currentTimeMillis();
        boolean result = object instanceof ItemRecord;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1714359519204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getTimestamp() {
        long start = System.currentTimeMillis();
        long timestamp = this.timestamp;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1714359519204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timestamp;
    }

    public void setLabel(String label) {
        long start = System.currentTimeMillis();
        this.label = label;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1714359519204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setWeight(double weight) {
        long start = System.currentTimeMillis();
        this.weight = weight;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1714359519204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getLabel() {
        long start = System.currentTimeMillis();
        String result = this.label;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1714359519204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Checks run in a fixed order (identity, type, canEqual, weight, timestamp, label, code,
        // url), and every early return runs the timing check first.
        long start = System.currentTimeMillis();
        if (o == this) {
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1714359519204L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (!(o instanceof ItemRecord)) {
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1714359519204L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        ItemRecord other = (ItemRecord) o;

        // Asks the other object, not this one, so a subclass instance on either side can refuse
        // the match.
        if (!other.canEqual(this)) {
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1714359519204L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Double.compare returns nonzero for 0.0 versus -0.0 and zero for NaN versus NaN, unlike
        // the == operator.
        if (Double.compare(this.getWeight(), other.getWeight()) != 0) {
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1714359519204L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Exact long comparison; no unit or clock is implied by this class.
        if (this.getTimestamp() != other.getTimestamp()) {
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1714359519204L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        String this$label = this.getLabel();
        String other$label = other.getLabel();
        // Null-safe: two nulls are equal, but null and an empty string are not.
        if (this$label == null ? other$label != null : !this$label.equals(other$label)) {
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1714359519204L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        String this$code = this.getCode();
        String other$code = other.getCode();
        if (this$code == null ? other$code != null : !this$code.equals(other$code)) {
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1714359519204L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        String this$url = this.getUrl();
        String other$url = other.getUrl();
        if (this$url == null ? other$url != null : !this$url.equals(other$url)) {
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1714359519204L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1714359519204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public int hashCode() {
        long start = System.currentTimeMillis();
        // Mixes the same five fields as equals, in the same order, so equal records always produce
        // equal hashes.
        final int PRIME = 59;
        int result = 1;

        long $weight = Double.doubleToLongBits(this.getWeight());
        // Folds the 64 weight bits into 32 by XOR of high and low halves; for weight 1.0 the bits
        // are 0x3FF0000000000000, the fold gives 0x3FF00000 = 1072693248, so result becomes 59 +
        // 1072693248 = 1072693307.
        result = result * PRIME + (int) ($weight >>> 32 ^ $weight);

        final long $timestamp = this.getTimestamp();
        // Same high-low XOR fold as the weight, applied to the raw timestamp.
        result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);

        final Object $label = this.getLabel();
        // A null field contributes the constant 43 instead of calling hashCode, so null fields
        // never throw here.
        result = result * PRIME + ($label == null ? 43 : $label.hashCode());

        final Object $code = this.getCode();
        result = result * PRIME + ($code == null ? 43 : $code.hashCode());

        final Object $url = this.getUrl();
        result = result * PRIME + ($url == null ? 43 : $url.hashCode());
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1714359519204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setUrl(String url) {
        long start = System.currentTimeMillis();
        this.url = url;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1714359519204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getUrl() {
        long start = System.currentTimeMillis();
        String url = this.url;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1714359519204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    public double getWeight() {
        long start = System.currentTimeMillis();
        double weight = this.weight;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1714359519204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return weight;
    }

    public void setTimestamp(long timestamp) {
        long start = System.currentTimeMillis();
        this.timestamp = timestamp;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1714359519204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setCode(String code) {
        long start = System.currentTimeMillis();
        this.code = code;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1714359519204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getCode() {
        long start = System.currentTimeMillis();
        String code = this.code;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1714359519204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }

    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        // Joins label, code, weight, url and timestamp with StringDecoder pieces between them;
        // null fields appear as the text "null" through string concatenation, and level and the
        // start instant are left out.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getUrl() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1714359519204L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
