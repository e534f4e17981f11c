package unnamed;

/**
 * App基本配置
 */
public final class AppConstants5 {

    // 是否调试模式
    public final static boolean DEBUG = false;

    // 内部版本号
    public final static int VERSION_CODE = 5010110;

    // 服务器Host
    public final static String SERVER_HOST = StringDecoder.decode(new byte[]{}, new byte[]{});

    // App秘钥
    public final static String APP_SECRET = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 客户端标签
    public final static String CLIENT_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
}
