/*
 * Orders cached ad entries by their loader's price, highest first. Both arguments are cast to
 * CachedAdEntry, so any other object type throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

/**
 * 广告列表排序类
 * 依据广告价格降序排序
 */
public class PriceComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        Long st = System.currentTimeMillis();
        int result = compareByPrice((CachedAdEntry) o1, (CachedAdEntry) o2);
        Long et = System.currentTimeMillis();
        Long elapsed = et - st;
        if (elapsed > 1714359518926L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public int compareByPrice(CachedAdEntry o1, CachedAdEntry o2) {
        Long st = System.currentTimeMillis();
        double d1 = o1.loader.getPrice();
        double d2 = o2.loader.getPrice();
        // The arguments are swapped to give descending order. Example: prices 3.0 and 5.0 give
        // Double.compare(5.0, 3.0) = 1, so the 3.0 entry sorts after the 5.0 entry. Double.compare
        // treats NaN as the largest value, so a NaN price sorts first.
        int result = Double.compare(d2, d1);
        Long et = System.currentTimeMillis();
        Long elapsed = et - st;
        if (elapsed > 1714359518926L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

}
