/*
 * Specializes the ad chain loader so that only ready loaders are appended, and so that a loader
 * reporting an available ad is recorded and moved forward in the chain. The constructor builds a
 * log prefix from the unit id, the settings label, the loader type and a chain type chosen by the
 * current ad mode, and the log calls in the other methods reuse that prefix. Refill and load
 * requests are declined by returning false, and show does no display work of its own.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdTimingLoader extends AbstractAdChainLoader {

    /**
     * The chain type comes from the first mode check that matches, in sandbox, price-cap, review,
     * strict price-cap order, so an earlier mode wins when several are on. Only the strict
     * price-cap branch also replaces the prefix, and with no mode set the chain type is left
     * empty.
     */
    public AdTimingLoader(SettingsBundle settings) {
        super(settings);
        String chainPrefix = StringDecoder.decode(new byte[]{},new byte[]{});
        String chainType;
        if (AdModeConfig.isSandboxMode()) {
            chainType = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (AdModeConfig.isPriceCapMode()) {
            chainType = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (AdModeConfig.isReviewMode()) {
            chainType = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (AdModeConfig.isStrictPriceCapMode()) {
            chainType = StringDecoder.decode(new byte[]{},new byte[]{});
            chainPrefix = StringDecoder.decode(new byte[]{},new byte[]{});
        } else {
            chainType = "";
        }
        // unitId and loaderType are read from the parent class after super(settings) has run; the
        // prefix is built once here and reused by every log line in this loader.
        logPrefix = chainPrefix + StringDecoder.decode(new byte[]{},new byte[]{}) + unitId + StringDecoder.decode(new byte[]{},new byte[]{})
                + settings.getLabel() + StringDecoder.decode(new byte[]{},new byte[]{}) + loaderType
                + StringDecoder.decode(new byte[]{},new byte[]{}) + chainType + StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    public void show(Activity activity, int index) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519108L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void appendLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        // A loader that is not ready is logged and dropped rather than handed to the parent, so
        // the chain only receives loaders that were ready when appended.
        if (!loader.isReady()) {
            AppLog.logInfoNoFile(logTag, logPrefix + loader + StringDecoder.decode(new byte[]{},new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359519108L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        super.appendLoader(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519108L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void notifyAdAvailable(AdLoader loader) {
        long start = System.currentTimeMillis();
        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{},new byte[]{}), sorted);
        // With no observable attached, the loader is only recorded under configKey. Otherwise it
        // is first removed from its current place, with false passed through to removeLoader, then
        // recorded, then promoted, so the record is written before the loader moves.
        if (adObservable == null) {
            saveLoaderRecord(configKey, loader);
        } else {
            log.append(StringDecoder.decode(new byte[]{},new byte[]{}));
            removeLoader(loader, false);
            saveLoaderRecord(configKey, loader);
            promoteLoader(loader);
        }
        // The parent's notification runs only after the removal, recording and promotion above
        // have finished.
        super.notifyAdAvailable(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519108L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public boolean tryRefill(AdLoader loader) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519108L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Declines every refill, whatever loader is passed.
        return false;
    }

    @Override
    public boolean canLoad() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519108L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Always reports that this loader cannot load.
        return false;
    }
}
