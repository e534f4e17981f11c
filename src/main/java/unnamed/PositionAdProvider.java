package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class PositionAdProvider extends AbstractBidAdapter {
    public PositionAdProvider(SettingsBundle appSettingsBundle, PositionConfigBean positionConfigBean) {
        super(appSettingsBundle, positionConfigBean);
        tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + 广告位Id + StringDecoder.decode(new byte[]{},
                new byte[]{}) + appSettingsBundle.getLabel() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionInfo + StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public void show(Activity activity, int statId) {
        long currentTimeMillis = System.currentTimeMillis();
        AdShowHelper.showAd(this, activity, statId);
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

        AdLoader current = activeLoader(true);
        if (current != null) {
            // 尝试换用其他候选广告
            final boolean isExpiredOrLoadFail = (current.isExpired() ||
                    current.isLoadFailed() || current.isTimeout());

            if (isExpiredOrLoadFail && (current.hasCache() || CachedAdEntry.contains(current))) {
                AdLoader hopefulCandidate = findCandidate(current.isTimeout());
                if (hopefulCandidate != null) {
                    AppLog.logInfo(logTag, tag + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + hopefulCandidate.getAdInfo(), logExtra);

                    stepLog.append(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    discardLoader(current);
                    useLoader(hopefulCandidate);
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
            return true;
        }

        // no loader
        if (nextAdapter != null) {
            boolean canLoad = nextAdapter.canLoad();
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
