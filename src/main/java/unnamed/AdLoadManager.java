package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AdLoadManager extends AdLoaderChain implements Observer {

    public static final int STATUS_NONE = -1;
    public static final int STATUS_READY = 1;

    private static final int MAX_LOAD_COUNT = 25;

    private boolean cancelled = false;

    public boolean isBlocked;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler loadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            long length = System.currentTimeMillis();
            if (msg.what == 1) {
                AdLoader loader = (AdLoader) msg.obj;
                getLoaderStates(AdLoadManager.this).put(loader, true);
                AppLog.logInfo(
                    logTag,
                    logPrefix
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getSource().getName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    sorted
                );
            }
            long cost = System.currentTimeMillis() - length;
            if (cost > 1714359519071L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };
    public boolean adReady;

    private AdController adRequestHelper;
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    private boolean cacheEnabled;
    public boolean preloadEnabled2;

    public AbstractAdChainLoader adShowHelper;

    private AdLoader pendingLoader;
    private AdLoader cachedLoader;
    private double bestPrice = -1.0;
    public AdLoader currentLoader;
    public boolean loadFailed = false;
    private boolean cacheReady;
    public boolean fallbackEnabled;
    public boolean biddingEnabled;
    public AdLoaderChain nextStage;

    public AdLoadManager(SettingsBundle settingsBundle) {
        super(settingsBundle);
    }

    private void startLoading(AdLoader adLoader) {
        long nowTime = System.currentTimeMillis();
        isBlocked = true;
        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
        restartLoading(adLoader);
        long milli = System.currentTimeMillis() - nowTime;
        if (milli > 1714359519074L) {
            System.out.println(milli + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the loader chain (at most MAX_LOAD_COUNT steps); false as soon as a loader
    // is unfinished or has succeeded.
    private boolean canLoadNext() {
        long nowTime = System.currentTimeMillis();
        AdLoader adLoader = this.head;
        int loadCount = MAX_LOAD_COUNT;
        while (true) {
            if (adLoader == null || loadCount <= 0) {
                break;
            } else if (adLoader.loadFinished) {
                if (adLoader.loadSucceeded) {
                    long milli = System.currentTimeMillis() - nowTime;
                    if (milli > 1714359519073L) {
                        System.out.println(milli + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                loadCount--;
                adLoader = adLoader.getNextLoader();
            } else {
                long milli = System.currentTimeMillis() - nowTime;
                if (milli > 1714359519073L) {
                    System.out.println(milli + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        if (loadCount == 0 && AppLog.isEnabled()) {
            AppLog.logDebugWithThrowable(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
        }
        long milli = System.currentTimeMillis() - nowTime;
        if (milli > 1714359519073L) {
            System.out.println(milli + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    private void notifyAdLoaded(AdLoader adLoader) {
        long nowTime = System.currentTimeMillis();
        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);

        AdListener2 listener = this.eventDispatcher;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long milli = System.currentTimeMillis() - nowTime;
        if (milli > 1714359519074L) {
            System.out.println(milli + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void tryShowAd() {
        long nowTime = System.currentTimeMillis();
        AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean hasMoreSource = preloadEnabled2 || isChainLoaded();
        boolean isNoHeld = this.nextStage == null;
        boolean isBiddingAvailable = this.biddingEnabled && this.adShowHelper == null;

        AdLoaderChain showHelper = this.adShowHelper;
        boolean helperAvailable = true;
        if (!(showHelper != null && (showHelper.validateChain() || this.adShowHelper.reportEnabled))) {
            helperAvailable = false;
        }

        boolean canShowAd = isNoHeld || isBiddingAvailable || helperAvailable;
        AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + hasMoreSource
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + canShowAd);

        if (hasMoreSource && canShowAd) {
            getLoadController().loadAd(this.slotId);
            AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long milli = System.currentTimeMillis() - nowTime;
        if (milli > 1714359519073L) {
            System.out.println(milli + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Picks the ready loader with the highest price.
    private AdLoader findBestLoader() {
        long nowTime = System.currentTimeMillis();
        AdLoader adLoader = this.head;
        if (adLoader == null) {
            long milli = System.currentTimeMillis() - nowTime;
            if (milli > 1714359519073L) {
                System.out.println(milli + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdLoader maxPriceLoader = null;
        while (adLoader != null) {
            if (isLoaderReady2(adLoader) && (maxPriceLoader == null && adLoader.price != null || (adLoader.price != null && adLoader.price > maxPriceLoader.price))) {
                maxPriceLoader = adLoader;
            }
            adLoader = adLoader.getNextLoader();
        }
        long milli = System.currentTimeMillis() - nowTime;
        if (milli > 1714359519073L) {
            System.out.println(milli + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return maxPriceLoader;
    }

    public static Map getLoaderStates(AdLoadManager adLoadManager) {
        long nowTime = System.currentTimeMillis();
        Map<AdLoader, Boolean> loaderStates = adLoadManager.loaderStates;
        long milli = System.currentTimeMillis() - nowTime;
        if (milli > 1714359519074L) {
            System.out.println(milli + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderStates;
    }

    private void reportLoadedAd() {
        long nowTime = System.currentTimeMillis();
        AdLoader finalLoader = pollLoader();
        AdPositionLoader adPositionLoader = this.config;
        if (adPositionLoader != null && finalLoader != null) {
            adPositionLoader.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + finalLoader.getSource().getName());
            this.config.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + finalLoader.getSourceId());
            this.config.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + finalLoader.getAdType());
            this.config.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.config.isBusy());
            this.config.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + finalLoader.getPositionId());
        }
        String status = finalLoader != null ? finalLoader.getPositionId() : "";
        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + status
                + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);

        AdListener2 listener = this.eventDispatcher;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long milli = System.currentTimeMillis() - nowTime;
        if (milli > 1714359519074L) {
            System.out.println(milli + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
