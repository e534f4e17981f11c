package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AdLoadManager extends AdLoaderChain implements Observer {

    private static final int LOADER_LIMIT = 25;

    public AbstractAdChainLoader adShowHelper;
    public AdLoaderChain nextStage;
    public boolean adReady;

    private boolean cacheReady;
    private boolean cacheEnabled;
    public boolean preloadEnabled2;
    public boolean biddingEnabled;
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();

    @Override
    public void onChainEmpty() {
        long startTime = System.currentTimeMillis();
        if (preloadEnabled) {
            tryShowAd();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519073L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (adShowHelper != null) {
            if (!biddingEnabled) {
                AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519073L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (!adShowHelper.reportEnabled) {
                if (!adShowHelper.validateChain()) {
                    AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519073L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        } else {
            if (!biddingEnabled && !preloadEnabled2) {
                AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519073L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        if (cacheEnabled) {
            if (adReady) {
                if (pollLoader() != null) {
                    AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    getConfig().loadAd(slotId);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519073L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            if (!cacheReady) {
                AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519073L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        if (!preloadEnabled2) {
            if (!validateChain()) {
                AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519073L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        getConfig().loadAd(slotId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519073L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void doLoad(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getStatusText()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (preloadEnabled) {
            dispatchLoader(adLoader);
        } else {
            handleLoaderUpdate(adLoader);
        }

        if (!preloadEnabled2 || biddingEnabled) {
            onChainEmpty();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519073L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setNextStage(AdLoaderChain adLoaderChain) {
        long startTime = System.currentTimeMillis();
        this.nextStage = adLoaderChain;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519073L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void prepareAd(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (preloadEnabled2) {
            loader.setPrice(0.0);
        }
        loader.prepare();
        activateLoader(loader);
        if (preloadEnabled) {
            dispatchLoader(loader);
        } else {
            handleLoaderUpdate(loader);
        }

        if (preloadEnabled2) {
            loader.setState(2);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519072L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void startLoading() {
        long startTime = System.currentTimeMillis();
        onChainEmpty();
        tryRefill(null);
        final AdLoader selectLoader = pollLoader();
        if (selectLoader != null) {
            loading = true;
            AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
            ThreadHelper.runOnMain(() -> {
                notifyAdLoaded(selectLoader);
            });
        } else {
            AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId, sorted);
            AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
            ThreadHelper.runOnMain(() -> {
                notifyAdFailed();
            });
        }
        adReady = true;
        if (config != null) {
            config.show3(configKey);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519072L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isLoaderReady2(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader.isLoaded() && loader.isAvailable() && loader.isReady() && !loader.consumed) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519072L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        boolean ret = loader.fromCache && loader.cacheValid;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519072L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;

    }

    @Override
    public AdLoader selectLoader(boolean isPreload) {
        long startTime = System.currentTimeMillis();
        if (retried) {
            if (head != null) {
                AdLoader res = head.getNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519072L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return res;
            }
            if (!isPreload) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519072L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            AdLoader loader = fetchDefaultLoader(false);
            if (loader != null) {
                AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(), sorted);
                promoteLoader(loader);
                AdLoader adLoader = pollLoader();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519072L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return adLoader;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519072L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

}
