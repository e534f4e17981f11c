package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A self-render ad view (BaseNativeAdView): its layout and the parts the ad's material is bound to. The views were
 * written against several names for the same part; the other names here lead to the base's name.
 */
public interface AdViewBase extends AdView2 {
    int getLayoutId();

    ViewGroup getBannerContainer();

    TextView getTitleView();

    TextView getDescriptionView();

    TextView getButtonView();

    <T extends ViewGroup> T getBannerContainer2();

    ImageView getIconView();

    void setNativeDate(BaseAd<?> ad);

    void setAutoPlay(boolean autoPlay);

    void setClickEnabled(boolean clickEnabled);

    void setInteractive(boolean interactive);

    Context getContext();

    /** The image holder that binds the ad's pictures (BaseNativeAdView keeps it). */
    void setAdListener(NativeAdListener listener);

    default void setImageHolder(NativeAdListener holder) { setAdListener(holder); }

    default void bindBannerImage(NativeAdListener holder) { setAdListener(holder); }

    default void setBannerImageHolder(NativeAdListener holder) { setAdListener(holder); }

    default void attachBannerHolder(NativeAdListener holder) { setAdListener(holder); }

    default void setBannerHolder(NativeAdListener holder) { setAdListener(holder); }

    default void setBannerImage(NativeAdListener holder) { setAdListener(holder); }

    default void bindImageHolder(NativeAdListener holder) { setAdListener(holder); }

    default void setAd(NativeAdListener holder) { setAdListener(holder); }

    default void applyBinder(NativeAdListener holder) { setAdListener(holder); }

    // ------------------------------------------------ parts a view may have (none by default)

    default ImageView getLogoView() { return getAdTagView(); }

    default ImageView getAdTagView() { return null; }

    /** The image view the ad's icon is loaded into. */
    default ImageView getBindIconView() { return null; }

    default View getExtraClickView() { return getActionButton(); }

    default View getActionButton() { return null; }

    /** The close control (NativeAdRenderer2 closes the ad with it). */
    default View getClickView() { return getCloseButton(); }

    default View getCloseButton() { return null; }

    default TextView getCountdownText() { return null; }

    default ViewGroup getShakeContainer() { return null; }

    default TextView getSourceView() { return null; }

    default View getRootView() { return getBannerContainer2(); }
}
