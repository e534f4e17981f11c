/*
 * Holds shared constants: three configuration key strings produced by StringDecoder when the class
 * loads, the SDK version code, and a logging switch that is off.
 */
package unnamed;

public final class SdkConstants4 {

    public static final String CONFIG_KEY_1 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String CONFIG_KEY_2 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String CONFIG_KEY_3 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * sdk 版本号
     */
    public static final int SDK_VERSION_CODE = 5010308;

    /*是否打印日志*/
    public static final boolean ENABLE_LOG = false;

}
