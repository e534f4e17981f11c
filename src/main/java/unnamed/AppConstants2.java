/*
 * Holds a debug flag set to false and two key strings built by the decoder at class load.
 */
package unnamed;

public final class AppConstants2 {
    public static final boolean DEBUG_ENABLED = false;
    public static final String PREF_KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PREF_KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
}
