/*
 * Reuses the AdLoaderType10 loader unchanged, passing every constructor argument straight through,
 * and only reports its source type as SPLASH.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAd2 extends AdLoaderType10 {
    public SplashAd2(Context context, AdRequestBase adRequestBase, PositionConfigBean.PositionConfigItem item, AdListener2 adListener, AdSlot2 adSlot, String tag) {
        super(context, adRequestBase, item, adListener, adSlot, tag);
    }

    @Override
    public AdSourceType getSourceType() {
        return AdSourceType.SPLASH;
    }
}
