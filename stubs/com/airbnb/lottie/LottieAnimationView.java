package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Lottie's LottieAnimationView (com.airbnb.android:lottie): the AAR needs Google's AndroidX
 * (appcompat). This view loads a composition (LottieCompositionFactory), tells its listeners, and runs the
 * animation's clock (progress, repeat count, duration from the composition); it draws no vector frames.
 */
public class LottieAnimationView extends ImageView {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final Set<LottieOnCompositionLoadedListener> compositionListeners = new LinkedHashSet<>();
    private LottieListener<Throwable> failureListener;
    private LottieTask<LottieComposition> compositionTask;
    private LottieComposition composition;
    private boolean playWhenLoaded;

    private final LottieListener<LottieComposition> loadedListener = this::setComposition;
    private final LottieListener<Throwable> wrappedFailureListener = new LottieListener<Throwable>() {
        @Override
        public void onResult(Throwable result) {
            if (failureListener != null) {
                failureListener.onResult(result);
            } else {
                // With no failure listener set, every load error is only logged. Lottie's default
                // listener logs only network errors and throws for other failures.
                Log.w("LottieAnimationView", "Unable to load composition.", result);
            }
        }
    };

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationFromUrl(String url) {
        setCompositionTask(LottieCompositionFactory.fromUrl(getContext(), url));
    }

    public void setAnimationFromUrl(String url, String cacheKey) {
        setCompositionTask(LottieCompositionFactory.fromUrl(getContext(), url, cacheKey));
    }

    public void setAnimation(String assetName) {
        setCompositionTask(LottieCompositionFactory.fromAsset(getContext(), assetName));
    }

    public void setAnimationFromJson(String jsonString, String cacheKey) {
        setCompositionTask(LottieCompositionFactory.fromJsonString(jsonString, cacheKey));
    }

    private void setCompositionTask(LottieTask<LottieComposition> task) {
        composition = null;
        if (compositionTask != null) {
            compositionTask.removeListener(loadedListener);
            compositionTask.removeFailureListener(wrappedFailureListener);
        }
        compositionTask = task.addListener(loadedListener).addFailureListener(wrappedFailureListener);
    }

    public void setFailureListener(LottieListener<Throwable> failureListener) {
        this.failureListener = failureListener;
    }

    public boolean addLottieOnCompositionLoadedListener(LottieOnCompositionLoadedListener listener) {
        if (composition != null) {
            listener.onCompositionLoaded(composition);
        }
        return compositionListeners.add(listener);
    }

    public boolean removeLottieOnCompositionLoadedListener(LottieOnCompositionLoadedListener listener) {
        return compositionListeners.remove(listener);
    }

    /**
     * Only the composition's duration reaches the view: no drawable is set, so nothing is drawn.
     * Lottie's view installs a drawable that renders each frame.
     */
    public void setComposition(LottieComposition composition) {
        this.composition = composition;
        animator.setDuration((long) composition.getDuration());
        requestLayout();
        for (LottieOnCompositionLoadedListener l : new LinkedHashSet<>(compositionListeners)) {
            l.onCompositionLoaded(composition);
        }
        if (playWhenLoaded) {
            playWhenLoaded = false;
            animator.start();
        }
    }

    public LottieComposition getComposition() {
        return composition;
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    public int getRepeatCount() {
        return animator.getRepeatCount();
    }

    public void setRepeatMode(int mode) {
        animator.setRepeatMode(mode);
    }

    public void playAnimation() {
        if (composition == null) {
            playWhenLoaded = true;
            return;
        }
        animator.start();
    }

    public void resumeAnimation() {
        animator.resume();
    }

    public void pauseAnimation() {
        playWhenLoaded = false;
        animator.pause();
    }

    public void cancelAnimation() {
        playWhenLoaded = false;
        animator.cancel();
    }

    public boolean isAnimating() {
        return animator.isRunning();
    }

    public void setProgress(float progress) {
        animator.setCurrentFraction(progress);
    }

    public float getProgress() {
        return animator.getAnimatedFraction();
    }

    public long getDuration() {
        return composition == null ? 0 : (long) composition.getDuration();
    }

    public void addAnimatorListener(android.animation.Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }

    public void removeAnimatorListener(android.animation.Animator.AnimatorListener listener) {
        animator.removeListener(listener);
    }

    public void addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }
}
