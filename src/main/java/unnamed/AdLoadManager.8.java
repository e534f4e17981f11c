package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observable;
import java.util.Observer;

/**
 * 广告加载管理器，支持动态替换 Loader
 */
public abstract class AdLoadManager extends AdLoaderChain implements Observer {

    public AdLoader takeCachedLoader() {
        long t = System.currentTimeMillis();
        AdLoader l = retried && firstLoader != null ? firstLoader.pickCachedLoader() : null;
        long d = System.currentTimeMillis() - t;
        if(d > 1714359519072L){
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    public abstract void replaceLoader(AdLoader old, AdLoader newOne);

    public AdLoader findBestLoader2() {
        long t = System.currentTimeMillis();
        AdLoader best = null;
        if (firstLoader == null) {
            long d = System.currentTimeMillis() - t;
            if(d > 1714359519073L){
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdLoader iter = firstLoader;
        // walk at most 25 loaders of the chain, keeping the ready one with the highest price
        int depth = 25;
        while (iter != null && depth > 0) {
            if (isLoaderReady2(iter) && iter.loadSucceeded && iter.adAvailable) {
                if (best == null && iter.price != null || iter.price != null && iter.price > best.price) {
                    best = iter;
                }
            }
            iter = iter.getNextLoader();
            depth--;
        }
        if (depth == 0 && AppLog.isEnabled()) {
            AppLog.logDebugWithThrowable(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
        }
        long d = System.currentTimeMillis() - t;
        if(d > 1714359519073L){
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    public boolean hasLoader() {
        long t = System.currentTimeMillis();
        boolean r =  findBestLoader() != null;
        long d = System.currentTimeMillis() - t;
        if(d > 1714359519073L){
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public void scheduleLoad() {
        long t0 = System.currentTimeMillis();
        ThreadHelper.postOnMain(this::selectAndLoadAd, false);
        long t1 = System.currentTimeMillis();
        long d =t1-t0;
        if(d > 1714359519072L){
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        long t0 = System.currentTimeMillis();
        try {
            if (!(arg instanceof Token)) return;
            Token tk = (Token) arg;
            String key = tk.identifier;
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(preloadEnabled){
                    scheduleNextLoad();
                }else{
                    scheduleLoad();
                }
                onChainEmpty();
            }
            else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                appendLog(tk.descriptor);
                applyConfig(tk.descriptor);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + tk.weight);
                runOnMain(() -> handlePrice(tk));
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(preloadEnabled){
                    scheduleNextLoad();
                }else{
                    scheduleLoad();
                }
            }
        } finally {
            long t1 = System.currentTimeMillis();
            long d = t1 - t0;
            if (d > 1714359519073L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));;
            }
        }
    }
}
