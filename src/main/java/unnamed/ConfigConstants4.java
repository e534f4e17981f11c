/*
 * Holds a compile-time false debug flag and two strings that StringDecoder computes when the class
 * initializes.
 */
package unnamed;

public final class ConfigConstants4 {

    public static final boolean debugEnabled = false;

    public static final String stringConstantOne =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstantTwo =
            StringDecoder.decode(new byte[]{}, new byte[]{});
}
