/*
 * Holds shared string constants, each produced by StringDecoder.decode when the class is
 * initialized, alongside six integer codes.
 */
package unnamed;

public class Constants3 {

    /**
     * Because these strings come from a method call, they are not compile-time constants. Callers
     * read them at run time, the first read triggers class initialization, and they cannot serve
     * as switch case labels.
     */
    public static final String STRING_1 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_2 = StringDecoder
            .decode(new byte[]{}, new byte[]{});

    public static final String STRING_3 = StringDecoder
            .decode(new byte[]{}, new byte[]{});

    public static final String STRING_4 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_5 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_6 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_7 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_8 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_9 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_10 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * The int codes are compile-time constants, so the compiler copies their values into callers;
     * changing one here requires recompiling every user.
     */
    public static final int CODE_701 = 701;
    public static final int CODE_506 = 506;
    public static final int CODE_503 = 503;
    public static final int CODE_507 = 507;
    public static final int CODE_515 = 515;
    /**
     * The only negative code in the group.
     */
    public static final int CODE_NEG_500 = -500;

    /**
     * This second block of strings is initialized after the first block, because static
     * initialization follows declaration order.
     */
    public static final String STRING_11 = StringDecoder
            .decode(new byte[]{}, new byte[]{});

    public static final String STRING_12 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_13 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_14 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_15 = StringDecoder
            .decode(new byte[]{}, new byte[]{});

    public static final String STRING_16 = StringDecoder
            .decode(new byte[]{}, new byte[]{});

    public static final String STRING_17 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String STRING_18 = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
