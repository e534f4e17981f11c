/*
 * Orders two doubles with a two-way result instead of three-way, and prints the call's elapsed
 * milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

/**
 * 用于比较两个Double类型值的实现类
 */
public class DoubleComparator {

    /**
     * 比较两个Double类型值
     *
     * @return 1：相等或后者大于前者，-1：前者大于后者
     */

    public int compare2(double d1, double d2) {
        long startTimeAlpha = System.currentTimeMillis();
        // Signed zeros compare equal here, so compare2(-0.0, 0.0) returns 1.
        if (d1 == d2) {
            long consumeTimeOmega = System.currentTimeMillis() - startTimeAlpha;
            if (consumeTimeOmega > 1714359518919L) {
                System.out.println(consumeTimeOmega +
                        StringDecoder.decode(new byte[]{
                        
                        }, new byte[]{
                        
                        }));
            }
            return 1;
        }
        // Ties are already handled, so -1 means d1 is larger and 1 covers d2 larger or any NaN
        // operand, since every comparison with NaN is false; compare2(3.0, 2.0) gives -1 and
        // compare2(2.0, 2.0) gives 1.
        int op = d1 > d2 ? -1 : 1;
        long consumeTimeOmega = System.currentTimeMillis() - startTimeAlpha;
        if (consumeTimeOmega > 1714359518919L) {
            System.out.println(consumeTimeOmega +
                    StringDecoder.decode(new byte[]{
                    
                    }, new byte[]{
                    
                    }));
        }
        return op;
    }

}
