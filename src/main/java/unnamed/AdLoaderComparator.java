/*
 * Orders ad loaders by their eCPM values so they can be passed to any Comparator-based sort or
 * collection. compare casts both raw arguments to AdLoader, so a non-AdLoader argument throws
 * ClassCastException, and delegates to compareLoaders. That method reads each loader's eCPM, using
 * -1.0 for a null loader, and hands the two numbers to the inherited compare2.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Comparator;

public class AdLoaderComparator extends DoubleComparator implements Comparator {

    @Override
    public int compare(Object adLoader1, Object adLoader2) {
        long startTime = System.currentTimeMillis();
        int result = compareLoaders((AdLoader) adLoader1, (AdLoader) adLoader2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518920L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * The same reference on both sides, including two nulls, returns 0 before any eCPM comparison.
     * Otherwise a null loader takes part with -1.0, so null against a loader whose eCPM is 2.5
     * becomes compare2(-1.0, 2.5).
     */
    public int compareLoaders(AdLoader adLoader1, AdLoader adLoader2) {
        long startTime = System.currentTimeMillis();
        double ecpm2 = -1.0d;
        double ecpm1 = adLoader1 != null ? adLoader1.getEcpm() : -1.0d;
        if (adLoader2 != null) {
            ecpm2 = adLoader2.getEcpm();
        }
        if (adLoader1 == adLoader2) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1714359518920L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return 0;
        }
        int result = compare2(ecpm1, ecpm2);
        long endTime2 = System.currentTimeMillis() - startTime;
        if (endTime2 > 1714359518920L) {
            System.out.println(endTime2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}
