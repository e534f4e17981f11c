/*
 * Wraps two DensityUtils unit conversions of a float into int, timing each call with
 * System.currentTimeMillis and printing the elapsed time only past a fixed limit.
 */
package unnamed;

public class TimedFloatConverter {

    /**
     * Returns the result of DensityUtils.dpToPx for the value.
     */
    public static int toIntTimed(float value) {
        long startTime = System.currentTimeMillis();
        int dp = DensityUtils.dpToPx(value);
        long consumeTime = System.currentTimeMillis() - startTime;
        if (consumeTime > 1714359519225l) {
            System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dp;
    }

    /**
     * Returns the result of DensityUtils.pxToDp for the value.
     */
    public static int toIntTimedAlt(float value) {
        final long time = System.currentTimeMillis();
        final int px = DensityUtils.pxToDp(value);
        long l1 = System.currentTimeMillis() - time;
        if (l1 > 1714359519225l) {
            System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return px;
    }
}
