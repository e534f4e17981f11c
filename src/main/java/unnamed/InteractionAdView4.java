/*
 * Supplies one visual style of an interaction ad: the layout id, lookups of its child views in the
 * base class's rootView, and looping animations on two of those views. The constructor reads
 * rootView right after super returns, so it relies on the base constructor having inflated the
 * layout from getLayoutId. The getters return views that exist in this layout and null for slots
 * this style lacks (icon, title, button view), so callers must accept null. initBannerView
 * registers a CountdownUpdater that writes each tick's remaining seconds into the countdown text
 * and hides it once the count goes negative.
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

public class InteractionAdView4 extends AbstractBannerView {

    /**
     * Kept as a field because getAdButton returns this same instance instead of looking it up
     * again.
     */
    private TextView adButton;

    public InteractionAdView4(Context context, ViewGroup interactionContainer) {
        super(context, interactionContainer);
        View lightBg = rootView.findViewById(R.id.light_bg);
        // The lookup may return null if the layout has no light_bg, and then no rotation is
        // started.
        if (lightBg != null) {
            // Turns 0 to 360 degrees around the view's centre, one turn every 3 000 ms, repeating
            // forever. The linear interpolator keeps the speed constant, so each loop joins the
            // next without a pause.
            RotateAnimation rotateAnimation = new RotateAnimation(
                    0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            rotateAnimation.setDuration(3 * 1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            lightBg.startAnimation(rotateAnimation);
        }

        adButton = rootView.findViewById(R.id.ad_btn);
        // adButton stays null when the layout has no ad_btn, and getAdButton then returns that
        // null.
        if (adButton != null) {
            // Scales from 70% to 105% about the centre. REVERSE with INFINITE makes it pulse: 200
            // ms growing, then 200 ms shrinking, so one full beat takes 400 ms.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            adButton.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    /**
     * Looked up again on every call rather than cached.
     */
    @Override
    public View getCloseButton() {
        long startMillis = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1714359519293L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * This style has no icon slot.
     */
    @Override
    public ImageView getIconView14() {
        long startMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1714359519293L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        long startMillis = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1714359519293L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getCountdownView() {
        long startMillis = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.countdown_tv);
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1714359519293L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startMillis = System.currentTimeMillis();
        ViewGroup container = rootView.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1714359519293L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public void initBannerView() {
        long startMillis = System.currentTimeMillis();
        // The countdown view is looked up once here and handed to the updater; later ticks write
        // only to that instance.
        setBannerListener(new CountdownUpdater(getCountdownView()));
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1714359519293L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public int getLayoutId() {
        long startMillis = System.currentTimeMillis();
        // The layout whose ids (light_bg, ad_btn, close_btn and the others) all the lookups in
        // this class depend on.
        int int7 = R.layout.yg_sdk_interction_style_7;
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1714359519293L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return int7;
    }

    @Override
    @NonNull
    public View getAdButton() {
        long startMillis = System.currentTimeMillis();
        TextView textView = adButton;
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1714359519293L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public int getImageStyle() {
        long startMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1714359519293L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 1;
    }

    /**
     * No title view exists in this style.
     */
    @Override
    public TextView getTitleView() {
        long startMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1714359519293L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * No separate button view exists here; the clickable button is returned by getAdButton.
     */
    @Override
    public TextView getButtonView() {
        long startMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1714359519293L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long startMillis = System.currentTimeMillis();
        TextView view = rootView.findViewById(R.id.ad_des);
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1714359519293L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Renders countdown ticks into a text view it gets back through getView, which may return
     * null; onTick checks for that before writing.
     */
    public static class CountdownUpdater extends WeakTextViewHolder {
        public CountdownUpdater(TextView textView) {
            super(textView);
        }

        @Override
        public void onTick(int second) {
            long startMillis = System.currentTimeMillis();
            TextView textView = getView();
            if (textView != null) {
                // The decoded format gets the tick value through String.format, and Html.fromHtml
                // then applies any markup in the result. For example, a tick of 5 fills the
                // placeholder with 5.
                String format = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                textView.setText(Html.fromHtml(String.format(format, second)));
            }
            // The text is still set before this check, so a tick of -1 writes -1 and then hides
            // the view.
            if (second < 0) {
                ViewUtils.hide(textView);
            }
            long elapsed = System.currentTimeMillis() - startMillis;
            if(elapsed > 1714359519293L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
