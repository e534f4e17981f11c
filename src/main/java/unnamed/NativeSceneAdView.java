/*
 * Supplies an AbstractBannerView with its layout and view lookups, several of which return null.
 * The constructor binds the bottom button, the countdown title row and the scene title image from
 * rootView, then starts a pulsing animation on the button. initBannerView registers a
 * CountdownTicker on the countdown text. The ticker shows the seconds left and, once the count
 * reaches zero, swaps the countdown row for the scene title image. setNativeDate puts the ad's
 * description on the bottom button.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeSceneAdView extends AbstractBannerView {
    private LinearLayout countdownTitleLayout;
    private TextView bottomButton;
    private ImageView sceneTitleImage;

    public NativeSceneAdView(Context context, ViewGroup parentContainer) {
        super(context, parentContainer);
        // These lookups need rootView to be populated by the superclass constructor.
        bottomButton = rootView.findViewById(R.id.bottom_btn);
        countdownTitleLayout = rootView.findViewById(R.id.ll_countdown_title);
        sceneTitleImage = rootView.findViewById(R.id.scene_title_iv);
        // Scales from 90% to full size around the view's center over 200 ms, then reverses and
        // repeats without end, giving a continuous pulse.
        ScaleAnimation  scaleAnimation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f,
            ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF,
            0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public TextView getTitleView() {
        // No title view is offered, so callers receive null.
        return null;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public TextView getButtonView() {
        // Looks up the same view that the constructor bound to bottomButton.
        return rootView.findViewById(R.id.bottom_btn);
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.sceneadsdk_sub_title);
    }

    @Override
    public ImageView getIconView9() {
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getCountdownText() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public int getImageStyle() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_interction_style_12;
    }

    public class CountdownTicker extends WeakTextViewHolder {
        /**
         * Receives countdown ticks and writes them into the wrapped countdown TextView.
         */
        public CountdownTicker(TextView tv) {
            super(tv);
        }

        @Override
        public void onCountdownTick(int secondLeft) {
            TextView tv = getView();
            // getView can return null, and the tick is then ignored.
            if (tv != null) {
                if (secondLeft > 0) {
                    tv.setText(String.format(StringDecoder.decode(new byte[]{},
                            new byte[]{}), secondLeft));
                } else {
                    // At zero or below, the countdown row is hidden and the scene title image is
                    // shown, through the outer view's static accessors.
                    getCountdownTitleLayout(NativeSceneAdView.this).setVisibility(View.GONE);
                    getSceneTitleImage(NativeSceneAdView.this).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void setNativeDate(BaseAd<?> nativeDate) {
        super.setNativeDate(nativeDate);
        // A null ad leaves the button text unchanged.
        if (nativeDate != null) {
            String desc = nativeDate.getDescription();
            bottomButton.setText(desc);
        }
    }

    @NonNull
    @Override
    public View getBottomButton() {
        return bottomButton;
    }

    @Override
    public void initBannerView() {
        // Registers the ticker on the countdown text view.
        setBannerListener(new CountdownTicker(getCountdownText()));
    }

    /**
     * Static accessors let CountdownTicker reach the outer view's private fields.
     */
    public static ImageView getSceneTitleImage(NativeSceneAdView nativeSceneAdView) {
        return nativeSceneAdView.sceneTitleImage;
    }

    public static LinearLayout getCountdownTitleLayout(NativeSceneAdView nativeSceneAdView) {
        return nativeSceneAdView.countdownTitleLayout;
    }
}
