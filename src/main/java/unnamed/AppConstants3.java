/*
 * Central constants shared across the app. Eighteen intent extra names are each computed when the
 * class initializes, by passing two byte arrays to StringDecoder.decode. Storage and configuration
 * key names are declared null. A few fixed settings sit alongside them: two mode flags that are
 * false, a status code of 415, a cache limit of 2500000 bytes (about 2.5 MB), a timeout of 600000
 * ms (600 s) and a retry limit of 100.
 */
package unnamed;

/**
 * ========================
 * 功能描述 关于应用内部使用的常量类文件
 * ========================
 */
public final class AppConstants3 {



    /**
     * Each extra name here is assigned by a method call, so it is not a compile-time constant. It
     * cannot be used as a switch case label, and it is read from this class at run time rather
     * than inlined into callers. If any decode call throws, the first access to the class fails
     * with ExceptionInInitializerError, and later accesses fail with NoClassDefFoundError.
     */
    public static final String extraWebUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String extraTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String extraPageType = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String extraJumpUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String extraParamKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String extraOrderId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String extraGoodsId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String extraSource = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String extraFromPage = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Static initializers run top to bottom, so every extra name in this block is decoded in
     * declaration order before the fields that follow are assigned.
     */
    public static final String extraItemIndex = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String extraExpireTime = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String extraRequestTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String extraAccountName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String extraBannerUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String extraActionName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String extraCouponCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String extraMenuTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * These eighteen fields all follow the same pattern, so a new extra name can be added by
     * appending another decode line to this block.
     */
    public static final String extraSceneCode = StringDecoder.decode(new byte[]{}, new byte[]{});


    /** 回调名称存储键 */
    public static final String keyCallbackName = null;

    /** 载荷键 */
    public static final String keyPayload = null;

    /** 页面URL存储键 */
    public static final String keyPageUrl = null;

    /** 调试模式标志 */
    public static final boolean isDebugMode = false;
    /** 状态码常量 */
    public static final Integer errorStatusCode = 415;
    /** 用户ID存储键 */
    public static final String keyUserId = null;
    /** 应用ID存储键 */
    public static final String keyAppId = null;
    /** 渠道标识存储键 */
    public static final String keyChannel = null;

    /** 认证令牌存储键 */
    public static final String keyToken = null;
    /** 最大缓存大小（字节） */
    public static final Integer maxCacheBytes = 2500000;
    /** 超时时间(毫秒) - 600秒 */
    public static final long timeoutMillis = 600000;
    /** 开始时间存储键 */
    public static final String keyStartTime = null;
    /** 返回目标存储键 */
    public static final String keyBackTarget = null;
    /** 加载文本存储键 */
    public static final String keyLoadingText = null;
    /** 图标URL存储键 */
    public static final String keyIconUrl = null;
    /** 分享文本存储键 */
    public static final String keyShareText = null;
    /** 测试模式标志 */
    public static final boolean isTestMode = false;

    /** 全屏显示配置键 */
    public static final String keyFullscreen = null;

    /** 允许缩放配置键 */
    public static final String keyAllowZoom = null;
    /** 缓存模式配置键 */
    public static final String keyCacheMode = null;


    /** 页眉文本存储键 */
    public static final String keyHeaderText = null;

    /** 页脚文本存储键 */
    public static final String keyFooterText = null;

    /** 导航栏颜色存储键 */
    public static final String keyNavColor = null;

    /** 状态栏颜色存储键 */
    public static final String keyStatusColor = null;

    /** 标题栏显示配置键 */
    public static final String keyShowTitle = null;
    /** 关闭按钮显示配置键 */
    public static final String keyCloseButton = null;
    /** 刷新标志配置键 */
    public static final String keyRefreshFlag = null;
    /** 屏幕方向配置键 */
    public static final String keyOrientation = null;
    /** 标题配置键 */
    public static final String keyTitle = null;

    /** 对话框消息存储键 */
    public static final String keyDialogMessage = null;

    /** 错误消息存储键 */
    public static final String keyErrorMessage = null;

    /** 重试标签存储键 */
    public static final String keyRetryLabel = null;

    /** 取消标签存储键 */
    public static final String keyCancelLabel = null;

    /** 确认标签存储键 */
    public static final String keyConfirmLabel = null;

    /** 事件名称存储键 */
    public static final String keySceneName = null;

    /** 最大重试次数 */
    public static final int maxRetryCount = 100;

    /** 推荐来源存储键 */
    public static final String keyReferrer = null;
    /** 平台标识存储键 */
    public static final String keyPlatform = null;
    /** 版本名称存储键 */
    public static final String keyVersionName = null;
    /** 设备ID存储键 */
    public static final String keyDeviceId = null;
    /** 网络类型存储键 */
    public static final String keyNetworkType = null;
    /** 语言存储键 */
    public static final String keyLanguage = null;
    /** 地区存储键 */
    public static final String keyRegion = null;
    /** 会话ID存储键 */
    public static final String keySessionId = null;
}
