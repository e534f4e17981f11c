/*
 * Holds fixed app settings: a debug switch that is off, a default port of 30002, and host, path
 * and key strings decoded once when the class initializes.
 */
package unnamed;

public final class AppConfig3
{
    // 是否开启调试模式
    public static final boolean DEBUG_MODE =
            false;

    public static final int DEFAULT_PORT = 30002;

    public static final String CONFIG_HOST =
            StringDecoder.decode(new byte[0], new byte[0]);

    public static final String CONFIG_PATH =
            StringDecoder.decode(new byte[0], new byte[0]);

    public static final String CONFIG_KEY =
            StringDecoder.decode(new byte[0], new byte[0]);
}
