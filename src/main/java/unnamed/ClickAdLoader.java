package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Loader of AdLoaderFactory8's own click ad (type 1): the ad is the position's configured item itself, so there is
 * no network request; it is ready once the load is asked for and reports its impression when shown.
 */
public class ClickAdLoader extends AdLoader {

    public ClickAdLoader(Context context, AdRequestBase adRequest, PositionConfigBean.PositionConfigItem adConfig,
                         AdListener2 listener, AdSlot2 adSlot, String appId) {
        super(context, adRequest, adConfig, listener, adSlot, appId);
    }

    @Override
    public void finishLoad() {
        // Reports loaded at once, with no request; with a null listener the load does nothing.
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    public void showAd(Activity activity) {
        if (adListener != null) {
            // Shown and impression are reported together, in this order, on every showAd call.
            adListener.onAdShown();
            adListener.onAdImpression();
        }
    }
}
