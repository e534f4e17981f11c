/*
 * Holds a version code, a debug flag and ten string keys, each key built by StringDecoder.decode
 * from two byte arrays when the class is first initialized. VERSION_CODE and DEBUG_ENABLED are
 * compile-time constants, so other classes copy their values in at compile time and must be
 * recompiled after a change, while the keys come from a method call and are not inlined.
 */
package unnamed;

public final class AdConstants {

    public static final int VERSION_CODE = 5010312;

    public static final boolean DEBUG_ENABLED = false;

    public static final String ENTRY_KEY_1 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String ENTRY_KEY_2 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String ENTRY_KEY_3 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String ENTRY_KEY_4 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String ENTRY_KEY_5 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String ENTRY_KEY_6 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String ENTRY_KEY_7 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String ENTRY_KEY_8 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String ENTRY_KEY_9 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String ENTRY_KEY_10 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
}
