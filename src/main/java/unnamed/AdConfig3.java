/*
 * Holds fixed configuration values: a numeric channel id, three strings produced by StringDecoder
 * when the class initializes, and a debug flag fixed at false.
 */
package unnamed;

public final class AdConfig3 {

    public static final int CHANNEL_ID = 30001;

    public static final String SERVER_URL = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String APP_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String SECRET_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 是否是测试模式
     */
    public static final boolean DEBUG_MODE = false;
}
