package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdPositionLoader {

    private static final int BIT_16 = 16;
    private static final int BIT_64 = 64;
    private static final int BATCH_SIZE = 32;
    private static final int BIT_2048 = 2048;
    private static final int BIT_2 = 2;
    private static final int BIT_128 = 128;
    private static final int BIT_4 = 4;
    private static final int BIT_1 = 1;
    private static final int BIT_512 = 512;
    private static final int BIT_1024 = 1024;
    private static final int BIT_256 = 256;
    private static final int BIT_8 = 8;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static long DEFAULT_TIMEOUT = 5000L;

    private long startTime;
    private long lastUpdateTime;
    private AdLoadParams loadParams;
    private AdLoadCallback loadCallback;
    private AdLoader adLoader;
    private long expireTime;
    private String sceneId;
    private String sessionId;
    private int flags;
    private boolean finished;
    public String activeKey;
    private List<AdLoadListener> loadListeners = new CopyOnWriteArrayList<>();
    private final AtomicBoolean destroyed = new AtomicBoolean();
    private Context context;
    private final String appKey;
    private final String positionId;

    public static class FailureCallback implements AdConfigStore2 {
        private final String positionId;

        private final AdPositionLoader owner;

        FailureCallback(AdPositionLoader owner, String positionId) {
            this.owner = owner;
            this.positionId = positionId;
        }

        @Override
        public void loadPosition(PositionConfigBean adPositionConfigBean) {
            long nanos = System.currentTimeMillis();
            if (owner == null) {
                long end = System.currentTimeMillis();
                long duration = end - nanos;
                if (duration > 1714359519189L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (owner.isLoading()) {
                long end = System.currentTimeMillis();
                long duration = end - nanos;
                if (duration > 1714359519189L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (AdPositionLoader.getAdCallback(owner) != null) {
                AdPositionLoader.getAdCallback(owner).loadPosition(adPositionConfigBean);
            }
            AdPositionLoader.setVAdPosId(owner, adPositionConfigBean.getVAdPosId());
            AdPositionLoader.setPositionType(owner, adPositionConfigBean.getAdPositionType());
            AdPositionLoader.setPositionKey(owner, adPositionConfigBean.getAdPositionTypeName());
            AdPositionLoader.getEventTracker(owner).trackConfig(adPositionConfigBean, positionId);
            if (owner.isSkipFlagSet() || owner.isRetryFlagSet()) {
                owner.activeKey = String.valueOf(adPositionConfigBean.getAdPositionType());
            } else {
                owner.activeKey = owner.getDefaultActiveKey();
            }
            if (adPositionConfigBean.isAutoStrategy() || adPositionConfigBean.isBidStrategy()) {
                AppLog.logInfoNoFile(EventReporter3.defaultKey, owner.getAdPosition() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdConfigManager2.getInstance().setOverridden();
            }
            // Try a preset loader first; a pending request for the same position ends this round
            if (owner.canUsePresetLoader()) {
                if (!TextUtils.isEmpty(AdPositionLoader.getPositionId(owner))) {
                    if (PendingAdLoadQueue.getInstance().enqueueLoad(AdPositionLoader.getPositionId(owner), owner)) {
                        AppLog.logVerbose(AdPositionLoader.getLogTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getPositionId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long end = System.currentTimeMillis();
                        long duration = end - nanos;
                        if (duration > 1714359519189L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    AppLog.logVerbose(AdPositionLoader.getLogTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getPositionId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                AdLoader presetAdLoader = AdPositionLoader.findAdLoader(owner, adPositionConfigBean, false);
                if (presetAdLoader != null) {
                    AdPositionLoader.loadAdWithLoader(owner, adPositionConfigBean, presetAdLoader, positionId);
                    long end = System.currentTimeMillis();
                    long duration = end - nanos;
                    if (duration > 1714359519189L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            if (owner.canReuseAdLoader()) {
                if (AdPositionLoader.getAdLoader(owner) != null) {
                    AdPositionLoader.bindLoader(owner, adPositionConfigBean, AdPositionLoader.getAdLoader(owner));
                    AppLog.logVerbose(AdPositionLoader.getLogTag(owner), AdPositionLoader.getPositionKey(owner) + " " + AdPositionLoader.getPositionId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long end = System.currentTimeMillis();
                    long duration = end - nanos;
                    if (duration > 1714359519189L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            if (owner.isDynamicLoadEnabled()) {
                AdLoader adLoader = AdPositionLoader.findAdLoader(owner, adPositionConfigBean, true);
                if (adLoader != null) {
                    AppLog.logDebug(AdPositionLoader.getLogTag(owner), AdPositionLoader.getPositionKey(owner) + " " + AdPositionLoader.getPositionId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdPositionLoader.getEventTracker(owner).trackCacheHit(adPositionConfigBean);
                    if (AdPositionLoader.getAdListener(owner) != null) {
                        AdPositionLoader.getAdListener(owner).onAdLoaded();
                    }
                    long end = System.currentTimeMillis();
                    long duration = end - nanos;
                    if (duration > 1714359519189L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            AdPositionLoader.getEventTracker(owner).trackLoadStart(adPositionConfigBean);
            int adStrategy = AdConfigManager2.getInstance().getStrategy(adPositionConfigBean.getAdPositionType()).strategyId;
            SessionState currentSessionState = owner.getSessionState(positionId);
            long requestOffset = currentSessionState.getLastRequestTime();
            // Empty config with a strategy id: report it and fail on the main thread
            if (adPositionConfigBean.isEmpty() && !TextUtils.isEmpty(adPositionConfigBean.getStgId())) {
                SessionRecord positionConfigSession = SessionRecord.fromPositionConfig(adPositionConfigBean);
                positionConfigSession.setOwnerHash(owner.hashCode());
                EventReporter3.applyLimitConfig(positionConfigSession, adPositionConfigBean);
                positionConfigSession.setSourcePositionId(positionId);
                positionConfigSession.setPositionKey(AdPositionLoader.getPositionKey(owner));
                positionConfigSession.setOffset(SystemClock.uptimeMillis());
                if (owner.isAdReady()) {
                    positionConfigSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isSkipFlagSet()) {
                    positionConfigSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isRetryFlagSet()) {
                    positionConfigSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isRefreshFlagSet()) {
                    positionConfigSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isPreloadFlagSet()) {
                    positionConfigSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isFillFlagSet()) {
                    positionConfigSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    positionConfigSession.setLoadSource(adPositionConfigBean.isConfigFromCache() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                positionConfigSession.setConfigFromCache(adPositionConfigBean.isConfigFromCache());
                if (owner.isSkipFlagSet()) {
                    positionConfigSession.setStartTime(AdPositionLoader.getLoadStartTime(owner));
                } else {
                    positionConfigSession.setStartTime(SystemClock.uptimeMillis());
                }
                positionConfigSession.setLoadedCount(0);
                positionConfigSession.setStrategyType(adStrategy);
                positionConfigSession.setRequestScene(owner.getRequestScene());
                if (AdPositionLoader.getExtraParams(owner) != null) {
                    positionConfigSession.setExtra(AdPositionLoader.getExtraParams(owner).getExtra());
                }
                EventReporter3.reportDetailedEvent2(positionConfigSession);
                AppLog.logVerbose(AdPositionLoader.getLogTag(owner), AdPositionLoader.getPositionKey(owner) + " " + AdPositionLoader.getPositionId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ThreadHelper.runOnMain(() -> failForBean(adPositionConfigBean));
                long end = System.currentTimeMillis();
                long duration = end - nanos;
                if (duration > 1714359519189L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            long requestTime = SystemClock.uptimeMillis();
            currentSessionState.setHandler(requestTime);
            SessionRecord currentSession = SessionRecord.fromPositionConfig(adPositionConfigBean);
            currentSession.setSourcePositionId(positionId);
            currentSession.setPositionKey(AdPositionLoader.getPositionKey(owner));
            currentSession.setFillTargetNum(adPositionConfigBean.getFillAdTargetNum());
            currentSession.setOffset(requestTime);
            if (owner.isAdReady()) {
                currentSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isSkipFlagSet()) {
                currentSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isRetryFlagSet()) {
                currentSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isRefreshFlagSet()) {
                currentSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isPreloadFlagSet()) {
                currentSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isFillFlagSet()) {
                currentSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                currentSession.setLoadSource(adPositionConfigBean.isConfigFromCache() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            currentSession.setStrategyType(adStrategy);
            currentSession.setConfigFromCache(adPositionConfigBean.isConfigFromCache());
            currentSession.setUsePresetCache(adPositionConfigBean.isUsePresetCache());
            currentSession.setUseLocalStgReason(adPositionConfigBean.getUseLocalStgReason());
            currentSession.setRequestScene(owner.getRequestScene());
            if (AdPositionLoader.getExtraParams(owner) != null) {
                currentSession.setExtra(AdPositionLoader.getExtraParams(owner).getExtra());
            }
            currentSession.setLoadMode(owner.getLoadMode());
            EventReporter3.applyLimitConfig(currentSession, adPositionConfigBean);
            currentSessionState.addRecord(currentSession);
            SessionRecord sessionRecord = SessionRecord.fromPositionConfig(adPositionConfigBean);
            EventReporter3.applyLimitConfig(sessionRecord, adPositionConfigBean);
            sessionRecord.setSourcePositionId(positionId);
            sessionRecord.setOwnerHash(owner.hashCode());
            sessionRecord.setPositionKey(AdPositionLoader.getPositionKey(owner));
            sessionRecord.setOffset(requestOffset);
            if (owner.isAdReady()) {
                sessionRecord.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isSkipFlagSet()) {
                sessionRecord.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isRetryFlagSet()) {
                sessionRecord.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isRefreshFlagSet()) {
                sessionRecord.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isPreloadFlagSet()) {
                sessionRecord.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isFillFlagSet()) {
                sessionRecord.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                sessionRecord.setLoadSource(adPositionConfigBean.isConfigFromCache() ? StringDecoder.decode(new byte[]{29}, new byte[]{}) : StringDecoder.decode(new byte[]{28}, new byte[]{}));
            }
            sessionRecord.setConfigFromCache(adPositionConfigBean.isConfigFromCache());
            sessionRecord.setUseLocalStgReason(adPositionConfigBean.getUseLocalStgReason());
            if (owner.isSkipFlagSet()) {
                sessionRecord.setStartTime(AdPositionLoader.getLoadStartTime(owner));
            } else {
                sessionRecord.setStartTime(SystemClock.uptimeMillis());
            }
            sessionRecord.setLoadedCount(0);
            sessionRecord.setStrategyType(adStrategy);
            sessionRecord.setRequestScene(owner.getRequestScene());
            if (AdPositionLoader.getExtraParams(owner) != null) {
                sessionRecord.setExtra(AdPositionLoader.getExtraParams(owner).getExtra());
            }
            EventReporter3.reportDetailedEvent2(sessionRecord);
            owner.appendDebugLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getSceneName(owner));
            owner.appendDebugLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getPositionKey(owner));
            owner.appendDebugLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionConfigBean.getCpAdPosId());
            owner.appendDebugLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionConfigBean.getVAdPosId());
            owner.appendDebugLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionConfigBean.getAdPosName());
            owner.appendDebugLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionConfigBean.getStgId());
            AppLog.logDebug(AdPositionLoader.getLogTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getSceneName(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(AdPositionLoader.getLogTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getSceneName(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionConfigBean.getVAdPosId());
            AdPositionLoader.putAdSource(owner, positionId, adPositionConfigBean);
            if (AdPositionLoader.getAdDisplay(owner) == null) {
                AppLog.logErrorNoFile(AdPositionLoader.getLogTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getSceneName(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ThreadHelper.runOnMain(() -> notifyFailed());
                long end = System.currentTimeMillis();
                long duration = end - nanos;
                if (duration > 1714359519189L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            AdPositionLoader.setPositionId(owner, positionId);
            AppLog.logDebug(AdPositionLoader.getLogTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getPositionKey(owner));
            AdPositionLoader.setShown(owner, false);
            AdPositionLoader.getAdDisplay(owner).startLoad();
            int offsetTime = owner.getDelayFactor();
            AdPositionLoader.getHandler(owner).removeCallbacksAndMessages(null);
            // Re-run after the display's delay scaled by the owner's factor
            AdPositionLoader.getHandler(owner).postDelayed(() -> {
                long execNanos = System.currentTimeMillis();
                AdPositionLoader.runInitStatic(owner);
                long execEnd = System.currentTimeMillis();
                long execDuration = execEnd - execNanos;
                if (execDuration > 1714359519189L) {
                    System.out.println(execDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, offsetTime * AdPositionLoader.getAdDisplay(owner).getTimeoutMs());
            long end = System.currentTimeMillis();
            long duration = end - nanos;
            if (duration > 1714359519189L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
