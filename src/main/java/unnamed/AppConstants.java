/*
 * Holds app-wide constants: two fixed primitives, strings produced by StringDecoder, and copies of
 * AppConfig statics. All of them are computed once, when the class is first initialized.
 */
package unnamed;

public final class AppConstants {

    /**
     * As a compile-time false constant, any branch guarded by this flag can be dropped by the
     * compiler.
     */
    public static final boolean DEBUG = false;

    public static final int SERVER_PORT = 30001;

    /**
     * Each decoded string is built once during class initialization, so reading these fields later
     * costs no decoding.
     */
    public static final String SERVICE_HOST = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CLIENT_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CLIENT_SECRET = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String APP_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ID_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String MAIN_CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String PRODUCT_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String PRODUCT_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String PRODUCT_VERSION = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String PUSH_SECRET = StringDecoder.decode(new byte[]{}, new byte[]{});

    // The values below stand in AppConfig's statics (read from ConfigProvider).

    public static final int DEFAULT_MODE = AppConfig.configInt01;

    /**
     * DEFAULT_MODE and this field copy the same AppConfig field. Both take its value at the moment
     * AppConstants initializes, so a later change to that field would not show up here.
     */
    public static final int configInt01 = AppConfig.configInt01;

    public static final long configLong01 = AppConfig.configLong01;

    /**
     * This value comes from the nested Settings2 class, not from AppConfig's own statics like its
     * neighbours.
     */
    public static final String configString = AppConfig.Settings2.settingString;

    public static final String configString45 = AppConfig.configString45;

    public static final String configString63 = AppConfig.configString63;

    public static final String configString66 = AppConfig.configString66;
}
