package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadController2 extends AbstractBidAdapter {

    public AdLoadController2(SettingsBundle settingsBundle, PositionConfigBean configBean) {
        super(settingsBundle, configBean);
        prefix = StringDecoder.decode(new byte[]{}, new byte[]{})
        + adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + settingsBundle.getLabel()
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidId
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
    public boolean isReady() {
        long startTime = System.currentTimeMillis();

long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359519099L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return true;
    }

    @Override
    public void loadAd(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (!adLoader.canLoad()) {
            AppLog.logInfoNoFile(logTag, prefix + adLoader
        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359519099L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            return;
        }

        super.loadAd(adLoader);

long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359519099L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    @Override
    public void requestAd(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfo(logTag, prefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
        this.logToFile);
        if (this.loadListener == null) {
            dispatchLoad(this.handler, adLoader);
        } else {
            this.builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            updateLoader(adLoader, false);
            dispatchLoad(this.handler, adLoader);
            notifyLoadListener(adLoader);
        }

        super.requestAd(adLoader);

long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359519099L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    @Override
    public boolean canShow(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();

long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359519099L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return false;
    }

    @Override
    public boolean isExpired2() {
        long startTime = System.currentTimeMillis();

long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359519099L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return false;
    }
}
