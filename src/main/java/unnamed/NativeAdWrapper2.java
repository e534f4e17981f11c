package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.List;

/**
 * A CSJ self-render ad (native, feed, draw) for the ad views: its material, and the views bound to the SDK, which
 * reports show and click.
 */
public class NativeAdWrapper2 extends BaseAd<TTNativeAd> {
    /** The loader that loaded this ad. */
    public final CsjBiddingLoader loader;

    public NativeAdWrapper2(TTNativeAd ad, AdListener2 listener, CsjBiddingLoader loader) {
        super(loader != null ? loader.context : null, ad, listener);
        this.loader = loader;
    }

    @Override
    public String getHeadline() {
        return target.getTitle();
    }

    @Override
    public String getBody() {
        return target.getDescription();
    }

    @Override
    public String getButtonText() {
        return target.getButtonText();
    }

    @Override
    public View createView() {
        return target.getAdView();
    }

    @Override
    public void onLoad(ViewGroup container, List<View> clickViews) {
        target.registerViewForInteraction(container, clickViews, null, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                notifyClickAsync();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                notifyClickAsync();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                notifyLoadedAsync();
            }
        });
    }

    @Override
    public void release() {
        target.destroy();
    }
}
