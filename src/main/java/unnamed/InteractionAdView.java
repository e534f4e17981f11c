/*
 * Builds an ad view on AbstractBannerView whose views are looked up in the inherited rootView, so
 * the base constructor must have made rootView available before the lookups below. The constructor
 * finds the optional light_bg and ad_btn views and starts endless animations on them, and the
 * overrides expose those and other views plus a layout id. initBannerView registers a
 * CountdownTextUpdater so each updateCountdown call writes the value as HTML text and hides the
 * view once the value is negative. setNativeDate lets the base class bind the ad first, then
 * copies a reworked description onto the button.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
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

public class InteractionAdView extends AbstractBannerView {

    /**
     * Kept in a field because getAdButton, getButtonView and setNativeDate all reuse it; it is
     * null when rootView has no ad_btn view.
     */
    private TextView adButton;

    public InteractionAdView(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);
        View bgView = rootView.findViewById(R.id.light_bg);
        // light_bg is optional: when rootView lacks it, no spin is started.
        if (null != bgView){
            // One full turn every 3000 ms around the view's own center (pivots at half its width
            // and height), at constant speed from the linear interpolator, repeating without end.
            RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(3000);
            anim.setRepeatCount(Animation.INFINITE);
            anim.setInterpolator(new LinearInterpolator());
            bgView.startAnimation(anim);
        }

        adButton = rootView.findViewById(R.id.ad_btn);
        if (null != adButton){
            // Pulses the button between 70% and 105% of its size around its center; REVERSE with
            // INFINITE plays each 200 ms leg forward then back, so one grow-and-shrink cycle takes
            // 400 ms.
            ScaleAnimation scaleAnim = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setRepeatMode(Animation.REVERSE);
            scaleAnim.setRepeatCount(Animation.INFINITE);
            scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnim.setDuration(200);
            // Unlike startAnimation above, setAnimation only attaches the animation, so start() is
            // called next to set it running.
            adButton.setAnimation(scaleAnim);
            scaleAnim.start();
        }
    }

    @Override
    public View getCloseButton() {
        long currentTimeMillis = System.currentTimeMillis();
        View result = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1714359519293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * Always null, so this view supplies no logo image.
     */
    @Override
    public ImageView getAdLogo() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1714359519293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView result = rootView.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1714359519293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getCountdownView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView result = rootView.findViewById(R.id.countdown_tv);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1714359519293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup result = rootView.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1714359519293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * Wraps whatever getCountdownView returns in a CountdownTextUpdater and registers it as the
     * banner listener, so countdown updates reach that text view.
     */
    @Override
    public void initBannerView() {
        long currentTimeMillis = System.currentTimeMillis();
        setBannerListener(new CountdownTextUpdater(getCountdownView()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1714359519293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int result = R.layout.yg_sdk_interction_style_5;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1714359519293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @NonNull
    @Override
    public View getAdButton() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView result = adButton;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1714359519293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }
    @Override
    public int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1714359519293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return 1;
    }

    /**
     * Always null, so this view supplies no title view.
     */
    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1714359519293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getButtonView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView result = adButton;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1714359519293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView result = rootView.findViewById(R.id.ad_des);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1714359519293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * super.setNativeDate runs first, so whatever the base class binds from nad is in place before
     * the button text is replaced below.
     */
    @Override
    public void setNativeDate(BaseAd<?> nad) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setNativeDate(nad);
        String des = nad.getDescription();
        // Needs a button and a description longer than two characters; "OK" (length 2) or a null
        // description leaves the button text untouched here.
        if (adButton != null && des != null && des.length() > 2) {
            // replaceAll reads the first decoded string as a regular expression and the second as
            // its replacement, applied to the description read again from nad.
            String buttonDes = nad.getDescription().replaceAll(StringDecoder.decode(new byte[]{},new byte[]{}),
                    StringDecoder.decode(new byte[]{},new byte[]{}));
            // Drops one trailing newline: "Install\n" has its last newline at index 7, equal to
            // length 8 minus 1, so it becomes "Install"; "Go\n\n" loses only one.
            if (buttonDes.lastIndexOf("\n") == buttonDes.length() - 1) {
                buttonDes = buttonDes.substring(0, buttonDes.length() - 1);
            }
            adButton.setText(buttonDes);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1714359519293L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Listener that writes countdown values into the text view it wraps, reached through getView
     * of WeakTextViewHolder.
     */
    public static class CountdownTextUpdater extends WeakTextViewHolder  {
        public CountdownTextUpdater( TextView v) {
            super(v);
        }

        @Override
        public void updateCountdown(int countdown) {
            long currentTimeMillis = System.currentTimeMillis();
            TextView countdownText = getView();
            if (countdownText != null) {
                // The value is formatted into the decoded format string, then parsed with
                // Html.fromHtml so any markup in that string styles the displayed text.
                String format = String.format(StringDecoder.decode(new byte[]{},new byte[]{}), countdown);
                countdownText.setText(Html.fromHtml(format));
            }
            // A negative value hides the view after its text was set; zero and positive values do
            // not touch its visibility.
            if (countdown < 0) {
                ViewUtils.hide(countdownText);
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed>1714359519292L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

}
