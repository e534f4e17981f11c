package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载器
 */
public class AdPositionLoader {

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static long DEFAULT_TIMEOUT = 5000L;
    private static final int BATCH_SIZE = 32;
    private static final int BIT_1 = 1;
    private static final int BIT_2 = 1 << 1;
    private static final int BIT_4 = 1 << 2;
    private static final int BIT_8 = 1 << 3;
    private static final int BIT_16 = 1 << 4;
    private static final int BIT_64 = 1 << 6;
    private static final int BIT_128 = 1 << 7;
    private static final int BIT_256 = 1 << 8;
    private static final int BIT_512 = 1 << 9;
    private static final int BIT_1024 = 1 << 10;
    private static final int BIT_2048 = 1 << 11;
    private final String appKey;
    private final String positionId;
    private String positionId2;
    private final AtomicBoolean destroyed2;
    private Context context;
    private AdSlot2 adConfigProvider;
    private TokenHolder adRequest;
    private String adId;
    private int flags;
    private ItemRecord loadState;
    private AdLoader currentLoader;
    private String lastError;
    public String activeKey;
    private CompositeListener adListener;
    private AdLoaderChain listener;
    private String logTag;
    private int stateFlags = 0;
    private boolean active;
    private boolean enabled = false;
    private final AdPositionManager cacheManager;

    private long appendLog;
    /**
     * 上次加载广告时间
     */
    private long lastLoadTime;
    private long lastShowTime;
    public volatile boolean getCloseListener;

    public static AdLoader loadAdTimed(AdPositionLoader source, PositionConfigBean bean, boolean force) {
        long t = System.currentTimeMillis();
        AdLoader result = source.loadAd(bean, force);
        long dt = System.currentTimeMillis() - t;
        if (dt > 1714359519192L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdPositionLoader createCopy(AdPositionLoader source) {
        long t = System.currentTimeMillis();
        Context ctx = source.context;
        if (ctx == null) {
            ctx = Bootstrap.getApplicationContext();
        }
        if (source.adConfigProvider != null) {
            source.adConfigProvider.clearExtras();
        }
        AdPositionLoader result = new AdPositionLoader(ctx, source.adRequest, source.adConfigProvider);
        long dt = System.currentTimeMillis() - t;
        if (dt > 1714359519191L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void addStateFlag(int flag) {
        long t = System.currentTimeMillis();
        stateFlags = flag | stateFlags;
        long dt = System.currentTimeMillis() - t;
        if (dt > 1714359519191L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String setPositionId2(AdPositionLoader source, String positionId2) {
        long t = System.currentTimeMillis();
        source.positionId2 = positionId2;
        long dt = System.currentTimeMillis() - t;
        if (dt > 1714359519192L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId2;
    }

    private void scheduleInit() {
        long t = System.currentTimeMillis();
        destroyed2.compareAndSet(true, false);
        if (!active) {
            PendingAdLoadQueue.getInstance().notifyFailed(this);
        }
        long dt = System.currentTimeMillis() - t;
        if (dt > 1714359519192L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startLoad() {
        long t = System.currentTimeMillis();
        if (!Bootstrap.isReady()) {
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long dt = System.currentTimeMillis() - t;
            if (dt > 1714359519191L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isLoading()) {
            AppLog.logErrorNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long dt = System.currentTimeMillis() - t;
            if (dt > 1714359519191L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        getCloseListener = false;
        enabled = false;
        AdConfig5 mediaConfigRsp = AdConfigCache.loadAdShowRecord();
        List<String> adClosePositionList = null;
        if (mediaConfigRsp != null) {
            adClosePositionList = mediaConfigRsp.closePositionList;
        }
        // 关闭名单包含当前广告位时放弃加载
        if (adClosePositionList != null && adClosePositionList.size() > 0) {
            if (adClosePositionList.contains(positionId)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLog.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long dt = System.currentTimeMillis() - t;
                if (dt > 1714359519191L) {
                    System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        cacheManager.resetState();
        if (isSkipFlagSet()) {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    positionId);
            TaskExecutor2.getInstance().execute(this::postLoadTask);
            long dt = System.currentTimeMillis() - t;
            if (dt > 1714359519191L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isFlag1024Set()) {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    positionId);
            TaskExecutor2.getInstance().execute(this::postFlag1024Task);
            long dt = System.currentTimeMillis() - t;
            if (dt > 1714359519191L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        lastLoadTime = SystemClock.uptimeMillis();
        // 当前广告的配置信息
        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(positionId);
        int ruleType = positionConfig != null ? positionConfig.getBidStrategyType() : 0;

        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPosition()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + Config.describeKind(ruleType));

        String sdkString = EventReporter3.getSdkString();
        lastError = sdkString;
        if (isFlagOneSet()) {
            SessionRecord record = new SessionRecord();
            record.setPositionId(positionId);
            record.setSdkString(sdkString);
            EventReporter3.reportDeviceInfo(record);

            if (positionConfig != null) {

                positionId2 = positionConfig.getVAdPosId();

                flags = positionConfig.getAdPositionType();
                adId = positionConfig.getAdPositionTypeName();

                cacheManager.bindPosition(positionConfig, sdkString);

                activeKey = getPlacementKey();

                if (!TextUtils.isEmpty(positionId2)) {
                    if (PendingAdLoadQueue.getInstance().enqueueLoad(positionId2, this)) {
                        AppLog.logVerbose(logTag, positionId + " " + positionId2
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long dt = System.currentTimeMillis() - t;
                        if (dt > 1714359519191L) {
                            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } else {
                        AppLog.logVerbose(logTag, positionId + " " + positionId2
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            if (!destroyed2.compareAndSet(false, true)) {
                AppLog.logErrorNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long dt = System.currentTimeMillis() - t;
                if (dt > 1714359519191L) {
                    System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            if (!hasReadyLoader()) {
                AdLoader existingLoader = getCurrentLoader();
                if (existingLoader != null && !existingLoader.isUsed() && !isLoaderPriceAcceptable(positionConfig, existingLoader)) {
                    if (!CachedAdEntry.checkExpired(existingLoader)) {
                        AppLog.logErrorNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }

                        long dt = System.currentTimeMillis() - t;
                        if (dt > 1714359519191L) {
                            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
            }

            String loaderId2 = null;
            if (getListener() != null) {
                loaderId2 = getListener().getId();
            }

            cacheManager.startPositionLoad(loaderId2);

            if (positionConfig != null) {

                positionId2 = positionConfig.getVAdPosId();

                flags = positionConfig.getAdPositionType();
                adId = positionConfig.getAdPositionTypeName();
                AdLoader mLoaderl = loadAd(positionConfig, false);
                if (mLoaderl != null && !isLoaderPriceAcceptable(positionConfig, mLoaderl)) {
                    bindAdPresenter(positionConfig, mLoaderl, sdkString);
                    if (!Config.isSingleKind(ruleType)) {
                        Config config = Config.newBuilder()
                                .setKey(appKey)
                                .setName(positionId)
                                .setLabel(sdkString)
                                .setScore(getPrice())
                                .setCount(getLoadState())
                                .setKind(ruleType)
                                .build();
                        AdConfigLoader.getInstance(context).requestPosition(config);
                    }
                    long dt = System.currentTimeMillis() - t;
                    if (dt > 1714359519191L) {
                        System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        }

        if (isFlag8() && positionConfig != null) {

            positionId2 = positionConfig.getVAdPosId();
            flags = positionConfig.getAdPositionType();
            adId = positionConfig.getAdPositionTypeName();

            activeKey = getPlacementKey();

            if (currentLoader != null) {
                prepareAndLoad(positionConfig, currentLoader);
                AppLog.logVerbose(logTag, positionId + " " + positionId2
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            long dt = System.currentTimeMillis() - t;
            if (dt > 1714359519191L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isFlag128Set() && positionConfig != null) {

            positionId2 = positionConfig.getVAdPosId();

            AdLoader mLoaderl = loadAd(positionConfig, true);
            if (mLoaderl != null && !isLoaderPriceAcceptable(positionConfig, mLoaderl)) {
                AppLog.logDebug(logTag, positionId + " " + positionId2
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                cacheManager.applyAutoStrategy(positionConfig);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long dt = System.currentTimeMillis() - t;
                if (dt > 1714359519191L) {
                    System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        getOrCreateState(sdkString).setLoadTimestamp(SystemClock.uptimeMillis());
        Config.Builder builder = Config.newBuilder()
                .setKey(appKey)
                .setName(positionId)
                .setLabel(sdkString)
                .setScore(getPrice())
                .setCount(getLoadState())
                .setKind(ruleType)
                .setRule(new ConfigCallback2(this, sdkString));
        Config config = builder.setEnabled(adConfigProvider != null && adConfigProvider.isEnabled())
                .build();
        AdConfigLoader.getInstance(context).requestPosition(config);

        long dt = System.currentTimeMillis() - t;
        if (dt > 1714359519191L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
