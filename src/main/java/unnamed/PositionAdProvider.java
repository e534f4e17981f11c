/*
 * Ad adapter for a single position config that hands display to WaterfallAdController and decides
 * whether loading may go ahead. canLoad looks at the loader from pollLoader. An expired, failed or
 * timed-out loader that has a cache or is flagged by CachedAdEntry is swapped for a default
 * candidate, and the check then runs again. A bad loader with neither of those, like a healthy
 * one, allows loading. With no loader the decision goes to parent. shouldPreload always returns
 * false.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class PositionAdProvider extends AbstractBidAdapter {
    public PositionAdProvider(SettingsBundle appSettingsBundle, PositionConfigBean positionConfigBean) {
        super(appSettingsBundle, positionConfigBean);
        // The prefix joins unit id, settings label and loader type with decoded separators, and
        // begins the info log written when a loader is swapped.
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId + StringDecoder.decode(new byte[]{},
                new byte[]{}) + appSettingsBundle.getLabel() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + loaderType + StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public void show(Activity activity, int statId) {
        long currentTimeMillis = System.currentTimeMillis();
        // WaterfallAdController receives this adapter itself, so display can use its loaders and
        // state.
        WaterfallAdController.showAd(this, activity, statId);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519099L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean shouldPreload() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519099L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public boolean canLoad() {
        long currentTimeMillis = System.currentTimeMillis();

        // A null result means this adapter has no loader, and control falls through to the parent
        // branch.
        AdLoader current = pollLoader();
        if (current != null) {
            // 尝试换用其他候选广告
            final boolean isExpiredOrLoadFail = (current.isExpired() ||
                    current.isLoadFailed() || current.isTimeout());

            // Both parts must hold: a bad loader with no cache and no CachedAdEntry.checkExpired
            // flag is not replaced, and the method returns true.
            if (isExpiredOrLoadFail && (current.hasCache() || CachedAdEntry.checkExpired(current))) {
                // The current loader's timeout flag goes to fetchDefaultLoader; a null candidate
                // ends the check with false.
                AdLoader hopefulCandidate = fetchDefaultLoader(current.isTimeout());
                if (hopefulCandidate != null) {
                    AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + hopefulCandidate.getAdInfo(), sorted);

                    log.append(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // The current loader is discarded before the candidate is promoted, then
                    // canLoad recurses and runs these checks again from pollLoader, so bad
                    // candidates keep being swapped until one passes or none is left.
                    discardLoader(current);
                    promoteLoader(hopefulCandidate);
                    boolean canLoad = canLoad();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1714359519099L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return canLoad;
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519099L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1714359519099L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Reached for a healthy loader and for a bad one that has no cache and no expiry flag.
            return true;
        }

        // no loader
        if (parent != null) {
            boolean canLoad = parent.canLoad();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1714359519099L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return canLoad;
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519099L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
