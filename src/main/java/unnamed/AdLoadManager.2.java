package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdLoadManager extends AdLoaderChain implements Observer {
    public AdLoader currentLoader;

    public boolean adReady;

    private void logAndNotifyLoaded() {
        long nanos = System.currentTimeMillis(); {
        if (config != null) {
            AdLoader loader = takeCachedLoader();
            if (loader != null) {
                config.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + loader.iIiIi().Illi1ili());
                config.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + loader.il1Illi1II());
                config.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + loader.II1lIi());
                config.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + config.describeState());
                config.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + loader.iilIl1i());
            }
        }

        if (eventDispatcher != null) {
            AdLoader loader = takeCachedLoader();
            String name = (loader != null) ? loader.iilIl1i() : "";
            AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}) + name + StringDecoder.decode(new byte[] {}, new byte[] {}), sorted);
            eventDispatcher.onAdLoaded();
        }
    } long nanot = System.currentTimeMillis() - nanos;
        // prints the elapsed time only when it exceeds the threshold
        if (nanot > 1714359519073L) {
            System.out.println(nanot + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void activateLoader(AdLoader loader) {
        long players = System.currentTimeMillis();
        loader.iI1lIiIiI(true);
        long worlds = System.currentTimeMillis() - players;
        if (worlds > 1714359519072L) {
            System.out.println(worlds + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void runLoadSequence() {
        long maps = System.currentTimeMillis(); {
        AdLoader adLoader = takeCachedLoader();
        if (adLoader != null && (adLoader.Ilil() || adLoader.ll1lII())) {
            replaceLoader(adLoader, currentLoader);
        }

        if (adLoader != null) {
            adLoader.lIIIi();
        }

        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {})
                + ((adLoader != null) ? (StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.Iiii1II1() + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.iilIl1i() + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.III1ilil1() + StringDecoder.decode(new byte[] {}, new byte[] {})) : ""), sorted);

        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}), sorted);

        onChainEmpty();

        tryRefill(adLoader);

        AdLoader newAdLoader = takeCachedLoader();
        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}) + ((newAdLoader != null) ? (StringDecoder.decode(new byte[] {}, new byte[] {}) + newAdLoader.Iiii1II1() + StringDecoder.decode(new byte[] {}, new byte[] {}) + newAdLoader.iilIl1i() + StringDecoder.decode(new byte[] {}, new byte[] {}) + newAdLoader.III1ilil1() + StringDecoder.decode(new byte[] {}, new byte[] {})) : ""), sorted);

        ThreadHelper.runOnMain(() -> notifyAdSuccess());

        adReady = true;

        if (config != null) {
            config.recordLoaded(configKey);
        }

        AdLoader loader = takeCachedLoader();
        String name = (loader != null) ? loader.iilIl1i() : "";
        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}) + name + StringDecoder.decode(new byte[] {}, new byte[] {}), sorted);
    } long blocks = System.currentTimeMillis() - maps;
        if (blocks > 1714359519072L) {
            System.out.println(blocks + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void notifyAdFailed() {
        long modCount = System.currentTimeMillis(); {
        if (config != null) {
            config.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}), sorted);
        if (eventDispatcher != null) {
            eventDispatcher.onAdFailed(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    } long calcSize = System.currentTimeMillis() - modCount;
        if (calcSize > 1714359519074L) {
            System.out.println(calcSize + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void notifyAdSuccess() {
        long brewers = System.currentTimeMillis(); {
        AdLoader adLoader = takeCachedLoader();
        if (config != null && adLoader != null) {
            config.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.iIiIi().Illi1ili());
            config.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.il1Illi1II());
            config.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.II1lIi());
            config.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + config.describeState());
            config.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.iilIl1i());
        }

        String name = (adLoader != null) ? adLoader.iilIl1i() : "";
        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}) + name + StringDecoder.decode(new byte[] {}, new byte[] {}), sorted);

        if (eventDispatcher != null) {
            eventDispatcher.onAdLoaded();
        }
    } long musics = System.currentTimeMillis() - brewers;
        if (musics > 1714359519074L) {
            System.out.println(musics + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void dispatchBestLoader() {
        long hours = System.currentTimeMillis(); {
        if (cancelled) {
            long it = System.currentTimeMillis() - hours;
        if (it > 1714359519073L) {
            System.out.println(it + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
            return;
        }
        AppLog.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (head == null) {
            long p = System.currentTimeMillis() - hours;
        if (p > 1714359519073L) {
            System.out.println(p + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
            return;
        }
        AdLoader loader = pickBestLoader();
        if (loader == null) {
            long contexts = System.currentTimeMillis() - hours;
        if (contexts > 1714359519073L) {
            System.out.println(contexts + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
            return;
        }
        for (AdLoader node = head; node != null; node = node.lIIi1()) {
            if (node != loader && node.Ilil()) {
                if (node.llll11()) {
                    node.Ii1i1l(loader);
                } else if (node.iilIIiil && node.iIIiIIli) {
                    node.Ii1i1l(loader);
                }
            }
        }
        releaseHead(false);
        promoteLoader(loader);
        AppLog.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}));
        cancelled = true;
    } long handler = System.currentTimeMillis() - hours;
        if (handler > 1714359519073L) {
            System.out.println(handler + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private static final int MAX_LOAD_COUNT = 25;
    private boolean cancelled = false;
}
