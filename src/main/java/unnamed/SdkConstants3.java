/*
 * Holds SDK-wide constants: three strings decoded once at class load through StringDecoder, a
 * fixed version number and a debug flag that is off.
 */
package unnamed;

public final class SdkConstants3 {
    public static final String PREF_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String BASE_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String API_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int VERSION_NUMBER = 3010209;
    public static final boolean DEBUG_ENABLED = false;
}
