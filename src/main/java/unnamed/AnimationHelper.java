/*
 * Static helpers that either build view animations or start them on a given view. Several return
 * an AnimationSet built from the view-animation classes, which the caller must start itself.
 * Others start ObjectAnimator or ValueAnimator work on the view immediately.
 * makeSharedElementBundle produces the options Bundle for a shared-element activity transition.
 * Interpolators held in static fields are shared by every call that uses them, while other methods
 * create a fresh interpolator per call. The class cannot be instantiated.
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

/**
 * 统一管理的动画集合
 */
public class AnimationHelper {
    /**
     * Shared interpolator instances. overshootInterpolator uses tension 4, which overshoots more
     * strongly than the default-constructed OvershootInterpolator used in other methods.
     */
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);

    /**
     * Construction always throws, so the helper is reached only through its static methods.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Runs leadAnim for 250 ms, animating its property from 0 to 360, and then runs pairedAnim and
     * listenedAnim together for 250 ms each, both from 0.2 to 1, for about 500 ms in total. Each
     * property name comes from StringDecoder. Only listenedAnim carries the adapter, so its
     * callbacks such as onAnimationEnd follow the second phase, not the first.
     */
    public static void playSpinAnimation(TextView countDownView, AnimatorListenerAdapter adapter) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator leadAnim = ObjectAnimator.ofFloat(countDownView,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0f, 360f);
        leadAnim.setDuration(250);
        leadAnim.setInterpolator(accelerateInterpolator);

        ObjectAnimator pairedAnim = ObjectAnimator.ofFloat(countDownView,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        pairedAnim.setDuration(250);
        pairedAnim.setInterpolator(overshootInterpolator);

        ObjectAnimator listenedAnim = ObjectAnimator.ofFloat(countDownView,
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        listenedAnim.setDuration(250);
        listenedAnim.setInterpolator(overshootInterpolator);
        listenedAnim.addListener(adapter);
        // play(...).with(...) makes the two animators start together, and after(leadAnim) holds
        // both back until leadAnim has ended.
        animatorSet.play(pairedAnim).with(listenedAnim).after(leadAnim);

        animatorSet.start();
    }

    /**
     * 淡出并缩小
     */
    public static AnimationSet createFadeShrink(Context context) {
        // Alpha goes from 1 to 0 in 100 ms while the scale shrinks to 0.8 about the view centre
        // over 150 ms. The view is therefore fully transparent 50 ms before the shrink completes.
        AnimationSet fadeOutAnim = new AnimationSet(context, null);
        AlphaAnimation aa = new AlphaAnimation(1, 0);
        ScaleAnimation sa = new ScaleAnimation(
                1f, 0.8f,
                1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        aa.setDuration(100);
        sa.setDuration(150);
        fadeOutAnim.addAnimation(aa);
        fadeOutAnim.addAnimation(sa);
        fadeOutAnim.setInterpolator(new OvershootInterpolator());
        return fadeOutAnim;
    }

    /**
     * 获取共享元素配置
     */
    public static Bundle makeSharedElementBundle(Activity activity,
                                                 View sharedElement,
                                                 String transitionName) {
        // A null sharedElement leaves the list empty. A Bundle is still built, but it carries no
        // shared element pair.
        List<Pair<View, String>> pairs = new ArrayList<>();
        if (sharedElement != null) {
            pairs.add(Pair.create(sharedElement, transitionName));
        }
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, pairs.toArray((Pair<View, String>[]) new Pair[pairs.size()])
        );
        return compat.toBundle();
    }

    /**
     * 左右震动视图
     */
    public static void shakeView(View view) {
        // Moves the view 5 pixels left and back. With a 100 ms duration, 3 repeats and REVERSE
        // mode, it runs 4 passes (left, back, left, back) over about 400 ms and ends where it
        // started.
        TranslateAnimation shake = new TranslateAnimation(0, -5, 0f, 0f);
        shake.setInterpolator(new OvershootInterpolator());
        shake.setDuration(100);
        shake.setRepeatCount(3);
        shake.setRepeatMode(Animation.REVERSE);
        view.startAnimation(shake);
    }

    /**
     * 从上向下动画
     */
    public static AnimationSet createSlideDown(Context context) {
        AnimationSet slideDown = new AnimationSet(context, null);
        // Y runs from 0 to 1 times the view's own height while X stays fixed, so the view slides
        // down by its full height in 250 ms.
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f
        );
        ta.setDuration(250);
        slideDown.addAnimation(ta);
        return slideDown;
    }

    /**
     * 高度变化的通用动画
     */
    public static void animateHeight(final View view, final int newHeight,
                                     long duration, Animator.AnimatorListener listener) {
        // The start height is read once here. If the view has not been laid out yet it is 0, and
        // the animation grows from 0.
        final int startHeight = view.getHeight();
        // The animator counts from 1 to 100 and each value becomes a fraction. For example, 50
        // with startHeight 200 and newHeight 400 gives fraction 0.5 and a height of 300. The first
        // frame is already fraction 0.01, not 0.
        ValueAnimator va = ValueAnimator.ofInt(1, 100);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                float fraction = value / 100f;
                IntEvaluator evaluator = new IntEvaluator();
                // Setting layoutParams.height alone does not resize the view; requestLayout makes
                // the parent measure it again at the new height on every frame.
                view.getLayoutParams().height = evaluator.evaluate(fraction, startHeight, newHeight);
                view.requestLayout();
            }
        });
        if (listener != null) {
            va.addListener(listener);
        }
        va.setDuration(duration).start();
    }

    /**
     * 缩放弹入
     */
    public static AnimationSet createScaleBounceIn(Context context) {
        // The scale grows from half size to full size about the centre over 3000 ms with a bounce.
        // setFillAfter on it is meant to hold the end size once it finishes.
        AnimationSet fadeInAnim = new AnimationSet(context, null);
        AlphaAnimation anim = new AlphaAnimation(0F, 1F);
        ScaleAnimation sa = new ScaleAnimation(.5F, 1F, .5F, 1F,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(3000);
        sa.setFillAfter(true);
        sa.setFillBefore(false);
        sa.setInterpolator(new BounceInterpolator());
        fadeInAnim.addAnimation(sa);
        return fadeInAnim;
    }

    /**
     * 从下向上划动画
     */
    public static AnimationSet createSlideUp(Context context) {
        AnimationSet slideUp = new AnimationSet(context, null);
        // Y runs from one view height below down to 0, so the view slides up into place over 250
        // ms, the reverse of createSlideDown.
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0
        );
        ta.setDuration(250);
        slideUp.addAnimation(ta);
        return slideUp;
    }

    /**
     * 淡入并放大
     */
    public static AnimationSet createScaleFadeIn(Context context) {
        // Mirrors createFadeShrink: alpha goes from 0 to 1 in 100 ms and the scale from 0.8 to 1
        // about the centre in 150 ms, with a BounceInterpolator set on the whole set.
        AnimationSet fadeInAnim = new AnimationSet(context, null);
        AlphaAnimation aa = new AlphaAnimation(0F, 1F);
        ScaleAnimation sa = new ScaleAnimation(.8F, 1F, .8F, 1F,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        aa.setDuration(100);
        sa.setDuration(150);
        fadeInAnim.addAnimation(aa);
        fadeInAnim.addAnimation(sa);
        fadeInAnim.setInterpolator(new BounceInterpolator());
        return fadeInAnim;
    }
}
