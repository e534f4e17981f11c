package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AdLoadManager extends AdChainNode implements Observer {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    private LoaderTimer adRequestHelper;
    private static final int MAX_LOAD_COUNT = 25;
    public boolean isBlocked;
    public boolean adReady;
    private AdLoader pendingLoader;
    private AdLoader lastLoader;
    public boolean biddingEnabled;
    public AdLoader currentLoader;
    public boolean preloadEnabled2;
    public AdChainNode nextStage;


    @Override
    public void onReset() {
        long t = System.currentTimeMillis();
        adRequestHelper.reset();
        long t2 = System.currentTimeMillis();
        long tCost = t2 - t;
        if (tCost > 1714359519072L) {
            System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    public AdChainNode getNextNode() {
        long t = System.currentTimeMillis();
        AdChainNode tmp = nextStage;
        long t2 = System.currentTimeMillis();
        long tCost = t2 - t;
        if (tCost > 1714359519073L) {
            System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return tmp;
    }


    @SuppressLint("DefaultLocale")
    @Override
    public void onLoaderReady(AdLoader loader) {
        long t = System.currentTimeMillis();
        AppLog.info(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), logPrefix, loader.getLoadIndex(),
                loader.positionId, loader.getSourceName(), loader.getAdInfo().getSummary()), sorted);
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceName())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getDetail())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (preloadEnabled) {
            dispatchLoader(loader);
        } else {
            handleLoaderUpdate(loader);
        }
        if (!preloadEnabled2 || biddingEnabled) {
            onChainEmpty();
        }
        activateLoader(loader);
        long t2 = System.currentTimeMillis();
        long tCost = t2 - t;
        if (tCost > 1714359519072L) {
            System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    public boolean isChainLoaded() {
        long t = System.currentTimeMillis();
        AdLoader node = head;
        // Bounded walk along the loader chain
        int count = MAX_LOAD_COUNT;
        while (node != null && count > 0) {
            boolean b1 = node.isLoadSucceeded();
            boolean b2 = loaderStates.get(node) != null && loaderStates.get(node);
            boolean b = b1 && b2;
            if (!node.finished && !b) {
                long t2 = System.currentTimeMillis();
                long tCost = t2 - t;
                if (tCost > 1714359519072L) {
                    System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                return false;
            }
            count--;
            node = node.getNext();
        }
        if (count == 0 && AppLog.isDebug()) {
            AppLog.error(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})), new Throwable());
        }
        long t2 = System.currentTimeMillis();
        long tCost = t2 - t;
        if (tCost > 1714359519072L) {
            System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return true;
    }

    public void handleLoaderUpdate(AdLoader loader) {
        long t = System.currentTimeMillis();
        if (isEmpty()) {
            long t2 = System.currentTimeMillis();
            long tCost = t2 - t;
            if (tCost > 1714359519072L) {
                System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        if (pendingLoader != null && loader == pendingLoader) {
            if (isBlocked) {
                AppLog.info(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})), sorted);
                if (loader.isAvailable() && loader.isLoadSucceeded() && loader.cacheable) {
                    loaders.add(loader);
                }
                long t2 = System.currentTimeMillis();
                long tCost = t2 - t;
                if (tCost > 1714359519072L) {
                    System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                return;
            }
            if (loader.isAvailable() && loader.isLoadSucceeded()) {
                mainHandler.removeCallbacksAndMessages(null);

                if (loader.cacheable) {
                    clearConfigSlot(loader);
                    replaceLoader(loader, currentLoader);

                    AdLoader l1 = pollLoader();
                    String id1 = l1 != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + l1.getPriority()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + l1.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + l1.getAdId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
                    AppLog.info(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})) + id1, sorted);

                    AppLog.info(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})), sorted);
                    tryRefill(l1);

                    AdLoader l2 = pollLoader();
                    String id2 = l2 != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + l2.getPriority()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + l2.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + l2.getAdId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
                    AppLog.info(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})) + id2, sorted);

                    ThreadHelper.runOnMain(() -> logAndNotifyLoaded());
                    adReady = true;

                    AdPositionLoader adPositionLoader = config;
                    if (adPositionLoader != null) {
                        adPositionLoader.show3(configKey);
                    }
                    long t2 = System.currentTimeMillis();
                    long tCost = t2 - t;
                    if (tCost > 1714359519072L) {
                        System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    return;
                } else {
                    AppLog.warn(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})) + pendingLoader.getSourceName());
                    AppLog.info(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})) + pendingLoader.getSourceName(), sorted);
                    restartLoading(pendingLoader);
                }
            }
        }

        if (lastLoader != null && loader == lastLoader) {
            if (loader.cacheable) {
                mainHandler.removeCallbacksAndMessages(null);
                saveLoaderRecord(configKey, loader);
                lastLoader = null;
                AppLog.info(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})), sorted);
            } else {
                AppLog.info(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})), sorted);
            }
            long t2 = System.currentTimeMillis();
            long tCost = t2 - t;
            if (tCost > 1714359519072L) {
                System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }


        if (preloadEnabled2) {
            if (!loader.isLoadSucceeded() ||
                    !loader.isPreloadable() ||
                    loader.finished) {
                AppLog.info(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})), sorted);
            } else {
                long loaderEndTime = SystemClock.uptimeMillis();
                loader.getStatistics().setLoadEndTime(loaderEndTime);
                if (loader.isLoadSucceeded()) {
                    loader.getStatistics().setSuccessTime(loaderEndTime);
                }
                AppLog.info(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})), sorted);
                EventReporter3.reportEvent(loader.getStatistics(), 500, (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            if (biddingEnabled) {
                ensureChainLoaded();
            }
            long t2 = System.currentTimeMillis();
            long tCost = t2 - t;
            if (tCost > 1714359519072L) {
                System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }

        if (isLoaderReady2(loader)) {
            if (loader.cacheable) {
                clearConfigSlot(loader);
            }
            AdLoader bestLoader = findBestLoader();
            if (bestLoader != null) {
                AppLog.info(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})), sorted);
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeLoader(bestLoader, false);
                promoteLoader(bestLoader);
            }
            if (validateChain()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (bestLoader != null) {
                    retried = true;
                    AppLog.info(logTag, logPrefix + (bestLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{})) + bestLoader.getAdInfo().getSummary(), sorted);
                }
                scheduleLoad();
            } else {
                AppLog.info(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})), sorted);
            }
            long t2 = System.currentTimeMillis();
            long tCost = t2 - t;
            if (tCost > 1714359519072L) {
                System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }


        if (validateChain() && hasLoader()) {
            mainHandler.removeCallbacksAndMessages(null);
            retried = true;
            scheduleLoad();
            long t2 = System.currentTimeMillis();
            long tCost = t2 - t;
            if (tCost > 1714359519072L) {
                System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }


        if (isExhausted()) {
            mainHandler.removeCallbacksAndMessages(null);
            AppLog.info(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})), sorted);
            releaseHead(true);
            onReset();
        }
        long t2 = System.currentTimeMillis();
        long tCost = t2 - t;
        if (tCost > 1714359519072L) {
            System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

}
