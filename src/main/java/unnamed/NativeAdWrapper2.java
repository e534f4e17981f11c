package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * A CSJ self-render ad (native, feed, draw) for the ad views: its material, and the views bound to the SDK, which
 * reports show and click.
 */
public class NativeAdWrapper2 extends BaseAd<TTNativeAd> {
    /** The loader that loaded this ad. */
    public final CsjBiddingLoader loader;

    public NativeAdWrapper2(TTNativeAd ad, AdListener2 listener, CsjBiddingLoader loader) {
        // A null loader gives the base no context; the SDK ad is still wrapped.
        super(loader != null ? loader.context : null, ad, listener);
        this.loader = loader;
    }

    /** The material under the names the ad views read it: getImageUrl is the title, getHeadline the description. */
    @Override
    public String getImageUrl() {
        return target.getTitle();
    }

    @Override
    public String getHeadline() {
        return target.getDescription();
    }

    /** The icon's URL. */
    @Override
    public String getBody() {
        // Null when the ad has no icon.
        return target.getIcon() != null ? target.getIcon().getImageUrl() : null;
    }

    /** The button text. */
    @Override
    public String getDescription() {
        return target.getButtonText();
    }

    @Override
    public String getButtonText() {
        return target.getButtonText();
    }

    /** The pictures' URLs. */
    @Override
    public List<String> getKeys() {
        // Built on first call and cached in names, so later changes to the SDK image list are not
        // seen; with no image list the result is empty, not null.
        if (names == null) {
            names = new ArrayList<>();
            if (target.getImageList() != null) {
                for (TTImage image : target.getImageList()) {
                    names.add(image.getImageUrl());
                }
            }
        }
        return names;
    }

    @Override
    public View createView() {
        return target.getAdView();
    }

    @Override
    public void onLoad(ViewGroup container, List<View> clickViews) {
        // null creative views: only clickViews are registered for clicks, and both click callbacks
        // report one and the same click.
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
                // The SDK's show is passed on as notifyLoadedAsync.
                notifyLoadedAsync();
            }
        });
    }

    @Override
    public void release() {
        // Frees the SDK ad; call it once the ad's view is no longer shown.
        target.destroy();
    }
}
