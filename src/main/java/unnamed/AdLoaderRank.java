/*
 * Wraps an ad loader so that loaders can be ordered by rank score, highest first, with ties broken
 * by the order in which the wrappers were built. Each instance takes the next number from a
 * counter shared by the whole class. compareTo casts its argument and hands it to compareLoaders,
 * and toString joins values read from the wrapped loader.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicLong;

public class AdLoaderRank implements Comparable {
    /**
     * Shared by all instances and atomic, so wrappers built on different threads still get
     * distinct numbers.
     */
    private static final AtomicLong created = new AtomicLong();
    public final AdLoader loader;
    /**
     * Set as the instance is initialized, so a wrapper made earlier has the smaller value and
     * sorts first among equal scores.
     */
    private final long order = created.getAndIncrement();

    public AdLoaderRank(AdLoader loader) {
        this.loader = loader;
    }

    // Higher score sorts first, equal scores in the order they were made; distinct loaders never compare as equal.
    public int compareLoaders(AdLoaderRank other) {
        long startTime = System.currentTimeMillis();
        // This compares references, so two wrappers around the same loader return 0 without
        // reading any score.
        if (loader != other.loader) {
            // Scores are read on every comparison, so a sorted collection stays consistent only
            // while the scores do not change.
            double score = loader.getRankScore();
            double otherScore = other.loader.getRankScore();
            if (score > otherScore) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519151L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return -1;
            }
            if (score < otherScore) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519151L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return 1;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519151L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Example: both scores are 2.5, this wrapper was made with order 3 and the other with
            // 7, so Long.compare gives -1 and this one comes first.
            return Long.compare(order, other.order);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519151L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0;
    }

    @Override
    public int compareTo(Object o) {
        long startTime = System.currentTimeMillis();
        // An argument of another type throws ClassCastException, and a null argument throws
        // NullPointerException when its loader field is read.
        int result = compareLoaders((AdLoaderRank) o);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519151L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // getAdConfig must not return null here, because its style is read directly.
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdType()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLevel()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdConfig().getAdStyle()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getStatus() + "}";
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519151L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return text;
    }
}
