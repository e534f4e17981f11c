/*
 * Holds fixed configuration for the ad code: three strings that StringDecoder decodes once when
 * the class initializes, a debug switch set to false, and an integer version code.
 */
package unnamed;

public final class AdConstants6 {
    public static final String SERVER_HOST = StringDecoder.decode(
            new byte[] {},
            new byte[] {});
    public static final String API_PATH = StringDecoder.decode(
            new byte[] {},
            new byte[] {});
    public static final String APP_ID = StringDecoder.decode(
            new byte[] {},
            new byte[] {});
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 30002;
}
