/*
 * AdViewBase declares what a self-render ad view must supply: its layout id, its container, title,
 * description and icon views, and setters for the material, autoplay, clicks and interactivity.
 * Nearly every other getter is a default method. Some defaults end in null and others call the
 * next name in a chain, so a view overrides one name of a part and every name earlier in that
 * chain returns it. The image-holder setters all forward to setAdListener.
 */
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

    /**
     * Leads to getDefaultButton, which is null unless overridden; it does not join the
     * getActionButton chain.
     */
    default TextView getButtonView() { return getDefaultButton(); }

    <T extends ViewGroup> T getBannerContainer2();

    ImageView getIconView();

    /**
     * Declared again here without a body, so each view must bind the ad itself; AdView2's empty
     * default no longer applies.
     */
    void setNativeDate(BaseAd<?> ad);

    void setAutoPlay(boolean autoPlay);

    void setClickEnabled(boolean clickEnabled);

    void setInteractive(boolean interactive);

    Context getContext();

    /** The image holder that binds the ad's pictures (BaseNativeAdView keeps it). */
    void setAdListener(NativeAdListener listener);

    /**
     * This and each alias below only forward to setAdListener. An implementer overrides
     * setAdListener; overriding one alias changes only that name.
     */
    default void setImageHolder(NativeAdListener holder) { setAdListener(holder); }

    default void bindBannerImage(NativeAdListener holder) { setAdListener(holder); }

    default void setBannerImageHolder(NativeAdListener holder) { setAdListener(holder); }

    default void attachBannerHolder(NativeAdListener holder) { setAdListener(holder); }

    default void setBannerHolder(NativeAdListener holder) { setAdListener(holder); }

    default void setBannerImage(NativeAdListener holder) { setAdListener(holder); }

    default void bindImageHolder(NativeAdListener holder) { setAdListener(holder); }

    default void setAd(NativeAdListener holder) { setAdListener(holder); }

    default void applyBinder(NativeAdListener holder) { setAdListener(holder); }

    // ------------------------------------------------ parts a view may have (none by default); a name on a line
    // falls back to the next name of the same part

    default ImageView getLogoView() { return getAdTagView(); }

    /**
     * With no overrides, getLogoView passes through all ten names of this chain down to
     * getBadgeView and returns null. If a view overrides getAdLogo, then getLogoView,
     * getAdTagView, getTagImage, getTagView and getAdLogo return its view, while getAdLogoView and
     * the names below it still return null.
     */
    default ImageView getAdTagView() { return getTagImage(); }

    default ImageView getTagImage() { return getTagView(); }

    default ImageView getTagView() { return getAdLogo(); }

    default ImageView getAdLogo() { return getAdLogoView(); }

    default ImageView getAdLogoView() { return getAdTag(); }

    default ImageView getAdTag() { return getAdTagIcon(); }

    default ImageView getAdTagIcon() { return getTagImageView(); }

    default ImageView getTagImageView() { return getBadgeView(); }

    default ImageView getBadgeView() { return null; }

    /**
     * Falls to getIconImage, not to the abstract getIconView.
     */
    default ImageView getBindIconView() { return getIconImage(); }

    default ImageView getIconImage() { return null; }

    /**
     * From here to getIconView14, each image getter returns null and calls no other name; only an
     * override gives a value.
     */
    default ImageView getBannerImage() { return null; }

    default ImageView getCoverImage() { return null; }

    default ImageView getPosterImage() { return null; }

    default ImageView getMainImage() { return null; }

    default ImageView getMediaView() { return null; }

    default ImageView getImageView() { return null; }

    default ImageView getAdImageView() { return null; }

    default ImageView getIconFrame() { return null; }

    default ImageView getLogoImage() { return null; }

    default ImageView getSkipIconView() { return null; }

    default ImageView getIconView2() { return null; }

    default ImageView getIconView3() { return null; }

    default ImageView getIconView4() { return null; }

    default ImageView getIconView5() { return null; }

    default ImageView getIconView7() { return null; }

    default ImageView getIconView8() { return null; }

    default ImageView getIconView9() { return null; }

    default ImageView getIconView11() { return null; }

    default ImageView getIconView12() { return null; }

    default ImageView getIconView13() { return null; }

    default ImageView getIconView14() { return null; }

    /**
     * getExtraClickView, getActionButton, getCtaButton, getAdButton, getBottomButton and getButton
     * all end in getActionView, so overriding getActionView answers for all seven.
     */
    default View getExtraClickView() { return getActionButton(); }

    default View getActionButton() { return getCtaButton(); }

    default View getCtaButton() { return getAdButton(); }

    default View getAdButton() { return getBottomButton(); }

    default View getBottomButton() { return getButton(); }

    default View getButton() { return getActionView(); }

    default View getActionView() { return null; }

    /**
     * getClickView leads to the close chain and ends in findCloseButton, so by default the click
     * view and the close view are the same view.
     */
    default View getClickView() { return getCloseButton(); }

    default View getCloseButton() { return getCloseView(); }

    default View getCloseView() { return findCloseButton(); }

    default View findCloseButton() { return null; }

    /**
     * Each of these view getters returns null and calls no other name.
     */
    default View getAdContainer() { return null; }

    default View getContainer() { return null; }

    default View getContainerView() { return null; }

    default View getContentView() { return null; }

    default View getAdView() { return null; }

    default View getBottomContainer() { return null; }

    default View getInfoView() { return null; }

    default View getOtherLayout() { return null; }

    default View getTitleImage() { return null; }

    default View getAdChoicesView() { return null; }

    /**
     * getCountdownText reaches getCountDownView through getCountdownView; the last two names
     * differ only in case.
     */
    default TextView getCountdownText() { return getCountdownView(); }

    default TextView getCountdownView() { return getCountDownView(); }

    default TextView getCountDownView() { return null; }

    /**
     * This is what getButtonView returns by default.
     */
    default TextView getDefaultButton() { return null; }

    default TextView getAdvertiserView() { return null; }

    default TextView getSponsorView() { return null; }

    default ViewGroup getShakeContainer() { return null; }

    default TextView getSourceView() { return null; }

    /**
     * getBannerContainer2 is redeclared abstract above, so the root view is always the one the
     * implementing view supplies.
     */
    default View getRootView() { return getBannerContainer2(); }

    /** Drops the views bound to the last ad. */
    default void clearViews() { }
}
