/*
 * Holds shared constants: a disabled debug flag, a fixed request code, and three configuration
 * keys built by StringDecoder when the class first loads.
 */
package unnamed;

public final class AdConstants2 {

    public static final boolean DEBUG = false;

    public static final int REQUEST_CODE = 30042;

    public static final String CONFIG_KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CONFIG_KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
