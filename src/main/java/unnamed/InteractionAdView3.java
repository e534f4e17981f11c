/*
 * An interstitial-style banner view on top of AbstractBannerView, built from layout
 * yg_sdk_interction_style_9. The constructor starts two endless animations: a 6-second linear full
 * turn on the light view and a 200 ms pulse of the bottom button. The view getters look up
 * children of rootView by id. The logo and title getters return null, and the bottom button serves
 * both getBottomButton and getButtonView. setNativeDate fills the base fields first and then puts
 * a cleaned-up ad description on the button. initBannerView registers a CountdownTextUpdater that
 * writes the remaining time into the countdown text.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView3 extends AbstractBannerView {
    /**
     * Looked up once in the constructor, so the animation, both button getters and setNativeDate
     * all work on this same TextView.
     */
    private final TextView bottomButton;

    public InteractionAdView3(Context context, ViewGroup container) {
        super(context, container);
        bottomButton = rootView.findViewById(R.id.bottom_btn);
        View imageView = this.rootView.findViewById(R.id.fo_light);
        // A pivot of 0.5 relative to self on both axes spins the view around its own center.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(6000);
        // A repeat count of -1 equals Animation.INFINITE, so the rotation never stops on its own.
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotateAnimation);
        // 放大和缩小动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // REVERSE with infinite repeats makes the scale run from 0.9 to 1.05 and back, each leg
        // taking 200 ms, so one full pulse lasts 400 ms.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // setAnimation only attaches the animation, unlike startAnimation above. The start() call
        // then has it begin on the next drawn frame.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        // The close button is found again on every call rather than cached.
        View view = this.rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519294L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoImage() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519294L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no logo view, so callers receive null.
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        ImageView view = this.rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519294L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getCountdownText() {
        long startTime = System.currentTimeMillis();
        TextView view = this.rootView.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519294L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup viewGroup = this.rootView.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519294L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public void initBannerView() {
        long startTime = System.currentTimeMillis();
        // getCountdownText is resolved once here, so the updater keeps writing to the TextView
        // found at this moment.
        setBannerListener(new CountdownTextUpdater(getCountdownText()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519294L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int yg_sdk_interction_style_9 = R.layout.yg_sdk_interction_style_9;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519294L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_interction_style_9;
    }

    @NonNull
    @Override
    public View getBottomButton() {
        long startTime = System.currentTimeMillis();
        TextView textView = this.bottomButton;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519294L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        // Returns the constant 1 whatever the ad.
        int i = 1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519294L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519294L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no title view, so callers receive null.
        return null;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView view = this.rootView.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519294L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        // The bottom button also acts as the call-to-action view, the same object getBottomButton
        // returns.
        TextView textView = this.bottomButton;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519294L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView view = this.rootView.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519294L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setNativeDate(BaseAd<?> baseAd) {
        long startTime = System.currentTimeMillis();
        // The base class populates its views first, so the button text set below takes precedence.
        super.setNativeDate(baseAd);
        String btn = baseAd.getDescription();
        // A null description, or one of two characters or fewer, leaves the button text unchanged.
        // For example, "Go" is not applied.
        if (this.bottomButton != null && btn != null && btn.length() > 2) {
            // The first decoded string is used as a regular expression by replaceAll.
            btn = baseAd.getDescription().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            int index = btn.lastIndexOf("\n");
            // Only one trailing newline is removed. For example, "Open\n" becomes "Open", and
            // "Open\n\n" becomes "Open\n".
            if (index == btn.length() - 1) {
                btn = btn.substring(0, btn.length() - 1);
            }
            this.bottomButton.setText(btn);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519294L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the countdown into the TextView held by its parent holder. A positive remaining time
     * goes through a decoded format pattern, and zero or a negative value shows a fixed decoded
     * text.
     */
    public static class CountdownTextUpdater extends WeakTextViewHolder {

        public CountdownTextUpdater(TextView view) {
            super(view);
        }

        @Override
        public void setCountdownValue(int remainingTime) {
            long startTime = System.currentTimeMillis();
            TextView textView = getView();
            // When getView returns null, nothing is written.
            if (textView != null) {
                if (remainingTime > 0) {
                    // For example, a remainingTime of 3 is formatted into the pattern, while 0
                    // falls to the else branch.
                    textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), remainingTime));
                } else {
                    textView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519294L) {
                System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
