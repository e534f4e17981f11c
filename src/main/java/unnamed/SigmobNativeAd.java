package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

/**
 * Sigmob self-render (native) ads (factory case 4): loads one native material (with the server bid's token when
 * bidding) and keeps it as a {@link NativeAdAdapter}, which the ad views draw; its exposure and click go to the
 * position's listener.
 */
public class SigmobNativeAd extends S2SBidAdLoader {
    /**
     * Kept so that destroy can release the SDK loader after a load.
     */
    private WindNativeUnifiedAd nativeUnifiedAd;
    /** The loaded native ad for the ad views. */
    public NativeAdAdapter nativeAd;
    /** The activity the ad is shown in. */
    public Activity showActivity;

    public SigmobNativeAd(Context context, AdRequestBase request, PositionConfigBean.PositionConfigItem item,
            AdListener2 listener, AdSlot2 slot, String tag) {
        super(context, request, item, listener, slot, tag);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void finishLoad() {
        nativeUnifiedAd = new WindNativeUnifiedAd(new WindNativeAdRequest(positionId, getUserId(), null));
        nativeUnifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdLoad(List<WindNativeAdData> list, String placementId) {
                // An empty answer is reported as a load failure, so the listener never hears
                // onAdLoaded without an ad.
                if (list == null || list.isEmpty()) {
                    onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first material is kept. The adapter gets adListener, so the ad's
                // exposure and click reach the position's listener.
                nativeAd = new NativeAdAdapter(list.get(0), adListener);
                adListener.onAdLoaded();
            }

            @Override
            public void onAdError(WindAdError error, String placementId) {
                onLoadFailed(error.getErrorCode(), error.getMessage());
            }
        });
        // With a token from the server bid, the SDK loads that bid's ad. Without one it does a
        // plain load.
        if (!TextUtils.isEmpty(bidToken)) {
            nativeUnifiedAd.loadAd(bidToken);
        } else {
            nativeUnifiedAd.loadAd();
        }
    }

    /**
     * Null until onAdLoad has kept a material.
     */
    public BaseAd getNativeAd() {
        return nativeAd;
    }

    /**
     * Call only after onAdLoaded, since nativeAd is set there. The activity is kept before the
     * media view is set up in it.
     */
    @Override
    public void showAd(Activity activity) {
        showActivity = activity;
        nativeAd.initMediaView(activity);
        showNativeView(nativeAd);
    }

    /**
     * Both releases are null-checked, so this can run before finishLoad or before any ad has
     * loaded.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (nativeAd != null) {
            nativeAd.release();
        }
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
    }
}
