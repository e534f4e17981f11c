/*
 * Static factory methods that build or start preset animations for Android views: property
 * animators driven through an AnimatorSet or ValueAnimator, view animations bundled in
 * AnimationSets, and a scene-transition options Bundle. The methods that take a view start the
 * animation on it themselves, while the create methods only return a configured AnimationSet for
 * the caller to start. The three interpolators are static and shared by every call to the methods
 * that use them, and the class keeps no other state between calls.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

// Preset view animations
public class AnimationPresets {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4.0 gives a stronger overshoot past the end value than the no-argument
     * OvershootInterpolator instances built in the methods below.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator((float) 4.0);



    /**
     * Always throws, so the class is used only through its static methods.
     */
    public AnimationPresets() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Runs one property animator, then two that play together; each lasts 250 ms, so the whole
     * sequence takes about 500 ms after start.
     */
    public static void playSpinAndScale(TextView textView, AnimatorListenerAdapter onFinishedProc) {
        
        long startTime = System.currentTimeMillis();{
        AnimatorSet animationSet=new AnimatorSet();
        // The animated property name comes from StringDecoder.decode; the view's value for it runs
        // from 0 to 360.
        ObjectAnimator spinAnimator = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, 
new byte[]{}), 0f, 360);
        spinAnimator.setDuration(250);
        spinAnimator.setInterpolator(accelerateInterpolator);

        // Both scale animators use the stronger shared overshoot, so the view grows from 0.2 past
        // 1 before settling at 1.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, 
new byte[]{}), 0.2f, 1f);
        scaleXAnimator.setDuration(250);
        scaleXAnimator.setInterpolator(overshootInterpolator);

        ObjectAnimator scaleYAnimator =
                ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, 
new byte[]{}), 0.2f, 1.0f);
        scaleYAnimator.setDuration(250);
        scaleYAnimator.setInterpolator(overshootInterpolator);

        // The listener sits only on this last animator; it runs with the other scale animator for
        // the same 250 ms, so its end marks the end of the whole set.
        scaleYAnimator.addListener(onFinishedProc);

        // after() orders both scale animators to start once the first animator ends, and with()
        // keeps the two scale animators in step.
        animationSet.play(scaleXAnimator).with(scaleYAnimator).after(spinAnimator);


        animationSet.start();




    }long endTime90=System.currentTimeMillis();if(endTime90-startTime>1714359519538L){System.out.println((endTime90-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));} }

    /**
     * Returns a set that fades the view out over 100 ms while shrinking it to 80% around its
     * centre over 150 ms; the caller must start it.
     */
    public static AnimationSet createFadeShrink(Context countdownSplashActivity) {
        
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(countdownSplashActivity, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        // The set's interpolator is given after both children are added.
        animationSet.setInterpolator(new OvershootInterpolator());


        long endTime91=System.currentTimeMillis();if(endTime91-startTime>1714359519538L){System.out.println((endTime91-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return animationSet;

    }

    /**
     * With a null view the pair list stays empty and the transition is made without shared
     * elements; otherwise the view is paired with shareName.
     */
    public static Bundle makeSceneTransitionBundle(Activity activity, View view, String shareName) {
        
        long startTime = System.currentTimeMillis();
        List<Pair<View, String>> pairs = new ArrayList<>();
        if (view != null)
            pairs.add(Pair.create(view, shareName));

        // The array is sized to the list, so toArray fills it in place rather than allocating a
        // new one.
        Pair[] p = new Pair[pairs.size()];
        ActivityOptionsCompat activityOptionsCompat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        pairs.toArray(p));
        Bundle bundle = activityOptionsCompat.toBundle();

        long endTime92=System.currentTimeMillis();if(endTime92-startTime>1714359519538L){System.out.println((endTime92-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return bundle;
    }

    /**
     * Moves the view 5 px left over 100 ms; a repeat count of 3 in REVERSE mode gives four passes
     * (left, back, left, back), about 400 ms in all, ending at its starting position.
     */
    public static void shake(View btnShake) {
        
        long startTime = System.currentTimeMillis();{

        TranslateAnimation translateLeftAnimation = new TranslateAnimation(0, -5, 0, 0);
        translateLeftAnimation.setInterpolator(new OvershootInterpolator());

        translateLeftAnimation.setDuration(100);
        translateLeftAnimation.setRepeatCount(3);
        translateLeftAnimation.setRepeatMode(Animation.REVERSE);

        btnShake.startAnimation(translateLeftAnimation);
    }long endTime93=System.currentTimeMillis();if(endTime93-startTime>1714359519538L){System.out.println((endTime93-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));} }

    /**
     * Offsets are fractions of the view's own size: Y moves from 0 to 1.0, so the view slides down
     * by its full height over 250 ms.
     */
    public static AnimationSet createSlideDown(Context countdownSplashActivity) {
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(countdownSplashActivity, null);


        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);

        translateAnimation.setDuration(250);

        animationSet.addAnimation(translateAnimation);

        long endTime94=System.currentTimeMillis();if(endTime94-startTime>1714359519538L){System.out.println((endTime94-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return animationSet;

    }

    /**
     * Changes the view's layout height from its current height to targetHeight over the given
     * duration; the listener, if not null, receives the animator's lifecycle events.
     */
    public static void animateHeight(final View view, final int targetHeight, long duration, Animator.AnimatorListener listener) {
        
        long startTime = System.currentTimeMillis();{
        // The start height is read once, before the animator runs, and is captured by the update
        // listener.
        final int startHeight = view.getHeight();

        // The animator counts from 1 to 100 and each frame maps that to a fraction; the first
        // frame uses 0.01 rather than 0.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long startTime = System.currentTimeMillis();{
                // For example, a start height of 200, a target of 400 and an animated value of 50
                // give 0.5, and IntEvaluator returns 200 + 0.5 × (400 − 200) = 300; the value 100
                // gives exactly the target.
                float mul = ((Integer) animation.getAnimatedValue()) / 100.0f;

                IntEvaluator evaluator = new IntEvaluator();
                view.getLayoutParams().height = evaluator.evaluate(mul,startHeight,targetHeight);
                // Setting the height field alone does not resize the view; requestLayout asks for
                // a new layout pass so that each frame's height is applied.
                view.requestLayout();


            }long endTime95=System.currentTimeMillis();if(endTime95-startTime>1714359519538L){System.out.println((endTime95-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}}
        });
        if(listener != null)
            valueAnimator.addListener(listener);
        valueAnimator.setDuration(duration).start();

    }long endTime96=System.currentTimeMillis();if(endTime96-startTime>1714359519538L){System.out.println((endTime96-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));} }

    /**
     * Returns a set that scales the view from half size to full size around its centre over 3000
     * ms with a bounce; only the scale animation is added to the set.
     */
    public static AnimationSet createBounceScaleIn(Context countdownSplashActivity) {
        
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(countdownSplashActivity, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(3000);
        // fillAfter keeps the full-size result once the animation ends, and fillBefore false
        // leaves the half-size start unapplied before it begins.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());

        animationSet.addAnimation(scaleAnimation);

        long endTime97=System.currentTimeMillis();if(endTime97-startTime>1714359519538L){System.out.println((endTime97-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return animationSet;

    }

    /**
     * Mirror of createSlideDown: Y moves from one full view height below to the view's own
     * position over 250 ms.
     */
    public static AnimationSet createSlideUp(Context countdownSplashActivity) {
        
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(countdownSplashActivity, null);


        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);

        translateAnimation.setDuration(250);

        animationSet.addAnimation(translateAnimation);

        long endTime98=System.currentTimeMillis();if(endTime98-startTime>1714359519538L){System.out.println((endTime98-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return animationSet;

    }

    /**
     * Reverse of createFadeShrink: fades in over 100 ms and grows from 80% to full size around the
     * centre over 150 ms, with a bounce interpolator on the set instead of an overshoot.
     */
    public static AnimationSet createFadeBounceIn(Context countdownSplashActivity) {
        
        long startTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(countdownSplashActivity, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new BounceInterpolator());


        long endTime99=System.currentTimeMillis();if(endTime99-startTime>1714359519538L){System.out.println((endTime99-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return animationSet;

    }
}
