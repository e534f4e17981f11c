/*
 * Orders AdSettings objects by their ratio field through the raw Comparator interface, delegating
 * the double comparison to compare2 inherited from DoubleComparator. compareItems returns 0 for
 * the same instance without calling compare2.
 */
package unnamed;

import java.util.Comparator;

public class ScoreComparator extends DoubleComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        long startTime = System.currentTimeMillis();
        // Both arguments must be AdSettings, or the cast throws ClassCastException.
        int result = compareItems((AdSettings) o1, (AdSettings) o2);
        long totalTime = System.currentTimeMillis() - startTime;
        if (totalTime > 1714359518920L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int compareItems(AdSettings left, AdSettings right) {
        long beginTime = System.currentTimeMillis();
        // The ratio fields are read before the identity check, so a null argument throws
        // NullPointerException even when both arguments are null.
        double a = left.ratio;
        double b = right.ratio;
        boolean same = left == right;
        if (!same) {
            int cmp = compare2(a, b);
            long elapsed = System.currentTimeMillis() - beginTime;
            if (elapsed > 1714359518920L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cmp;
        }
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1714359518920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }
}
