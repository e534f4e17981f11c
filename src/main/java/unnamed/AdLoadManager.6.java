package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

/**
 * 加载任务管理类
 */
public abstract class AdLoadManager extends AdLoaderChain implements Observer {

    private static final int MAX_LOAD_COUNT = 25;

    public AdLoaderChain nextStage;

    private AdController adRequestHelper;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 映射所有待加载的广告参数
     */
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    public boolean preloadEnabled2;
    public boolean adReady;

    private AdLoader pendingLoader;

    public void setStrategy(AdController adRequestHelper) {
        long startTime = System.currentTimeMillis();
        this.adRequestHelper = adRequestHelper;
        this.finished = adRequestHelper instanceof AdPreloadTask || adRequestHelper instanceof AdPriceLoadTask;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359519072L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void scheduleNextLoad() {
        long startTime = System.currentTimeMillis();
        ThreadHelper.postOnMain(this::tryShowAd2, false);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359519072L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void dispatchLoader(AdLoader adLoader) {
        Boolean loaded;
        long startTime = System.currentTimeMillis();
        if (this.isEmpty()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359519072L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        loaded = this.loaderStates.get(adLoader);
        boolean loadCompleted;
        if (!adLoader.discarded) {
            loadCompleted = false;
        } else if (adLoader.isLoadable() && Boolean.TRUE.equals(loaded)) {
            this.loaderStates.remove(adLoader);
            loadCompleted = true;
        } else {
            loadCompleted = (adLoader.isBidding() || adLoader.isFinished()) && this.preloadEnabled2;
        }
        if (loadCompleted) {
            AppLog.logWarn(this.logTag, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId());
            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.discardLoader(adLoader);
            this.saveLoaderRecord(this.configKey, adLoader);
            if (this.adReady && this.config != null) {
                this.config.show3(this.configKey);
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359519072L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLoader otherLoader;
        if (this.preloadEnabled2) {
            if (adLoader.isLoadable() && adLoader.hasBidToken() && !this.loaderStates.containsKey(adLoader)) {
                long now = SystemClock.uptimeMillis();
                adLoader.getTimer().setRequestStart(now);
                if (adLoader.isLoadable()) {
                    adLoader.getTimer().setRequestEnd(now);
                }
                AppLog.logInfo(this.logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
                EventReporter3.reportEvent(adLoader.getTimer(), 500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.logInfo(this.logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
            }
            this.ensureChainLoaded();
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359519073L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else if (this.config.isSkipFlagSet() && adLoader.isBidding()) {
            Double bidLimitEcpm = this.config.getBidLimitEcpm();
            if (adLoader.getPrice() < bidLimitEcpm) {
                adLoader.lowPrice = true;
                adLoader.discarded = false;
                adLoader.bidRejected = true;
            }
        }

        if (this.validateChain()) {
            this.mainHandler.removeCallbacksAndMessages(null);
            this.adRequestHelper.reset();
        }
        // 加载逻辑
        if (!this.loaderStates.containsKey(adLoader) && adLoader instanceof CascadeAdLoader && adLoader.isBidding() && adLoader.isLoadable() && !adLoader.discarded && !adLoader.bidRejected) {
            this.loaderStates.put(adLoader, false);
            this.sendTimeoutMessage(adLoader);
            AppLog.logDebug(this.logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((CascadeAdLoader) adLoader).prepareLoad();
            adLoader.requestTimer.setStartTime(SystemClock.uptimeMillis());
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359519073L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.logDebug(this.logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.loadHandler.removeMessages(1, adLoader);
        this.loaderStates.remove(adLoader);

        if (this.isLoaderReady2(adLoader)) {
            if (adLoader.discarded) {
                this.clearConfigSlot(adLoader);
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.removeLoader(adLoader, false);
                this.saveLoaderRecord(this.configKey, adLoader);
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.appendLoader(adLoader);
            }
            otherLoader = this.findBestLoader2();
            if (otherLoader != null) {
                otherLoader.attachManager(this);
                AppLog.logInfo(this.logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + otherLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + otherLoader.getPrice(), sorted);
                if (!this.adReady) {
                    this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.removeLoader(otherLoader, false);
                    this.promoteLoader(otherLoader);
                }
            }
            if (this.isChainLoaded()) {
                this.mainHandler.removeCallbacksAndMessages(null);
                if (otherLoader != null) {
                    this.retried = true;
                    AppLog.logInfo(this.logTag, logPrefix + otherLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + otherLoader.getAdSource().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + otherLoader.getStatus(), sorted);
                }
                this.scheduleNextLoad();
            } else {
                AppLog.logInfo(this.logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359519073L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (this.isChainLoaded() && this.findBestLoader2() != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
            this.retried = true;
            this.scheduleNextLoad();
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359519073L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (this.canLoadNext()) {
            this.mainHandler.removeCallbacksAndMessages(null);
            AppLog.logInfo(this.logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
            this.adRequestHelper.loadNext();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359519073L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void close() {
        long startTime = System.currentTimeMillis();
        super.close();
        if (this.nextStage != null) {
            this.nextStage.close();
        }
        this.mainHandler.removeCallbacksAndMessages(null);
        this.loadHandler.removeCallbacksAndMessages(null);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359519073L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 清空所有广告源，并释放
     */
    @Override
    public void onRelease() {
        long startTime = System.currentTimeMillis();
        this.loaders.clear();
        if (!this.adRequestHelper.isReady()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359519072L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String preloadStr = this.preloadEnabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});

        AdLoader cur = this.head;
        AppLog.logInfoNoFile(this.logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + preloadStr);
        String status;

        while (cur != null) {
            status = cur.isFinished() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : (cur.isLoadable() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : (cur.isBidding() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            AppLog.logInfo(this.logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + cur.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cur.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cur.getAdSource().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
            cur.cancel();
            this.getConfig().markSlotUsed(this.slotId);  // 取消一个标记一次
            cur = cur.getNext();
        }
        // 延迟执行加载任务
        this.mainHandler.postDelayed(this.adRequestHelper.getLoadTask(), this.requestTime);
        new AdPositionLoader.LoaderHandle(this.config).release();

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359519072L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
