/*
 * Holds the settings an ad SDK host passes in. The nested Builder records, for each optional
 * setting, whether a value was given, and build falls back to the static default methods here for
 * any setting that was not given. Most getters return stored values. The ad-source id and key
 * getters, getAppKey, getAppPackage, getAppVersion and getAppSecret first ask AdSourceRegistry
 * through resolveAdSourceValue, and fall back to the builder value. Build copies a second group of
 * start settings in after the constructor, and setters for privacy, token, service and report
 * state let other code change an existing config.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.talratra.guang.base.log.LogConfigE;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances come from Builder.build or from toBuilder().build(). The public constructor takes
 * every main setting by position, so a direct caller must supply each value in declaration order.
 * The later field groups have no constructor parameter. Build writes the start settings straight
 * into the private fields. The privacy, token and flag fields keep their Java or initializer
 * defaults until one of their setters runs.
 */
public class AdConfig {
    /**
     * LOG_LEVEL_INFO and LOG_LEVEL_DEBUG both hold 1, so comparing a level with either constant
     * matches both. Numerically, NONE (0) sits below them and WARN (2) above them.
     */
    public static final int LOG_LEVEL_INFO = 1;
    public static final int LOG_LEVEL_DEBUG = 1;
    public static final int LOG_LEVEL_WARN = 2;
    public static final int LOG_LEVEL_NONE = 0;
    /**
     * When the builder's adType was never called, this becomes 1 through defaultAdType. An
     * explicit adType(0) keeps 0, because build checks hasAdType rather than the value itself.
     */
    private int adType;
    private boolean debugMode;
    private String appName;
    private String appPackage;
    private String appVersion;
    private String appKey;
    private String appSecret;
    private String channelId;
    private String slotId;
    private String pageTitle;
    private String callbackUrl;
    private String sourceType;
    private String defaultAppName;
    private String defaultPageTitle;
    private String defaultPageTitleKey;
    private int intSetting1;
    private int intSetting2;
    private String textSetting1;
    private String textSetting2;
    private Bootstrap.Options bootstrapOptions;
    /**
     * The ad-source id and key fields act only as fallbacks. Their getters pass them to
     * resolveAdSourceValue, which prefers a non-empty value from the AdSourceRegistry entry under
     * the name that getter's StringDecoder.decode call yields. Changing these fields has no
     * visible effect through the getters while the registry holds a value for that source.
     * toBuilder and Builder.toString use the fields as stored, not the resolved values.
     */
    private String adSource1AppId;
    private String adSource1AppKey;
    private String adSource2AppId;
    private String adSource3AppId;
    private String adSource3AppKey;
    private String textSetting3;
    private String adSource4AppId;
    private String adSource4AppKey;
    private String adSource5AppId;
    private String adSource5AppKey;
    private boolean featureEnabled1;
    private String textSetting4;
    private String textSetting5;
    private List<String> stringList1;
    private boolean featureEnabled2;
    private boolean featureEnabled3;
    private String textSetting6;
    private String textSetting7;
    private String adSource6AppId;
    private String adSource7AppId;
    private String textSetting8;
    private String adSource8AppId;
    private String adSource9AppId;
    private boolean featureEnabled4;
    private boolean featureEnabled5;
    /**
     * Although marked deprecated, this flag is still carried through the constructor, toBuilder
     * and Builder.toString. When Builder.featureEnabled6 is never called, build fills it from
     * defaultFeatureEnabled6, which yields false.
     */
    @Deprecated
    private boolean featureEnabled6;
    private String textSetting9;
    private String textSetting10;
    private String textSetting11;
    private String adSource10AppId;
    private String adSource10AppKey;
    private boolean featureEnabled7;
    private boolean featureEnabled8;
    /**
     * Unlike the other int settings, this one becomes -1 rather than 0 when the builder never set
     * it (createDefaultIntSetting3). A config built without intSetting3 therefore reports -1 from
     * getIntSetting3, while intSetting3(0) reports 0.
     */
    private int intSetting3;
    private boolean featureEnabled9;
    private boolean featureEnabled10;
    private String textSetting12;
    private boolean featureEnabled11;
    /**
     * managerClass, serviceClass and mainActivityClass hold Class objects, not instances. This
     * class only stores and returns them, except that getSlotName turns mainActivityClass into its
     * canonical name.
     */
    private Class<? extends AdManager2> managerClass;
    private Class<? extends AdServiceBase> serviceClass;
    private ResultCallback adListener;
    private AdCallback adCallback;
    private Class<? extends Activity> mainActivityClass;
    private AdPrecheck rewardListener;
    private String textSetting13;
    private String textSetting14;
    private boolean featureEnabled12;
    /**
     * This stays null unless Builder.logConfigs was called, since createDefaultLogConfigs returns
     * null. getLogConfigs hands back the same array reference, so readers must handle null and see
     * any later edits made to the array's elements.
     */
    private LogConfigE[] logConfigs;
    private boolean featureEnabled13;
    private int intSetting4;
    private List<String> stringList2;
    private int intSetting5;
    private RequestSigner2 requestSigner;
    private boolean featureEnabled14;
    private boolean featureEnabled15;
    private boolean featureEnabled16;
    /**
     * When Builder.extraParams was never called, this is a fresh empty HashMap from
     * createDefaultExtraParams, so getExtraParam works without a null check. Only an explicit
     * extraParams(null) leaves it null, and getExtraParam then throws NullPointerException.
     * getExtraParams returns this same map, so changes made through it are seen by every later
     * getExtraParam call.
     */
    private Map<String, List<String>> extraParams;

    /**
     * Assigns each argument to the field of the same name with no checks and no copying, so lists,
     * maps and arrays are stored by reference and later changes through the caller's references
     * show in this config. Build passes the arguments by position, and many neighbours share a
     * type (String or boolean). Swapping two of them in either the signature or the build call
     * still compiles and silently moves values between fields.
     */
    public AdConfig(int adType, boolean debugMode, String appName, String appPackage, String appVersion, String appKey,
            String appSecret, String channelId, String slotId, String pageTitle, String callbackUrl, String sourceType,
            String defaultAppName, String defaultPageTitle, String defaultPageTitleKey, int intSetting1, int intSetting2,
            String textSetting1, String textSetting2, Bootstrap.Options bootstrapOptions, String adSource1AppId,
            String adSource1AppKey, String adSource2AppId, String adSource3AppId, String adSource3AppKey,
            String textSetting3, String adSource4AppId, String adSource4AppKey, String adSource5AppId,
            String adSource5AppKey, boolean featureEnabled1, String textSetting4, String textSetting5,
            List<String> stringList1, boolean featureEnabled2, boolean featureEnabled3, String textSetting6,
            String textSetting7, String adSource6AppId, String adSource7AppId, String textSetting8,
            String adSource8AppId, String adSource9AppId, boolean featureEnabled4, boolean featureEnabled5,
            boolean featureEnabled6, String textSetting9, String textSetting10, String textSetting11,
            String adSource10AppId, String adSource10AppKey, boolean featureEnabled7, boolean featureEnabled8,
            int intSetting3, boolean featureEnabled9, boolean featureEnabled10, String textSetting12,
            boolean featureEnabled11, Class<? extends AdManager2> managerClass,
            Class<? extends AdServiceBase> serviceClass, ResultCallback adListener, AdCallback adCallback,
            Class<? extends Activity> mainActivityClass, AdPrecheck rewardListener, String textSetting13,
            String textSetting14, boolean featureEnabled12, LogConfigE[] logConfigs, boolean featureEnabled13,
            int intSetting4, List<String> stringList2, int intSetting5, RequestSigner2 requestSigner,
            boolean featureEnabled14, boolean featureEnabled15, boolean featureEnabled16,
            Map<String, List<String>> extraParams) {
        this.adType = adType;
        this.debugMode = debugMode;
        this.appName = appName;
        this.appPackage = appPackage;
        this.appVersion = appVersion;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.channelId = channelId;
        this.slotId = slotId;
        this.pageTitle = pageTitle;
        this.callbackUrl = callbackUrl;
        this.sourceType = sourceType;
        this.defaultAppName = defaultAppName;
        this.defaultPageTitle = defaultPageTitle;
        this.defaultPageTitleKey = defaultPageTitleKey;
        this.intSetting1 = intSetting1;
        this.intSetting2 = intSetting2;
        this.textSetting1 = textSetting1;
        this.textSetting2 = textSetting2;
        this.bootstrapOptions = bootstrapOptions;
        this.adSource1AppId = adSource1AppId;
        this.adSource1AppKey = adSource1AppKey;
        this.adSource2AppId = adSource2AppId;
        this.adSource3AppId = adSource3AppId;
        this.adSource3AppKey = adSource3AppKey;
        this.textSetting3 = textSetting3;
        this.adSource4AppId = adSource4AppId;
        this.adSource4AppKey = adSource4AppKey;
        this.adSource5AppId = adSource5AppId;
        this.adSource5AppKey = adSource5AppKey;
        this.featureEnabled1 = featureEnabled1;
        this.textSetting4 = textSetting4;
        this.textSetting5 = textSetting5;
        this.stringList1 = stringList1;
        this.featureEnabled2 = featureEnabled2;
        this.featureEnabled3 = featureEnabled3;
        this.textSetting6 = textSetting6;
        this.textSetting7 = textSetting7;
        this.adSource6AppId = adSource6AppId;
        this.adSource7AppId = adSource7AppId;
        this.textSetting8 = textSetting8;
        this.adSource8AppId = adSource8AppId;
        this.adSource9AppId = adSource9AppId;
        this.featureEnabled4 = featureEnabled4;
        this.featureEnabled5 = featureEnabled5;
        this.featureEnabled6 = featureEnabled6;
        this.textSetting9 = textSetting9;
        this.textSetting10 = textSetting10;
        this.textSetting11 = textSetting11;
        this.adSource10AppId = adSource10AppId;
        this.adSource10AppKey = adSource10AppKey;
        this.featureEnabled7 = featureEnabled7;
        this.featureEnabled8 = featureEnabled8;
        this.intSetting3 = intSetting3;
        this.featureEnabled9 = featureEnabled9;
        this.featureEnabled10 = featureEnabled10;
        this.textSetting12 = textSetting12;
        this.featureEnabled11 = featureEnabled11;
        this.managerClass = managerClass;
        this.serviceClass = serviceClass;
        this.adListener = adListener;
        this.adCallback = adCallback;
        this.mainActivityClass = mainActivityClass;
        this.rewardListener = rewardListener;
        this.textSetting13 = textSetting13;
        this.textSetting14 = textSetting14;
        this.featureEnabled12 = featureEnabled12;
        this.logConfigs = logConfigs;
        this.featureEnabled13 = featureEnabled13;
        this.intSetting4 = intSetting4;
        this.stringList2 = stringList2;
        this.intSetting5 = intSetting5;
        this.requestSigner = requestSigner;
        this.featureEnabled14 = featureEnabled14;
        this.featureEnabled15 = featureEnabled15;
        this.featureEnabled16 = featureEnabled16;
        this.extraParams = extraParams;
    }

    /**
     * Public default for featureEnabled16, which Builder.build uses when featureEnabled16 was
     * never set. It forwards to the private createDefaultFeatureEnabled16, which returns false.
     * The other public defaultX methods follow the same split, and build calls only the public
     * ones.
     */
    public static boolean defaultFeatureEnabled16() {
        long startTime = System.currentTimeMillis();
        boolean value = createDefaultFeatureEnabled16();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns false, the value build uses for featureEnabled8 when the builder left it unset.
     * createDefaultFeatureEnabled5, 6, 9, 10, 11, 12, 15 and 16 also return false, while
     * createDefaultFeatureEnabled1 and 14 return true.
     */
    private static boolean createDefaultFeatureEnabled8() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    private static boolean createDefaultFeatureEnabled5() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public static boolean defaultFeatureEnabled15() {
        long startTime = System.currentTimeMillis();
        boolean value = createDefaultFeatureEnabled15();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Creates a new HashMap on every call, so two configs built without extraParams never share
     * one map. A put through one config's getExtraParams therefore cannot show up in another
     * config. Returning a single shared static map here would link every config that relied on the
     * default.
     */
    private static Map<String, List<String>> createDefaultExtraParams() {
        long startTime = System.currentTimeMillis();
        HashMap<String, List<String>> map = new HashMap<>();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    public static boolean defaultFeatureEnabled8() {
        long startTime = System.currentTimeMillis();
        boolean value = createDefaultFeatureEnabled8();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static boolean defaultFeatureEnabled10() {
        long startTime = System.currentTimeMillis();
        boolean value = createDefaultFeatureEnabled10();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static boolean defaultFeatureEnabled14() {
        long startTime = System.currentTimeMillis();
        boolean value = createDefaultFeatureEnabled14();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static boolean defaultFeatureEnabled9() {
        long startTime = System.currentTimeMillis();
        boolean value = createDefaultFeatureEnabled9();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns null rather than an empty array. A config built without logConfigs therefore reports
     * null from getLogConfigs, and code that loops over that result needs a null check first.
     */
    private static LogConfigE[] createDefaultLogConfigs() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns 0, the same value an untouched int field would hold, but build still routes through
     * defaultIntSetting4. The default can therefore change here without any edit to the Builder.
     * createDefaultIntSetting5 returns 0 as well.
     */
    private static int createDefaultIntSetting4() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Builder.build calls this only when hasLogConfigs is false. An explicit logConfigs(null) also
     * ends with null, but skips this call.
     */
    public static LogConfigE[] defaultLogConfigs() {
        long startTime = System.currentTimeMillis();
        LogConfigE[] configs = createDefaultLogConfigs();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configs;
    }

    private static boolean createDefaultFeatureEnabled15() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Default for textSetting4 when the builder never called textSetting4. The text comes from
     * StringDecoder.decode inside createDefaultTextSetting4, and decode runs again on every call.
     * An explicit textSetting4(null) keeps null instead, because the flag is set.
     */
    public static String defaultTextSetting4() {
        long startTime = System.currentTimeMillis();
        String value = createDefaultTextSetting4();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    // valueType: 0 = appId, 1 = appKey, 2 = appSecret of the named ad source; -1 skips the lookup
    private String resolveAdSourceValue(String fallback, String sourceName, int valueType) {
        // Looks up one value of a named ad source in AdSourceRegistry and prefers it over the
        // stored fallback. Example: for valueType 1 and an entry whose appKey is non-empty, that
        // appKey is logged and returned. If the entry is missing or null, the selected field is
        // empty, or valueType is not 0, 1 or 2, the fallback is logged and returned instead. The
        // registry is read on every call, so a value registered after build is still picked up by
        // the next getter call.
        long startTime = System.currentTimeMillis();
        // valueType -1 returns the fallback before the registry is touched, so no lookup,
        // upper-casing or logging happens. In this case sourceName may even be null.
        if (valueType == -1) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519200L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fallback;
        }
        // The map from getAllConfigs is read fresh on each call, with no caching in this class.
        // Its keys are compared with the upper-cased source name, so an entry has to be registered
        // under an upper-case key to be found.
        Map<String, AdSourceIDConfig> configs = AdSourceRegistry.getInstance().getAllConfigs();
        // A null sourceName combined with any valueType other than -1 throws NullPointerException
        // here, before the registry map is consulted.
        String key = sourceName.toUpperCase();
        // The code calls containsKey and then get. A key that is present but mapped to null passes
        // the first test, is stopped by the null check, and ends on the fallback path below.
        if (configs.containsKey(key)) {
            AdSourceIDConfig config = configs.get(key);
            if (config != null) {
                String value = null;
                // Selects the field by valueType: 0 reads appId, 1 reads appKey and 2 reads
                // appSecret. Any other value leaves value null, which TextUtils.isEmpty treats as
                // empty, so the fallback wins. Example: valueType 3 with a fully filled registry
                // entry still returns the fallback.
                if (valueType != 0) {
                    if (valueType != 1) {
                        if (valueType == 2) {
                            value = config.appSecret;
                        }
                    } else {
                        value = config.appKey;
                    }
                } else {
                    value = config.appId;
                }
                // Only a non-null, non-empty registry value wins here. An empty string in the
                // registry does not override the fallback, even when the fallback itself is null.
                if (!TextUtils.isEmpty(value)) {
                    // Logs the chosen value together with the source name. For valueType 2, the
                    // value is replaced by three asterisks, so this log line never carries the
                    // appSecret, while ids and keys appear as they are.
                    LogUtils.debugMessage(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (valueType == 2 ? "***" : value));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519200L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return value;
                }
            }
        }
        // Reached whenever the registry gives no usable value. The log shows the fallback, masked
        // the same way for valueType 2, and prints null when the stored field was never set.
        LogUtils.debugMessage(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + (valueType == 2 ? "***" : fallback));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The fallback is returned unchanged, including null, so callers of every resolving getter
        // must still expect null.
        return fallback;
    }

    public static boolean defaultFeatureEnabled6() {
        long startTime = System.currentTimeMillis();
        boolean value = createDefaultFeatureEnabled6();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static int defaultIntSetting5() {
        long startTime = System.currentTimeMillis();
        int value = createDefaultIntSetting5();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns 1 through createDefaultAdType. Builder.build uses this only when adType was never
     * called on the builder.
     */
    public static int defaultAdType() {
        long startTime = System.currentTimeMillis();
        int value = createDefaultAdType();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns -1, the only negative default in this file. A config built without intSetting3
     * therefore differs from one built with intSetting3(0).
     */
    private static int createDefaultIntSetting3() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return -1;
    }

    public static boolean defaultFeatureEnabled11() {
        long startTime = System.currentTimeMillis();
        boolean value = createDefaultFeatureEnabled11();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    private static boolean createDefaultFeatureEnabled9() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public static boolean defaultFeatureEnabled1() {
        long startTime = System.currentTimeMillis();
        boolean value = createDefaultFeatureEnabled1();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    private static boolean createDefaultFeatureEnabled10() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    private static boolean createDefaultFeatureEnabled11() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Produces the default for textSetting5 from StringDecoder.decode, in the same way
     * createDefaultTextSetting4 does for textSetting4. Build uses it only when textSetting5 was
     * never set, and an explicit null is kept.
     */
    private static String createDefaultTextSetting5() {
        long startTime = System.currentTimeMillis();
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    private static String createDefaultTextSetting4() {
        long startTime = System.currentTimeMillis();
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Declared with the raw Map type, so build holds the result in a raw Map. It reaches the
     * constructor's Map<String, List<String>> parameter through an unchecked conversion, and the
     * object itself is the new HashMap from createDefaultExtraParams.
     */
    public static Map defaultExtraParams() {
        long startTime = System.currentTimeMillis();
        Map<String, List<String>> map = createDefaultExtraParams();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * Returns a Builder with every has-flag false. Any setting left alone is then filled by its
     * default method in build, or keeps its Java default where no default method exists.
     */
    public static Builder builder() {
        long startTime = System.currentTimeMillis();
        Builder builder = new Builder();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    public static boolean defaultFeatureEnabled5() {
        long startTime = System.currentTimeMillis();
        boolean value = createDefaultFeatureEnabled5();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    private static boolean createDefaultFeatureEnabled12() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    private static boolean createDefaultFeatureEnabled6() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    private static int createDefaultAdType() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    public static String defaultTextSetting5() {
        long startTime = System.currentTimeMillis();
        String value = createDefaultTextSetting5();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static int defaultIntSetting3() {
        long startTime = System.currentTimeMillis();
        int value = createDefaultIntSetting3();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static boolean defaultFeatureEnabled12() {
        long startTime = System.currentTimeMillis();
        boolean value = createDefaultFeatureEnabled12();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    private static int createDefaultIntSetting5() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Returns true, so featureEnabled1 is on in a config built without featureEnabled1. Turning it
     * off needs an explicit featureEnabled1(false), which also sets hasFeatureEnabled1.
     */
    private static boolean createDefaultFeatureEnabled1() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns true, so featureEnabled14 is on unless the builder calls featureEnabled14(false).
     */
    private static boolean createDefaultFeatureEnabled14() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public static int defaultIntSetting4() {
        long startTime = System.currentTimeMillis();
        int value = createDefaultIntSetting4();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    private static boolean createDefaultFeatureEnabled16() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Changes sourceType on an already built config. Every holder of this instance sees the new
     * value at its next getSourceType call, and toBuilder copies the changed value.
     */
    public void setSourceType(String sourceType) {
        long startTime = System.currentTimeMillis();
        this.sourceType = sourceType;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getTextSetting12() {
        long startTime = System.currentTimeMillis();
        String value = textSetting12;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Replaces the ResultCallback after construction. getAdListener returns whatever was set last,
     * including null.
     */
    public void setAdListener(ResultCallback adListener) {
        long startTime = System.currentTimeMillis();
        this.adListener = adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getTextSetting8() {
        long startTime = System.currentTimeMillis();
        String value = textSetting8;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /** The activity whose sessions SessionTracker2 times (ActivityTracker): the main activity's class name. */
    public String getSlotName() {
        // Returns null when no main activity class was given. getCanonicalName also returns null
        // for local and anonymous classes, so the result can be null even when a class is set.
        return mainActivityClass == null ? null : mainActivityClass.getCanonicalName();
    }

    public Class<? extends Activity> getMainActivityClass() {
        long startTime = System.currentTimeMillis();
        Class<? extends Activity> value = mainActivityClass;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getTextSetting5() {
        long startTime = System.currentTimeMillis();
        String value = textSetting5;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Goes through resolveAdSourceValue with valueType 0. A non-empty appId in the registry entry
     * under the decoded name replaces the stored appVersion, and appVersion is returned only when
     * that entry or value is absent or empty.
     */
    public String getAppVersion() {
        long startTime = System.currentTimeMillis();
        String value = resolveAdSourceValue(appVersion,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * One of the few settings that can be written after build. It does not touch any Builder, so
     * only this instance, and configs later made from its toBuilder, see the change.
     */
    public void setFeatureEnabled15(boolean featureEnabled15) {
        long startTime = System.currentTimeMillis();
        this.featureEnabled15 = featureEnabled15;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isFeatureEnabled14() {
        long startTime = System.currentTimeMillis();
        boolean value = featureEnabled14;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean isFeatureEnabled1() {
        long startTime = System.currentTimeMillis();
        boolean value = featureEnabled1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public List<String> getStringList2() {
        long startTime = System.currentTimeMillis();
        List<String> value = stringList2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setAdCallback(AdCallback adCallback) {
        long startTime = System.currentTimeMillis();
        this.adCallback = adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * valueType 1 selects the registry entry's appKey. getAdSource1AppKey, getAdSource3AppKey,
     * getAdSource5AppKey and getAdSource10AppKey resolve the same way, each with its own source
     * name.
     */
    public String getAdSource4AppKey() {
        long startTime = System.currentTimeMillis();
        String value = resolveAdSourceValue(adSource4AppKey,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public LogConfigE[] getLogConfigs() {
        long startTime = System.currentTimeMillis();
        LogConfigE[] value = logConfigs;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getDefaultAppName() {
        long startTime = System.currentTimeMillis();
        String value = defaultAppName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Uses valueType 1 like getAdSource4AppKey, but with a separate decoded source name, so each
     * ad source's key comes from its own registry entry or its own stored field.
     */
    public String getAdSource1AppKey() {
        long startTime = System.currentTimeMillis();
        String value = resolveAdSourceValue(adSource1AppKey,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Reads no field of this config, because the text comes from the static
     * Bootstrap.getDefaultText. Every AdConfig instance therefore returns the same value, whatever
     * its bootstrapOptions hold.
     */
    public String getBootstrapDefaultText() {
        long startTime = System.currentTimeMillis();
        String value = Bootstrap.getDefaultText();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getAdSource3AppId() {
        long startTime = System.currentTimeMillis();
        String value = resolveAdSourceValue(adSource3AppId,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getAdSource5AppId() {
        long startTime = System.currentTimeMillis();
        String value = resolveAdSourceValue(adSource5AppId,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getTextSetting2() {
        long startTime = System.currentTimeMillis();
        String value = textSetting2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getTextSetting1() {
        long startTime = System.currentTimeMillis();
        String value = textSetting1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Resolved with valueType 0, so a non-empty appId registered under the decoded name wins over
     * the stored appPackage.
     */
    public String getAppPackage() {
        long startTime = System.currentTimeMillis();
        String value = resolveAdSourceValue(appPackage,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getTextSetting4() {
        long startTime = System.currentTimeMillis();
        String value = textSetting4;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean isFeatureEnabled3() {
        long startTime = System.currentTimeMillis();
        boolean value = featureEnabled3;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean isFeatureEnabled12() {
        long startTime = System.currentTimeMillis();
        boolean value = featureEnabled12;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public int getIntSetting3() {
        long startTime = System.currentTimeMillis();
        int value = intSetting3;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getPageTitle() {
        long startTime = System.currentTimeMillis();
        String value = pageTitle;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getAdSource4AppId() {
        long startTime = System.currentTimeMillis();
        String value = resolveAdSourceValue(adSource4AppId,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public RequestSigner2 getRequestSigner() {
        long startTime = System.currentTimeMillis();
        RequestSigner2 value = requestSigner;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public int getIntSetting4() {
        long startTime = System.currentTimeMillis();
        int value = intSetting4;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean isFeatureEnabled2() {
        long startTime = System.currentTimeMillis();
        boolean value = featureEnabled2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Reads one entry from extraParams. It returns null for a key that is absent or mapped to
     * null, and it returns the stored list itself, so changes to that list show in the map. It
     * throws NullPointerException when the builder called extraParams(null).
     */
    public List<String> getExtraParam(String key) {
        long startTime = System.currentTimeMillis();
        List<String> list = extraParams.get(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    public String getTextSetting7() {
        long startTime = System.currentTimeMillis();
        String value = textSetting7;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public int getIntSetting1() {
        long startTime = System.currentTimeMillis();
        int value = intSetting1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean isFeatureEnabled5() {
        long startTime = System.currentTimeMillis();
        boolean value = featureEnabled5;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public Bootstrap.Options getBootstrapOptions() {
        long startTime = System.currentTimeMillis();
        Bootstrap.Options value = bootstrapOptions;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Resolved with valueType 0, so the registry entry's appId, not its appKey, takes precedence
     * over the stored appKey. By contrast, getAdSource4AppKey asks for the entry's appKey.
     */
    public String getAppKey() {
        long startTime = System.currentTimeMillis();
        String value = resolveAdSourceValue(appKey,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean isFeatureEnabled15() {
        long startTime = System.currentTimeMillis();
        boolean value = featureEnabled15;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Creates a Builder preloaded with the main settings as they are stored here, not as the
     * resolving getters return them. Each Builder setter that has a has-flag sets it, so the
     * copied values survive build unchanged and no default method runs, even for values that began
     * as defaults. The start settings assigned after the constructor, and the token, privacy,
     * service and report state, are not passed on. A config rebuilt from this Builder has those at
     * their initial values unless they are set again.
     */
    public Builder toBuilder() {
        long startTime = System.currentTimeMillis();
        Builder builder = new Builder().adType(adType).debugMode(debugMode).appName(appName).appPackage(appPackage)
                .appVersion(appVersion).appKey(appKey).appSecret(appSecret).channelId(channelId).slotId(slotId)
                .pageTitle(pageTitle).callbackUrl(callbackUrl).sourceType(sourceType).defaultAppName(defaultAppName)
                .defaultPageTitle(defaultPageTitle).defaultPageTitleKey(defaultPageTitleKey).intSetting1(intSetting1)
                .intSetting2(intSetting2).textSetting1(textSetting1).textSetting2(textSetting2)
                .bootstrapOptions(bootstrapOptions).adSource1AppId(adSource1AppId).adSource1AppKey(adSource1AppKey)
                .adSource2AppId(adSource2AppId).adSource3AppId(adSource3AppId).adSource3AppKey(adSource3AppKey)
                .textSetting3(textSetting3).adSource4AppId(adSource4AppId).adSource4AppKey(adSource4AppKey)
                .adSource5AppId(adSource5AppId).adSource5AppKey(adSource5AppKey).featureEnabled1(featureEnabled1)
                .textSetting4(textSetting4).textSetting5(textSetting5).stringList1(stringList1)
                .featureEnabled2(featureEnabled2).featureEnabled3(featureEnabled3).textSetting6(textSetting6)
                .textSetting7(textSetting7).adSource6AppId(adSource6AppId).adSource7AppId(adSource7AppId)
                .textSetting8(textSetting8).adSource8AppId(adSource8AppId).adSource9AppId(adSource9AppId)
                .featureEnabled4(featureEnabled4).featureEnabled5(featureEnabled5).featureEnabled6(featureEnabled6)
                .textSetting9(textSetting9).textSetting10(textSetting10).textSetting11(textSetting11)
                .adSource10AppId(adSource10AppId).adSource10AppKey(adSource10AppKey).featureEnabled7(featureEnabled7)
                .featureEnabled8(featureEnabled8).intSetting3(intSetting3).featureEnabled9(featureEnabled9)
                .featureEnabled10(featureEnabled10).textSetting12(textSetting12).featureEnabled11(featureEnabled11)
                .managerClass(managerClass).serviceClass(serviceClass).adListener(adListener).adCallback(adCallback)
                .mainActivityClass(mainActivityClass).rewardListener(rewardListener).textSetting13(textSetting13)
                .textSetting14(textSetting14).featureEnabled12(featureEnabled12).logConfigs(logConfigs)
                .featureEnabled13(featureEnabled13).intSetting4(intSetting4).stringList2(stringList2)
                .intSetting5(intSetting5).requestSigner(requestSigner).featureEnabled14(featureEnabled14)
                .featureEnabled15(featureEnabled15).featureEnabled16(featureEnabled16).extraParams(extraParams);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    public String getAdSource9AppId() {
        long startTime = System.currentTimeMillis();
        String value = resolveAdSourceValue(adSource9AppId,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getTextSetting3() {
        long startTime = System.currentTimeMillis();
        String value = textSetting3;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getChannelId() {
        long startTime = System.currentTimeMillis();
        String value = channelId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getDefaultPageTitle() {
        long startTime = System.currentTimeMillis();
        String value = defaultPageTitle;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getAdSource2AppId() {
        long startTime = System.currentTimeMillis();
        String value = resolveAdSourceValue(adSource2AppId,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getSourceType() {
        long startTime = System.currentTimeMillis();
        String value = sourceType;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getSlotId() {
        long startTime = System.currentTimeMillis();
        String value = slotId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public Class<? extends AdManager2> getManagerClass() {
        long startTime = System.currentTimeMillis();
        Class<? extends AdManager2> value = managerClass;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean isFeatureEnabled13() {
        long startTime = System.currentTimeMillis();
        boolean value = featureEnabled13;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getAdSource7AppId() {
        long startTime = System.currentTimeMillis();
        String value = resolveAdSourceValue(adSource7AppId,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getCallbackUrl() {
        long startTime = System.currentTimeMillis();
        String value = callbackUrl;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getAppName() {
        long startTime = System.currentTimeMillis();
        String value = appName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getAdSource3AppKey() {
        long startTime = System.currentTimeMillis();
        String value = resolveAdSourceValue(adSource3AppKey,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getAdSource8AppId() {
        long startTime = System.currentTimeMillis();
        String value = resolveAdSourceValue(adSource8AppId,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getTextSetting14() {
        long startTime = System.currentTimeMillis();
        String value = textSetting14;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public AdPrecheck getRewardListener() {
        long startTime = System.currentTimeMillis();
        AdPrecheck value = rewardListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public int getAdType() {
        long startTime = System.currentTimeMillis();
        int value = adType;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean isFeatureEnabled16() {
        long startTime = System.currentTimeMillis();
        boolean value = featureEnabled16;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getTextSetting13() {
        long startTime = System.currentTimeMillis();
        String value = textSetting13;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public AdCallback getAdCallback() {
        long startTime = System.currentTimeMillis();
        AdCallback value = adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getTextSetting10() {
        long startTime = System.currentTimeMillis();
        String value = textSetting10;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public ResultCallback getAdListener() {
        long startTime = System.currentTimeMillis();
        ResultCallback value = adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean isFeatureEnabled11() {
        long startTime = System.currentTimeMillis();
        boolean value = featureEnabled11;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getTextSetting11() {
        long startTime = System.currentTimeMillis();
        String value = textSetting11;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getTextSetting6() {
        long startTime = System.currentTimeMillis();
        String value = textSetting6;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean isFeatureEnabled10() {
        long startTime = System.currentTimeMillis();
        boolean value = featureEnabled10;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean isFeatureEnabled4() {
        long startTime = System.currentTimeMillis();
        boolean value = featureEnabled4;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getAdSource6AppId() {
        long startTime = System.currentTimeMillis();
        String value = resolveAdSourceValue(adSource6AppId,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Reads the same debugMode field that isAlwaysRefresh returns. There is no setter for it, so
     * it changes only when a new config is built.
     */
    public boolean isDebugMode() {
        long startTime = System.currentTimeMillis();
        boolean value = debugMode;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Uses valueType 2, so the registry entry's appSecret is preferred. The value is shown as
     * three asterisks in the debug log that resolveAdSourceValue writes.
     */
    public String getAppSecret() {
        long startTime = System.currentTimeMillis();
        String value = resolveAdSourceValue(appSecret,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getAdSource10AppId() {
        long startTime = System.currentTimeMillis();
        String value = resolveAdSourceValue(adSource10AppId,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getAdSource5AppKey() {
        long startTime = System.currentTimeMillis();
        String value = resolveAdSourceValue(adSource5AppKey,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean isFeatureEnabled7() {
        long startTime = System.currentTimeMillis();
        boolean value = featureEnabled7;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public Class<? extends AdServiceBase> getServiceClass() {
        long startTime = System.currentTimeMillis();
        Class<? extends AdServiceBase> value = serviceClass;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getAdSource1AppId() {
        long startTime = System.currentTimeMillis();
        String value = resolveAdSourceValue(adSource1AppId,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Falls back to a decoded default text whenever textSetting9 is null or empty, so an empty
     * string set through the builder is replaced just like an unset one. The stored field keeps
     * the empty value, and toBuilder copies it as it is.
     */
    public String getTextSetting9() {
        long startTime = System.currentTimeMillis();
        String value = TextUtils.isEmpty(textSetting9)
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : textSetting9;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean isFeatureEnabled8() {
        long startTime = System.currentTimeMillis();
        boolean value = featureEnabled8;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the stored flag. When the builder never called featureEnabled6, this is false, from
     * defaultFeatureEnabled6.
     */
    @Deprecated
    public boolean isFeatureEnabled6() {
        long startTime = System.currentTimeMillis();
        boolean value = featureEnabled6;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getAdSource10AppKey() {
        long startTime = System.currentTimeMillis();
        String value = resolveAdSourceValue(adSource10AppKey,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the stored map itself, not a copy. Puts and removes made through it change what
     * getExtraParam answers, both for this config and for anything else holding the same map, such
     * as a Builder made by toBuilder.
     */
    public Map<String, List<String>> getExtraParams() {
        long startTime = System.currentTimeMillis();
        Map<String, List<String>> value = extraParams;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the list passed to the builder, by reference. Without a stringList1 call it is null,
     * because stringList1 has no default method.
     */
    public List<String> getStringList1() {
        long startTime = System.currentTimeMillis();
        List<String> list = stringList1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    public String getDefaultPageTitleKey() {
        long startTime = System.currentTimeMillis();
        String value = defaultPageTitleKey;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public int getIntSetting2() {
        long startTime = System.currentTimeMillis();
        int value = intSetting2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519200L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Overwrites the callback URL on this instance. Later getCallbackUrl calls, and toBuilder, see
     * the new text.
     */
    public void setCallbackUrl(String callbackUrl) {
        long startTime = System.currentTimeMillis();
        this.callbackUrl = callbackUrl;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getIntSetting5() {
        long startTime = System.currentTimeMillis();
        int value = intSetting5;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean isFeatureEnabled9() {
        long startTime = System.currentTimeMillis();
        boolean value = featureEnabled9;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519201L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    // The start settings AdConfigManager sets through the Builder.
    private String appId;
    /**
     * No public setter on AdConfig writes this group: Builder.build assigns each field directly
     * after the constructor, so they stay as built. Fields that were never set keep Java defaults,
     * for example null strings, false flags, and 0 for deviceMode, configInt01 and configInt03.
     */
    private int deviceMode;
    private String configString10;
    private String configString21;
    private String configString26;
    private String configString27;
    private String backupConfigString27;
    private String defaultKey;
    private String configString42;
    private String configString65;
    private int configInt03;
    private int configInt01;
    private java.util.function.Supplier<String> valueSupplier;
    private String configString47;
    private String configString49;
    private String configString50;
    private String configString54;
    private String configString55;
    private String configString60;
    private String configString37;
    private String metaData;
    private String configString61;
    private String extraKey;
    private String extraInfo;
    private boolean enabled;
    private Class<? extends EventTrackHandler> eventTrackerClass;
    private boolean tagValid;
    private int featureEnabled;
    private int defaultFlag;
    private List<String> keywordList;
    private String deviceCode;
    private String brandName;
    private String meteorAppId;

    /** The Baidu media id (app sid) the Baidu ad requests carry: the app id the Baidu SDK starts with. */
    public String getAdTimestamp() {
        // Returns exactly what getAppId returns, which is null when the builder never received
        // appId. Unlike the resolving ad-source getters, there is no registry lookup here.
        return getAppId();
    }

    public String getAppId() {
        return appId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /** The optional app id the start sets from ConfigConstants.METEOR_APP_ID when that constant exists (else null). */
    public String getMeteorAppId() {
        return meteorAppId;
    }

    public Class<? extends EventTrackHandler> getEventTrackerClass() {
        return eventTrackerClass;
    }

    /**
     * Collects settings before build. Setters for settings that have a default method also set a
     * has-flag, and build checks the flag, not the value, to choose between the given value and
     * the default. Settings without a flag pass through their current value, which is null, false
     * or 0 if never set. Build resets nothing, so calling it twice gives two configs with equal
     * values that share the same list, map and array references.
     */
    public static class Builder {
        private int adType;
        /**
         * Needed because 0 is both the int default and a valid explicit value. Without the flag,
         * build could not tell adType(0) from an untouched builder, and would have to either
         * always or never apply the default of 1.
         */
        private boolean hasAdType;
        private boolean debugMode;
        private String appName;
        private String appPackage;
        private String appVersion;
        private String appKey;
        private String appSecret;
        private String channelId;
        private String slotId;
        private String pageTitle;
        private String callbackUrl;
        private String sourceType;
        private String defaultAppName;
        private String defaultPageTitle;
        private String defaultPageTitleKey;
        private int intSetting1;
        private int intSetting2;
        private String textSetting1;
        private String textSetting2;
        private Bootstrap.Options bootstrapOptions;
        private String adSource1AppId;
        private String adSource1AppKey;
        private String adSource2AppId;
        private String adSource3AppId;
        private String adSource3AppKey;
        private String textSetting3;
        private String adSource4AppId;
        private String adSource4AppKey;
        private String adSource5AppId;
        private String adSource5AppKey;
        private boolean featureEnabled1;
        /**
         * Lets an explicit featureEnabled1(false) survive build. Without it, false would look the
         * same as unset and would become the default true.
         */
        private boolean hasFeatureEnabled1;
        private String textSetting4;
        private boolean hasTextSetting4;
        private String textSetting5;
        private boolean hasTextSetting5;
        private List<String> stringList1;
        private boolean featureEnabled2;
        private boolean featureEnabled3;
        private String textSetting6;
        private String textSetting7;
        private String adSource6AppId;
        private String adSource7AppId;
        private String textSetting8;
        private String adSource8AppId;
        private String adSource9AppId;
        private boolean featureEnabled4;
        private boolean featureEnabled5;
        private boolean hasFeatureEnabled5;
        private boolean featureEnabled6;
        private boolean hasFeatureEnabled6;
        private String textSetting9;
        private String textSetting10;
        private String textSetting11;
        private String adSource10AppId;
        private String adSource10AppKey;
        private boolean featureEnabled7;
        private boolean featureEnabled8;
        private boolean hasFeatureEnabled8;
        private int intSetting3;
        private boolean hasIntSetting3;
        private boolean featureEnabled9;
        private boolean hasFeatureEnabled9;
        private boolean featureEnabled10;
        private boolean hasFeatureEnabled10;
        private String textSetting12;
        private boolean featureEnabled11;
        private boolean hasFeatureEnabled11;
        private Class<? extends AdManager2> managerClass;
        private Class<? extends AdServiceBase> serviceClass;
        private ResultCallback adListener;
        private AdCallback adCallback;
        private Class<? extends Activity> mainActivityClass;
        private AdPrecheck rewardListener;
        private String textSetting13;
        private String textSetting14;
        private boolean featureEnabled12;
        private boolean hasFeatureEnabled12;
        private LogConfigE[] logConfigs;
        private boolean hasLogConfigs;
        private boolean featureEnabled13;
        private int intSetting4;
        private boolean hasIntSetting4;
        private List<String> stringList2;
        private int intSetting5;
        private boolean hasIntSetting5;
        private RequestSigner2 requestSigner;
        private boolean featureEnabled14;
        private boolean hasFeatureEnabled14;
        private boolean featureEnabled15;
        private boolean hasFeatureEnabled15;
        private boolean featureEnabled16;
        private boolean hasFeatureEnabled16;
        /**
         * hasExtraParams separates extraParams(null) from never calling extraParams. The first
         * keeps null, and the second gets a fresh empty HashMap in build.
         */
        private Map<String, List<String>> extraParams;
        private boolean hasExtraParams;

        /**
         * Stores the value and marks it as set, so build uses it instead of defaultFeatureEnabled9
         * even when the value is false, which equals the default anyway.
         */
        public Builder featureEnabled9(boolean featureEnabled9) {
            long startTime = System.currentTimeMillis();
            this.featureEnabled9 = featureEnabled9;
            hasFeatureEnabled9 = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * requestSigner has neither a has-flag nor a default method, so without this call the
         * built config holds null.
         */
        public Builder requestSigner(RequestSigner2 requestSigner) {
            long startTime = System.currentTimeMillis();
            this.requestSigner = requestSigner;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder managerClass(Class<? extends AdManager2> managerClass) {
            long startTime = System.currentTimeMillis();
            this.managerClass = managerClass;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder stringList1(List<String> stringList1) {
            long startTime = System.currentTimeMillis();
            this.stringList1 = stringList1;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder textSetting8(String textSetting8) {
            long startTime = System.currentTimeMillis();
            this.textSetting8 = textSetting8;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder adSource9AppId(String adSource9AppId) {
            long startTime = System.currentTimeMillis();
            this.adSource9AppId = adSource9AppId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder intSetting2(int intSetting2) {
            long startTime = System.currentTimeMillis();
            this.intSetting2 = intSetting2;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder featureEnabled14(boolean featureEnabled14) {
            long startTime = System.currentTimeMillis();
            this.featureEnabled14 = featureEnabled14;
            hasFeatureEnabled14 = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder intSetting1(int intSetting1) {
            long startTime = System.currentTimeMillis();
            this.intSetting1 = intSetting1;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder adSource3AppKey(String adSource3AppKey) {
            long startTime = System.currentTimeMillis();
            this.adSource3AppKey = adSource3AppKey;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Marks logConfigs as set even for null, so build keeps null without asking
         * defaultLogConfigs. The array is stored by reference, not copied.
         */
        public Builder logConfigs(LogConfigE[] logConfigs) {
            long startTime = System.currentTimeMillis();
            this.logConfigs = logConfigs;
            hasLogConfigs = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder featureEnabled10(boolean featureEnabled10) {
            long startTime = System.currentTimeMillis();
            this.featureEnabled10 = featureEnabled10;
            hasFeatureEnabled10 = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder adSource10AppId(String adSource10AppId) {
            long startTime = System.currentTimeMillis();
            this.adSource10AppId = adSource10AppId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder adSource1AppKey(String adSource1AppKey) {
            long startTime = System.currentTimeMillis();
            this.adSource1AppKey = adSource1AppKey;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder featureEnabled7(boolean featureEnabled7) {
            long startTime = System.currentTimeMillis();
            this.featureEnabled7 = featureEnabled7;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Deprecated but still honoured: once the flag is set, build uses this value instead of
         * defaultFeatureEnabled6.
         */
        @Deprecated
        public Builder featureEnabled6(boolean featureEnabled6) {
            long startTime = System.currentTimeMillis();
            this.featureEnabled6 = featureEnabled6;
            hasFeatureEnabled6 = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder adSource4AppKey(String adSource4AppKey) {
            long startTime = System.currentTimeMillis();
            this.adSource4AppKey = adSource4AppKey;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder textSetting12(String textSetting12) {
            long startTime = System.currentTimeMillis();
            this.textSetting12 = textSetting12;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder defaultPageTitleKey(String defaultPageTitleKey) {
            long startTime = System.currentTimeMillis();
            this.defaultPageTitleKey = defaultPageTitleKey;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        // The start settings AdConfigManager sets (AdConfig's fields of the same names).
        private String appId;
        /**
         * The start-setting fields have plain setters, with no has-flags or default methods. Build
         * copies each one into the config as it is, so unset ones arrive as null, false or 0.
         */
        private int deviceMode;
        private String configString10;
        private String configString21;
        private String configString26;
        private String configString27;
        private String backupConfigString27;
        private String defaultKey;
        private String configString42;
        private String configString65;
        private int configInt03;
        private int configInt01;
        private java.util.function.Supplier<String> valueSupplier;
        private String configString47;
        private String configString49;
        private String configString50;
        private String configString54;
        private String configString55;
        private String configString60;
        private String configString37;
        private String metaData;
        private String configString61;
        private String extraKey;
        private String extraInfo;
        private boolean enabled;
        private Class<? extends EventTrackHandler> eventTrackerClass;
        private boolean tagValid;
        private int featureEnabled;
        private int defaultFlag;
        private List<String> keywordList;
        private String deviceCode;
        private String brandName;
        private String meteorAppId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder deviceMode(int deviceMode) {
            this.deviceMode = deviceMode;
            return this;
        }

        public Builder configString10(String configString10) {
            this.configString10 = configString10;
            return this;
        }

        public Builder configString21(String configString21) {
            this.configString21 = configString21;
            return this;
        }

        public Builder configString26(String configString26) {
            this.configString26 = configString26;
            return this;
        }

        public Builder configString27(String configString27) {
            this.configString27 = configString27;
            return this;
        }

        public Builder backupConfigString27(String backupConfigString27) {
            this.backupConfigString27 = backupConfigString27;
            return this;
        }

        public Builder defaultKey(String defaultKey) {
            this.defaultKey = defaultKey;
            return this;
        }

        public Builder configString42(String configString42) {
            this.configString42 = configString42;
            return this;
        }

        public Builder configString65(String configString65) {
            this.configString65 = configString65;
            return this;
        }

        public Builder configInt03(int configInt03) {
            this.configInt03 = configInt03;
            return this;
        }

        public Builder configInt01(int configInt01) {
            this.configInt01 = configInt01;
            return this;
        }

        public Builder valueSupplier(java.util.function.Supplier<String> valueSupplier) {
            this.valueSupplier = valueSupplier;
            return this;
        }

        public Builder configString47(String configString47) {
            this.configString47 = configString47;
            return this;
        }

        public Builder configString49(String configString49) {
            this.configString49 = configString49;
            return this;
        }

        public Builder configString50(String configString50) {
            this.configString50 = configString50;
            return this;
        }

        public Builder configString54(String configString54) {
            this.configString54 = configString54;
            return this;
        }

        public Builder configString55(String configString55) {
            this.configString55 = configString55;
            return this;
        }

        public Builder configString60(String configString60) {
            this.configString60 = configString60;
            return this;
        }

        public Builder configString37(String configString37) {
            this.configString37 = configString37;
            return this;
        }

        public Builder metaData(String metaData) {
            this.metaData = metaData;
            return this;
        }

        public Builder configString61(String configString61) {
            this.configString61 = configString61;
            return this;
        }

        public Builder extraKey(String extraKey) {
            this.extraKey = extraKey;
            return this;
        }

        public Builder extraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder eventTrackerClass(Class<? extends EventTrackHandler> eventTrackerClass) {
            this.eventTrackerClass = eventTrackerClass;
            return this;
        }

        public Builder tagValid(boolean tagValid) {
            this.tagValid = tagValid;
            return this;
        }

        public Builder featureEnabled(int featureEnabled) {
            this.featureEnabled = featureEnabled;
            return this;
        }

        public Builder defaultFlag(int defaultFlag) {
            this.defaultFlag = defaultFlag;
            return this;
        }

        public Builder keywordList(List<String> keywordList) {
            this.keywordList = keywordList;
            return this;
        }

        public Builder deviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
            return this;
        }

        public Builder brandName(String brandName) {
            this.brandName = brandName;
            return this;
        }

        public Builder meteorAppId(String meteorAppId) {
            this.meteorAppId = meteorAppId;
            return this;
        }

        /**
         * Resolves every flagged setting first, then calls the constructor, then copies the start
         * settings. Example: builder().adType(0).build() yields adType 0, featureEnabled1 true,
         * featureEnabled14 true, intSetting3 -1, intSetting4 0, logConfigs null and an empty
         * extraParams map. builder().build() differs only in adType, which becomes 1.
         */
        public AdConfig build() {
            long startTime = System.currentTimeMillis();
            int adType = this.adType;
            int resolvedAdType = !hasAdType ? AdConfig.defaultAdType() : adType;
            boolean featureEnabled1 = this.featureEnabled1;
            boolean resolvedFeatureEnabled1 = !hasFeatureEnabled1 ? AdConfig.defaultFeatureEnabled1() : featureEnabled1;
            String textSetting4 = this.textSetting4;
            String resolvedTextSetting4 = !hasTextSetting4 ? AdConfig.defaultTextSetting4() : textSetting4;
            String textSetting5 = this.textSetting5;
            String resolvedTextSetting5 = !hasTextSetting5 ? AdConfig.defaultTextSetting5() : textSetting5;
            boolean featureEnabled5 = this.featureEnabled5;
            boolean resolvedFeatureEnabled5 = !hasFeatureEnabled5 ? AdConfig.defaultFeatureEnabled5() : featureEnabled5;
            boolean featureEnabled6 = this.featureEnabled6;
            boolean resolvedFeatureEnabled6 = !hasFeatureEnabled6 ? AdConfig.defaultFeatureEnabled6() : featureEnabled6;
            boolean featureEnabled8 = this.featureEnabled8;
            boolean resolvedFeatureEnabled8 = !hasFeatureEnabled8 ? AdConfig.defaultFeatureEnabled8() : featureEnabled8;
            int intSetting3 = this.intSetting3;
            int resolvedIntSetting3 = !hasIntSetting3 ? AdConfig.defaultIntSetting3() : intSetting3;
            boolean featureEnabled9 = this.featureEnabled9;
            boolean resolvedFeatureEnabled9 = !hasFeatureEnabled9 ? AdConfig.defaultFeatureEnabled9() : featureEnabled9;
            boolean featureEnabled10 = this.featureEnabled10;
            boolean resolvedFeatureEnabled10 = !hasFeatureEnabled10 ? AdConfig.defaultFeatureEnabled10() : featureEnabled10;
            boolean featureEnabled11 = this.featureEnabled11;
            boolean resolvedFeatureEnabled11 = !hasFeatureEnabled11 ? AdConfig.defaultFeatureEnabled11() : featureEnabled11;
            boolean featureEnabled12 = this.featureEnabled12;
            boolean resolvedFeatureEnabled12 = !hasFeatureEnabled12 ? AdConfig.defaultFeatureEnabled12() : featureEnabled12;
            LogConfigE[] logConfigs = this.logConfigs;
            // Uses the builder's array as it is when logConfigs was called, even if that array is
            // null. Otherwise it uses the default, which is also null, so both paths can end in
            // null.
            LogConfigE[] resolvedLogConfigs = !hasLogConfigs ? AdConfig.defaultLogConfigs() : logConfigs;
            int intSetting4 = this.intSetting4;
            int resolvedIntSetting4 = !hasIntSetting4 ? AdConfig.defaultIntSetting4() : intSetting4;
            int intSetting5 = this.intSetting5;
            int resolvedIntSetting5 = !hasIntSetting5 ? AdConfig.defaultIntSetting5() : intSetting5;
            boolean featureEnabled14 = this.featureEnabled14;
            boolean resolvedFeatureEnabled14 = !hasFeatureEnabled14 ? AdConfig.defaultFeatureEnabled14() : featureEnabled14;
            boolean featureEnabled15 = this.featureEnabled15;
            boolean resolvedFeatureEnabled15 = !hasFeatureEnabled15 ? AdConfig.defaultFeatureEnabled15() : featureEnabled15;
            boolean featureEnabled16 = this.featureEnabled16;
            boolean resolvedFeatureEnabled16 = !hasFeatureEnabled16 ? AdConfig.defaultFeatureEnabled16() : featureEnabled16;
            Map<String, List<String>> extraParams = this.extraParams;
            // When hasExtraParams is true, the builder's own map object is handed over. Later puts
            // made through the caller's reference to that map reach the built config.
            Map resolvedExtraParams = !hasExtraParams ? AdConfig.defaultExtraParams() : extraParams;
            // Arguments follow the constructor's parameter order exactly. Fields with a has-flag
            // pass their resolved local value, and the others pass the raw builder field.
            AdConfig config = new AdConfig(resolvedAdType, debugMode, appName, appPackage, appVersion, appKey,
                    appSecret, channelId, slotId, pageTitle, callbackUrl, sourceType, defaultAppName,
                    defaultPageTitle, defaultPageTitleKey, intSetting1, intSetting2, textSetting1, textSetting2,
                    bootstrapOptions, adSource1AppId, adSource1AppKey, adSource2AppId, adSource3AppId,
                    adSource3AppKey, textSetting3, adSource4AppId, adSource4AppKey, adSource5AppId, adSource5AppKey,
                    resolvedFeatureEnabled1, resolvedTextSetting4, resolvedTextSetting5, stringList1, featureEnabled2,
                    featureEnabled3, textSetting6, textSetting7, adSource6AppId, adSource7AppId, textSetting8,
                    adSource8AppId, adSource9AppId, featureEnabled4, resolvedFeatureEnabled5, resolvedFeatureEnabled6,
                    textSetting9, textSetting10, textSetting11, adSource10AppId, adSource10AppKey, featureEnabled7,
                    resolvedFeatureEnabled8, resolvedIntSetting3, resolvedFeatureEnabled9, resolvedFeatureEnabled10,
                    textSetting12, resolvedFeatureEnabled11, managerClass, serviceClass, adListener, adCallback,
                    mainActivityClass, rewardListener, textSetting13, textSetting14, resolvedFeatureEnabled12,
                    resolvedLogConfigs, featureEnabled13, resolvedIntSetting4, stringList2, resolvedIntSetting5,
                    requestSigner, resolvedFeatureEnabled14, resolvedFeatureEnabled15, resolvedFeatureEnabled16,
                    resolvedExtraParams);
            // Writes directly into the new instance's private fields, which a nested class may do,
            // because the constructor has no parameters for this group. These assignments must
            // come after the constructor call, since config does not exist before it.
            config.appId = appId;
            config.deviceMode = deviceMode;
            config.configString10 = configString10;
            config.configString21 = configString21;
            config.configString26 = configString26;
            config.configString27 = configString27;
            config.backupConfigString27 = backupConfigString27;
            config.defaultKey = defaultKey;
            config.configString42 = configString42;
            config.configString65 = configString65;
            config.configInt03 = configInt03;
            config.configInt01 = configInt01;
            config.valueSupplier = valueSupplier;
            config.configString47 = configString47;
            config.configString49 = configString49;
            config.configString50 = configString50;
            config.configString54 = configString54;
            config.configString55 = configString55;
            config.configString60 = configString60;
            config.configString37 = configString37;
            config.metaData = metaData;
            config.configString61 = configString61;
            config.extraKey = extraKey;
            config.extraInfo = extraInfo;
            config.enabled = enabled;
            config.eventTrackerClass = eventTrackerClass;
            config.tagValid = tagValid;
            config.featureEnabled = featureEnabled;
            config.defaultFlag = defaultFlag;
            config.keywordList = keywordList;
            config.deviceCode = deviceCode;
            config.brandName = brandName;
            config.meteorAppId = meteorAppId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return config;
        }

        public Builder textSetting9(String textSetting9) {
            long startTime = System.currentTimeMillis();
            this.textSetting9 = textSetting9;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder featureEnabled3(boolean featureEnabled3) {
            long startTime = System.currentTimeMillis();
            this.featureEnabled3 = featureEnabled3;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder adSource5AppId(String adSource5AppId) {
            long startTime = System.currentTimeMillis();
            this.adSource5AppId = adSource5AppId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder pageTitle(String pageTitle) {
            long startTime = System.currentTimeMillis();
            this.pageTitle = pageTitle;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder adSource1AppId(String adSource1AppId) {
            long startTime = System.currentTimeMillis();
            this.adSource1AppId = adSource1AppId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder featureEnabled12(boolean featureEnabled12) {
            long startTime = System.currentTimeMillis();
            this.featureEnabled12 = featureEnabled12;
            hasFeatureEnabled12 = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder appPackage(String appPackage) {
            long startTime = System.currentTimeMillis();
            this.appPackage = appPackage;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder mainActivityClass(Class<? extends Activity> mainActivityClass) {
            long startTime = System.currentTimeMillis();
            this.mainActivityClass = mainActivityClass;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder adSource3AppId(String adSource3AppId) {
            long startTime = System.currentTimeMillis();
            this.adSource3AppId = adSource3AppId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder featureEnabled15(boolean featureEnabled15) {
            long startTime = System.currentTimeMillis();
            this.featureEnabled15 = featureEnabled15;
            hasFeatureEnabled15 = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder adSource4AppId(String adSource4AppId) {
            long startTime = System.currentTimeMillis();
            this.adSource4AppId = adSource4AppId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder textSetting1(String textSetting1) {
            long startTime = System.currentTimeMillis();
            this.textSetting1 = textSetting1;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder featureEnabled2(boolean featureEnabled2) {
            long startTime = System.currentTimeMillis();
            this.featureEnabled2 = featureEnabled2;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder adListener(ResultCallback adListener) {
            long startTime = System.currentTimeMillis();
            this.adListener = adListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder appKey(String appKey) {
            long startTime = System.currentTimeMillis();
            this.appKey = appKey;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder appSecret(String appSecret) {
            long startTime = System.currentTimeMillis();
            this.appSecret = appSecret;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder adCallback(AdCallback adCallback) {
            long startTime = System.currentTimeMillis();
            this.adCallback = adCallback;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder featureEnabled13(boolean featureEnabled13) {
            long startTime = System.currentTimeMillis();
            this.featureEnabled13 = featureEnabled13;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder textSetting13(String textSetting13) {
            long startTime = System.currentTimeMillis();
            this.textSetting13 = textSetting13;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder rewardListener(AdPrecheck rewardListener) {
            long startTime = System.currentTimeMillis();
            this.rewardListener = rewardListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder defaultAppName(String defaultAppName) {
            long startTime = System.currentTimeMillis();
            this.defaultAppName = defaultAppName;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Sets hasTextSetting4, so even textSetting4(null) keeps null in the built config instead
         * of the decoded default.
         */
        public Builder textSetting4(String textSetting4) {
            long startTime = System.currentTimeMillis();
            this.textSetting4 = textSetting4;
            hasTextSetting4 = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder textSetting6(String textSetting6) {
            long startTime = System.currentTimeMillis();
            this.textSetting6 = textSetting6;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder channelId(String channelId) {
            long startTime = System.currentTimeMillis();
            this.channelId = channelId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * After this call, build keeps the given number, so intSetting3(0) yields 0 rather than
         * the default -1.
         */
        public Builder intSetting3(int intSetting3) {
            long startTime = System.currentTimeMillis();
            this.intSetting3 = intSetting3;
            hasIntSetting3 = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder textSetting5(String textSetting5) {
            long startTime = System.currentTimeMillis();
            this.textSetting5 = textSetting5;
            hasTextSetting5 = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder sourceType(String sourceType) {
            long startTime = System.currentTimeMillis();
            this.sourceType = sourceType;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder textSetting10(String textSetting10) {
            long startTime = System.currentTimeMillis();
            this.textSetting10 = textSetting10;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder textSetting11(String textSetting11) {
            long startTime = System.currentTimeMillis();
            this.textSetting11 = textSetting11;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder stringList2(List<String> stringList2) {
            long startTime = System.currentTimeMillis();
            this.stringList2 = stringList2;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder featureEnabled5(boolean featureEnabled5) {
            long startTime = System.currentTimeMillis();
            this.featureEnabled5 = featureEnabled5;
            hasFeatureEnabled5 = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder slotId(String slotId) {
            long startTime = System.currentTimeMillis();
            this.slotId = slotId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder featureEnabled16(boolean featureEnabled16) {
            long startTime = System.currentTimeMillis();
            this.featureEnabled16 = featureEnabled16;
            hasFeatureEnabled16 = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder textSetting2(String textSetting2) {
            long startTime = System.currentTimeMillis();
            this.textSetting2 = textSetting2;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder textSetting14(String textSetting14) {
            long startTime = System.currentTimeMillis();
            this.textSetting14 = textSetting14;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder intSetting5(int intSetting5) {
            long startTime = System.currentTimeMillis();
            this.intSetting5 = intSetting5;
            hasIntSetting5 = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stores the caller's map by reference and marks it as set, so the built config then
         * shares that map with the caller.
         */
        public Builder extraParams(Map<String, List<String>> extraParams) {
            long startTime = System.currentTimeMillis();
            this.extraParams = extraParams;
            hasExtraParams = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder intSetting4(int intSetting4) {
            long startTime = System.currentTimeMillis();
            this.intSetting4 = intSetting4;
            hasIntSetting4 = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder adSource7AppId(String adSource7AppId) {
            long startTime = System.currentTimeMillis();
            this.adSource7AppId = adSource7AppId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder debugMode(boolean debugMode) {
            long startTime = System.currentTimeMillis();
            this.debugMode = debugMode;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder callbackUrl(String callbackUrl) {
            long startTime = System.currentTimeMillis();
            this.callbackUrl = callbackUrl;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder appName(String appName) {
            long startTime = System.currentTimeMillis();
            this.appName = appName;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Marks adType as set, so any value, including 0 or a negative number, reaches the config
         * without a range check.
         */
        public Builder adType(int adType) {
            long startTime = System.currentTimeMillis();
            this.adType = adType;
            hasAdType = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder appVersion(String appVersion) {
            long startTime = System.currentTimeMillis();
            this.appVersion = appVersion;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder adSource8AppId(String adSource8AppId) {
            long startTime = System.currentTimeMillis();
            this.adSource8AppId = adSource8AppId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder adSource6AppId(String adSource6AppId) {
            long startTime = System.currentTimeMillis();
            this.adSource6AppId = adSource6AppId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder adSource5AppKey(String adSource5AppKey) {
            long startTime = System.currentTimeMillis();
            this.adSource5AppKey = adSource5AppKey;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder bootstrapOptions(Bootstrap.Options bootstrapOptions) {
            long startTime = System.currentTimeMillis();
            this.bootstrapOptions = bootstrapOptions;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder textSetting3(String textSetting3) {
            long startTime = System.currentTimeMillis();
            this.textSetting3 = textSetting3;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder featureEnabled11(boolean featureEnabled11) {
            long startTime = System.currentTimeMillis();
            this.featureEnabled11 = featureEnabled11;
            hasFeatureEnabled11 = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder adSource10AppKey(String adSource10AppKey) {
            long startTime = System.currentTimeMillis();
            this.adSource10AppKey = adSource10AppKey;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder adSource2AppId(String adSource2AppId) {
            long startTime = System.currentTimeMillis();
            this.adSource2AppId = adSource2AppId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder featureEnabled1(boolean featureEnabled1) {
            long startTime = System.currentTimeMillis();
            this.featureEnabled1 = featureEnabled1;
            hasFeatureEnabled1 = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder serviceClass(Class<? extends AdServiceBase> serviceClass) {
            long startTime = System.currentTimeMillis();
            this.serviceClass = serviceClass;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder textSetting7(String textSetting7) {
            long startTime = System.currentTimeMillis();
            this.textSetting7 = textSetting7;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder defaultPageTitle(String defaultPageTitle) {
            long startTime = System.currentTimeMillis();
            this.defaultPageTitle = defaultPageTitle;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder featureEnabled4(boolean featureEnabled4) {
            long startTime = System.currentTimeMillis();
            this.featureEnabled4 = featureEnabled4;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder featureEnabled8(boolean featureEnabled8) {
            long startTime = System.currentTimeMillis();
            this.featureEnabled8 = featureEnabled8;
            hasFeatureEnabled8 = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Lists the builder's own fields, not a built config's, joined by decoded separators.
         * logConfigs goes through Arrays.deepToString, so its elements are printed, while lists
         * and maps use their own toString. The start-setting fields are not included.
         */
        @Override
        public String toString() {
            long startTime = System.currentTimeMillis();
            String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + adType
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + debugMode
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + appPackage
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + appVersion
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + appKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + appSecret
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + pageTitle
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + callbackUrl
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceType
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultAppName
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultPageTitle
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultPageTitleKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + intSetting1
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + intSetting2
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + textSetting1
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + textSetting2
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bootstrapOptions
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource1AppId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource1AppKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource2AppId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource3AppId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource3AppKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + textSetting3
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource4AppId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource4AppKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource5AppId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource5AppKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + featureEnabled1
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + textSetting4
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + textSetting5
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + stringList1
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + featureEnabled2
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + featureEnabled3
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + textSetting6
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + textSetting7
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource6AppId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource7AppId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + textSetting8
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource8AppId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource9AppId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + featureEnabled4
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + featureEnabled5
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + featureEnabled6
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + textSetting9
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + textSetting10
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + textSetting11
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource10AppId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSource10AppKey
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + featureEnabled7
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + featureEnabled8
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + intSetting3
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + featureEnabled9
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + featureEnabled10
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + textSetting12
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + featureEnabled11
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + managerClass
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + serviceClass
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adListener
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adCallback
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + mainActivityClass
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardListener
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + textSetting13
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + textSetting14
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + featureEnabled12
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.deepToString(logConfigs)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + featureEnabled13
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + intSetting4
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + stringList2
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + intSetting5
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestSigner
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + featureEnabled14
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + featureEnabled15
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + featureEnabled16
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraParams
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519199L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }
    }

    // ---- privacy and account state the shell reads (PrivacyManager, AppConfigManager) ----

    private String token;
    /**
     * Null until setBlockedChannels runs.
     */
    private List<String> blockedChannels;
    /**
     * Holds 0 until setPolicyMode runs, which is the value the comment on getPolicyMode treats as
     * a required dialog.
     */
    private int policyMode;
    private boolean privacySkipped;
    /**
     * Stored only: this class never calls run on it, so the host must fetch it through getCallback
     * and run it itself.
     */
    private Runnable revokeCallback;

    /** The account token the config manager restored or received. */
    public void setToken(String token) {
        // Overwrites any earlier token. Passing null clears it, and getToken then returns null.
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /** Tokens (channels) for which the privacy dialog is not required. */
    public List<String> getBlockedChannels() {
        return blockedChannels;
    }

    /**
     * Stores the list by reference, so later edits made by the caller change what
     * getBlockedChannels returns.
     */
    public void setBlockedChannels(List<String> blockedChannels) {
        this.blockedChannels = blockedChannels;
    }

    /** 0: the privacy dialog is required; other values leave it to the server answer. */
    public int getPolicyMode() {
        return policyMode;
    }

    public void setPolicyMode(int policyMode) {
        this.policyMode = policyMode;
    }

    /** True: show the privacy dialog at once, without asking the server first. */
    public boolean isPrivacySkipped() {
        return privacySkipped;
    }

    public void setPrivacySkipped(boolean privacySkipped) {
        this.privacySkipped = privacySkipped;
    }

    /** Run by the host when the user revokes the privacy consent, before the logout. */
    public Runnable getCallback() {
        return revokeCallback;
    }

    /**
     * Replaces the runnable. Passing null leaves getCallback returning null, so the host has to
     * check before calling run.
     */
    public void setCallback(Runnable revokeCallback) {
        this.revokeCallback = revokeCallback;
    }

    /** Debug builds fetch the config on every request. */
    public boolean isAlwaysRefresh() {
        // Reads the same debugMode field as isDebugMode, which only Builder.debugMode sets. No
        // separate setter exists.
        return debugMode;
    }

    private boolean adServiceStopped;

    /** True once the host stopped the ad service: no more reports to the backend. */
    public boolean stopAdService() {
        // Only reads the flag and stops nothing itself. It returns true only after
        // setAdServiceStopped(true), and is false before that.
        return adServiceStopped;
    }

    public void setAdServiceStopped(boolean stopped) {
        this.adServiceStopped = stopped;
    }

    /**
     * Starts true through its initializer, unlike the other booleans in this group, so remote
     * fetching stays on for a config nobody has touched.
     */
    private boolean remoteConfigEnabled = true;
    private boolean configLoaded;
    /**
     * Initialized to an empty string rather than null, though setSupportGroupPackages can still
     * store null.
     */
    private String supportGroupPackages = "";

    /** Whether AdConfigManager2 fetches the product-to-position map from the config server (on unless the host turns it off). */
    public boolean isRemoteConfigEnabled() {
        return remoteConfigEnabled;
    }

    /**
     * This setter is the only way to turn remote fetching off. Inside this class, only
     * isRemoteConfigEnabled reads the flag.
     */
    public void setRemoteConfigEnabled(boolean remoteConfigEnabled) {
        this.remoteConfigEnabled = remoteConfigEnabled;
    }

    /** Whether the host already handed over the product-to-position map (then it is not fetched). */
    public boolean isConfigLoaded() {
        return configLoaded;
    }

    public void setConfigLoaded(boolean configLoaded) {
        this.configLoaded = configLoaded;
    }

    /** The group packages the host supports, sent with the global ad config request. */
    public String getSupportGroupPackages() {
        return supportGroupPackages;
    }

    public void setSupportGroupPackages(String supportGroupPackages) {
        this.supportGroupPackages = supportGroupPackages;
    }
    // Getters the start path reads (AdSourceManager's ad networks' ids and keys, SdkFacade, AdReporter), over the
    // start settings AdConfigManager sets through the Builder.
    public String getCurrentAppName() { return configString21; }
    public String getAppKeyResolved() { return configString26; }
    /**
     * Prefers configString27 and falls back to backupConfigString27 when configString27 is null or
     * empty. Example: configString27 "abc" gives "abc" whatever the backup holds; an empty
     * configString27 with backup "xyz" gives "xyz"; both null gives null.
     */
    public String getAppSecretResolved() { return TextUtils.isEmpty(configString27) ? backupConfigString27 : configString27; }
    public String getNameResolved() { return configString42; }
    public String getPlatformId() { return configString65; }
    public String getAdUnitId() { return configString10; }
    public String getAdTypeKey() { return configString47; }
    public String getAdSlotId() { return configString49; }
    public String getAdCode() { return configString50; }
    public String getAppKeyValue() { return configString54; }
    public String getExtraAppId() { return configString55; }
    public String getVersionName() { return configString60; }
    /**
     * Returns the stored text with no parsing, so a caller that needs a number must parse it and
     * handle null.
     */
    public String getTimeoutMillis() { return configString37; }
    public String getRetryKey() { return configString61; }
    /**
     * Returns configInt01 as set in build, or 0 when it was never set.
     */
    public int getRetryCount() { return configInt01; }
    /**
     * Returns the enabled start setting from build, not the reported flag that isEnabled returns.
     */
    public boolean isReady() { return enabled; }
    public String getUserId() { return extraKey; }
    /**
     * Not stored: it reads the default locale's country on every call, so a change of the default
     * locale shows up at once.
     */
    public String getCountry() { return java.util.Locale.getDefault().getCountry(); }
    public int getCacheStrategy() { return defaultFlag; }
    /**
     * True only when featureEnabled equals 1; 0, 2 or any other number gives false.
     */
    public boolean isBannerEnabled() { return featureEnabled == 1; }

    /** Set once the SDK is ready and a position's load is recorded (AdPositionManager); its reports run after that. */
    private boolean reported;

    /**
     * setReported(false) clears the flag again, and isEnabled is its only reader in this class.
     */
    public void setReported(boolean reported) {
        this.reported = reported;
    }

    /**
     * Returns the reported flag, not the enabled start setting, which isReady returns. Both start
     * false.
     */
    public boolean isEnabled() {
        return reported;
    }
}
