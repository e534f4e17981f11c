/*
 * Fixed settings: a debug flag that is off, request code 30002, three endpoint URLs and an auth
 * key, all decoded once when the class loads.
 */
package unnamed;

public final class AdConstants3 {
    public final static boolean DEBUG = false;
    public static final int REQUEST_CODE = 30002;
    public static final String PRIMARY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String BACKUP_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String REPORT_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String AUTH_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
