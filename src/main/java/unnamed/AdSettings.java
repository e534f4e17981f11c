/*
 * Holds one ad source's price value, name, identifier, priority and a mode code, built either from
 * an AdLoader or from an AdInfo3 with an explicit mode and priority. buildText maps the mode to
 * one of five text values through the isMode checks. All fields are final except mode, which stays
 * public and writable after construction.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdSettings {

    /**
     * Mode codes 0 to 3; the AdLoader constructor assigns only these, while the AdInfo3
     * constructor accepts any int.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;

    /**
     * Taken from getEcpm in the AdLoader constructor or from getPrice in the AdInfo3 one.
     */
    public final double ratio;
    public final String label;
    public final String tag;
    public final int priority;

    /**
     * Not final, so it can change after construction, and buildText then reflects the new value.
     */
    public int mode;

    public AdSettings(AdLoader config) {
        ratio = config.getEcpm();
        label = config.getSourceName();
        tag = config.getSourceId();

        // The checks run in this order and the first true one wins, so a loader for which both
        // l11ii1 and l111IIi are true gets MODE_FIRST; if none is true, the mode is MODE_NONE.
        if (config.l11ii1()) {
            mode = MODE_FIRST;
        } else if (config.l111IIi()) {
            mode = MODE_SECOND;
        } else if (config.IIIIii1l11()) {
            mode = MODE_THIRD;
        } else {
            mode = MODE_NONE;
        }

        priority = config.getPriority();
    }

    /**
     * Tests the modes in the order first, second, third, none and returns the text for the first
     * match. The final text is reached only when mode holds a value outside 0 to 3, for example 7
     * passed to the AdInfo3 constructor.
     */
    public String buildText() {
        long t = System.currentTimeMillis();
        String result;
        if (isModeFirst()) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long traced = System.currentTimeMillis() - t;
            if (traced > 1714359518920L) {
                System.out.println(traced + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (isModeSecond()) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long traced = System.currentTimeMillis() - t;
            if (traced > 1714359518920L) {
                System.out.println(traced + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (isModeThird()) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long traced = System.currentTimeMillis() - t;
            if (traced > 1714359518920L) {
                System.out.println(traced + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (isModeNone()) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long traced = System.currentTimeMillis() - t;
            if (traced > 1714359518920L) {
                System.out.println(traced + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long traced = System.currentTimeMillis() - t;
        if (traced > 1714359518920L) {
            System.out.println(traced + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isModeSecond() {
        long t = System.currentTimeMillis();
        boolean result = mode == MODE_SECOND;
        long traced = System.currentTimeMillis() - t;
        if (traced > 1714359518920L) {
            System.out.println(traced + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isModeNone() {
        long t = System.currentTimeMillis();
        boolean result = mode == MODE_NONE;
        long traced = System.currentTimeMillis() - t;
        if (traced > 1714359518920L) {
            System.out.println(traced + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isModeThird() {
        long t = System.currentTimeMillis();
        boolean result = mode == MODE_THIRD;
        long traced = System.currentTimeMillis() - t;
        if (traced > 1714359518920L) {
            System.out.println(traced + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isModeFirst() {
        long t = System.currentTimeMillis();
        boolean result = mode == MODE_FIRST;
        long traced = System.currentTimeMillis() - t;
        if (traced > 1714359518920L) {
            System.out.println(traced + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Copies mode and priority without range checks, and tag comes from the info's description.
     */
    public AdSettings(AdInfo3 info, int mode, int priority) {
        ratio = info.getPrice();
        label = info.getName();
        tag = info.getDescription();
        this.mode = mode;
        this.priority = priority;
    }
}
