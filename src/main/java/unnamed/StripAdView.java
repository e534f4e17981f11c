/*
 * Builds a strip-style banner ad view on top of AbstractBannerView. The constructor takes the
 * bottom button from the inherited bannerContainer and starts an endless pulsing scale animation
 * on it. The overridden getters give the superclass the layout resource, the child views found by
 * ID in that container, and fixed choices such as no ad logo and image style 1. When ad data
 * arrives through setNativeDate, the superclass handles it first, then the bottom button's text is
 * replaced with the ad's description. Only the bottom button is looked up once and kept; every
 * other getter searches the view tree again on each call.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class StripAdView extends AbstractBannerView {
    /**
     * Kept from construction on because the running animation, setNativeDate and getBottomButton
     * all need this same view instance.
     */
    private final TextView bottomButton;

    public StripAdView(Context context, ViewGroup parentContainer) {
        super(context, parentContainer);
        // bannerContainer is read straight after super returns, so the superclass constructor must
        // already have filled it with a layout holding bottom_btn; if that ID is missing the
        // lookup yields null and setAnimation below throws.
        bottomButton = bannerContainer.findViewById(R.id.bottom_btn);
        // Scales from 90% to 105% of the button's size on both axes, pivoting at 0.5 of its own
        // width and height, so the button swells and shrinks around its centre instead of drifting
        // toward a corner.
        ScaleAnimation btnAnimator = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // REVERSE with INFINITE repeats plays each pass backwards after the forward one, so with
        // the 200 ms duration one full pulse 0.9 → 1.05 → 0.9 takes 400 ms and never ends on its
        // own.
        btnAnimator.setRepeatMode(Animation.REVERSE);
        btnAnimator.setRepeatCount(Animation.INFINITE);
        btnAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        btnAnimator.setDuration(200);
        // setAnimation attaches the animation to the view; the start call after it is what sets it
        // running from the next drawn frame.
        bottomButton.setAnimation(btnAnimator);
        btnAnimator.start();
    }

    /**
     * Searches for close_btn on every call; findViewById returns null if the layout has no view
     * with that ID.
     */
    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View closeButton = bannerContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeButton;
    }

    /**
     * Always returns null, so this strip style offers the superclass no separate logo image.
     */
    @Override
    public ImageView getAdLogo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Searched again each time, like the other container lookups, so callers should keep the
     * result if they need it repeatedly.
     */
    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView adTagView = bannerContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTagView;
    }

    @Override
    public TextView getCountdownText() {
        long startTime = System.currentTimeMillis();
        TextView countdownText = bannerContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countdownText;
    }

    /**
     * Returns the nested advanced_view_container child, not the bannerContainer field itself, so
     * callers get that inner group rather than the outer root.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = bannerContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * Any replacement layout must keep every ID the getters search for, including bottom_btn,
     * which the constructor needs before any getter runs.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_10;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @NonNull
    @Override
    public View getBottomButton() {
        long startTime = System.currentTimeMillis();
        TextView button = bottomButton;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return button;
    }

    /**
     * Fixed at 1 for this strip style; the code that reads it decides what the number selects.
     */
    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView titleView = bannerContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView iconView = bannerContainer.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconView;
    }

    /**
     * Returns default_btn, a different view from the animated bottom_btn that getBottomButton
     * returns.
     */
    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        TextView buttonView = bannerContainer.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonView;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView descriptionView = bannerContainer.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return descriptionView;
    }

    @Override
    public void setNativeDate(BaseAd<?> nativeItem) {
        long startTime = System.currentTimeMillis();
        // The superclass handles the item first, even when it is null.
        super.setNativeDate(nativeItem);
        // A null item leaves the bottom button showing whatever text it had before.
        if (nativeItem != null) {
            bottomButton.setText(nativeItem.getDescription());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
