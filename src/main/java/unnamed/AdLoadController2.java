/*
 * Adapts AbstractBidAdapter for a position that does not show or refill on its own: show does
 * nothing, tryRefill and canLoad return false, and shouldPreload returns true. Loaders reach the
 * base class through appendLoader only if they report they can load. When a loader has an ad
 * available, it is recorded under configKey. If an observer is attached, the loader is also taken
 * out of its place and promoted. The base notifyAdAvailable runs last in both cases.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadController2 extends AbstractBidAdapter {

    public AdLoadController2(SettingsBundle settingsBundle, PositionConfigBean configBean) {
        super(settingsBundle, configBean);
        // Built after super returns, from the inherited unitId and loaderType, which the
        // superclass constructor must already have set, plus the bundle label. Every log line in
        // this class starts with it.
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{})
        + unitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + settingsBundle.getLabel()
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderType
        + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void show(Activity activity, int i) {
        long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359519099L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    @Override
    public boolean shouldPreload() {
        long startTime = System.currentTimeMillis();

long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359519099L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return true;
    }

    @Override
    public void appendLoader(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Loaders that cannot load are logged with their own text and are not handed to the base
        // class.
        if (!adLoader.canLoad()) {
            AppLog.logInfoNoFile(logTag, logPrefix + adLoader
        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359519099L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            return;
        }

        super.appendLoader(adLoader);

long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359519099L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    @Override
    public void notifyAdAvailable(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
        this.sorted);
        // With no observer, the loader is only recorded. With one, the loader is removed with
        // false, recorded, then promoted, in that order, before the base class is told.
        if (this.adObservable == null) {
            saveLoaderRecord(this.configKey, adLoader);
        } else {
            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            removeLoader(adLoader, false);
            saveLoaderRecord(this.configKey, adLoader);
            promoteLoader(adLoader);
        }

        super.notifyAdAvailable(adLoader);

long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359519099L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    @Override
    public boolean tryRefill(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();

long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359519099L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return false;
    }

    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();

long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359519099L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return false;
    }
}
