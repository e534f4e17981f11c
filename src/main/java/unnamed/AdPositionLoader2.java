/*
 * Adapts one position configuration for bidding and builds a log prefix from the unit id, the
 * settings label and the loader type. Several parent hooks are overridden with fixed answers:
 * shouldPreload returns true, canLoad and tryRefill return false, and show does nothing.
 * appendLoader passes only ready loaders to the parent. notifyAdAvailable records the loader under
 * configKey. When an observable is attached, it also removes the loader first and promotes it
 * after, and then the parent's handling runs.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdPositionLoader2 extends AbstractBidAdapter {



    public AdPositionLoader2(SettingsBundle settings, PositionConfigBean positionConfig) {
        super(settings, positionConfig); 
        // Reads unitId and loaderType after the parent constructor has run; the resulting
        // logPrefix is used by appendLoader and notifyAdAvailable.
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + settings.getLabel()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderType
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void show(Activity activity, int i) {
        // The body holds only the timer; the activity and the int argument are ignored.
        long startTime = System.currentTimeMillis();
        // 结束时间和耗时打印
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1714359519100L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public boolean shouldPreload() {
        long startTime = System.currentTimeMillis();
        // 结束时间和耗时打印
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1714359519100L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true whatever the loader state is.
        return true;
    }

   
    @Override
    public boolean canLoad() { 
        long startTime = System.currentTimeMillis();
        // 结束时间和耗时打印
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1714359519100L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns false whatever the loader state is.
        return false;
    }

    /**
     * 只有就绪的 loader 才交给父类处理
     */
    @Override
    public void appendLoader(AdLoader loader) { 
        long startTime = System.currentTimeMillis();
        // A loader that is not ready is logged and returned from here, so it never reaches
        // super.appendLoader.
        if (!loader.isReady()) {
            AppLog.logInfoNoFile(logTag, logPrefix + loader + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 结束时间和耗时打印
            long endTime = System.currentTimeMillis();
            long elapsedTime = endTime - startTime;
            if (elapsedTime > 1714359519100L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.appendLoader(loader);
        // 结束时间和耗时打印
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1714359519100L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyAdAvailable(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Logs the inherited sorted value together with the prefix.
        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
        // With no observable, the loader is only recorded. Otherwise it is removed with the flag
        // false, recorded, and then promoted, in that order.
        if (adObservable == null) {
            saveLoaderRecord(configKey, loader);
        } else {
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            removeLoader(loader, false);
            saveLoaderRecord(configKey, loader);
            promoteLoader(loader);
        }
        // The parent is notified in both branches, after the local bookkeeping above.
        super.notifyAdAvailable(loader);
        // 结束时间和耗时打印
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1714359519100L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean tryRefill(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // 结束时间和耗时打印
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1714359519100L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always returns false; the loader argument is not used.
        return false;
    }

}
