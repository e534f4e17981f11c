package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

/**
 * CSJ splash "click-eye": after the splash closes, its view shrinks into a small window at the bottom right of the
 * screen; at the end of the move the listener shows the SDK's small window.
 */
public class SplashAdManager {
    /**
     * Length of the shrink move; it is also handed to the listener as an int.
     */
    private static final long ANIMATION_MILLIS = 300;
    /**
     * One instance per process; the splash code fills in the public fields that attachClickEye
     * reads.
     */
    private static SplashAdManager instance;

    /**
     * Target size of the small window, in pixels.
     */
    public int clickEyeWidth;
    public int clickEyeHeight;
    /**
     * Window size: the fallback when the view is not measured, and the corner the move ends at.
     */
    public int decorWidth;
    public int decorHeight;
    public boolean readyToShow;
    public SoftReference<CSJSplashAd> splashAdRef;
    public View splashView;
    /**
     * The splash view's on-screen position, where the move starts.
     */
    public int[] splashViewLocation = new int[2];
    public boolean clickEyeShown;

    /** Steps of the click-eye move; each user overrides the ones it cares about. */
    public interface SplashAdListener {
        default void onAnimationStart(int durationMillis) {
        }

        default void onAnimationEnd() {
        }
    }

    /**
     * Synchronized so that two threads cannot each create an instance.
     */
    public static synchronized SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    /**
     * Moves the splash view out of its parent into a frame over the container and shrinks it to the click-eye size at
     * the bottom right; returns the frame, or null when there is nothing to move.
     */
    public ViewGroup attachClickEye(View view, ViewGroup container, SplashAdListener listener) {
        if (view == null || container == null) {
            return null;
        }
        // The frame goes on the root view, so the moving view can travel over the whole window
        // rather than only the container.
        ViewGroup root = (ViewGroup) container.getRootView();
        // A view that has not been laid out has width 0. The window size is used instead, so the
        // scale below has a divisor.
        int width = view.getWidth() > 0 ? view.getWidth() : decorWidth;
        int height = view.getHeight() > 0 ? view.getHeight() : decorHeight;
        // addView refuses a view that still has a parent, so the view is detached first.
        ViewUtils2.removeFromParent(view);
        FrameLayout frame = new FrameLayout(container.getContext());
        frame.addView(view, new FrameLayout.LayoutParams(width, height));
        root.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // With the pivot at the top-left, scaling keeps that corner at the animated x/y, and the
        // end x/y is where the corner lands.
        view.setPivotX(0);
        view.setPivotY(0);
        view.setX(splashViewLocation[0]);
        view.setY(splashViewLocation[1]);
        // Example: a 1080x1920 view and a 270x480 click-eye give a scale of 0.25 on each axis.
        // With a 1080x1920 window the move ends at (810, 1440), which puts the small window in the
        // bottom-right corner.
        float scaleX = width > 0 ? (float) clickEyeWidth / width : 1f;
        float scaleY = height > 0 ? (float) clickEyeHeight / height : 1f;
        if (listener != null) {
            listener.onAnimationStart((int) ANIMATION_MILLIS);
        }
        // Math.max keeps the end position on screen when the click-eye is larger than the window.
        view.animate().scaleX(scaleX).scaleY(scaleY)
                .x(Math.max(0, decorWidth - clickEyeWidth)).y(Math.max(0, decorHeight - clickEyeHeight))
                .setDuration(ANIMATION_MILLIS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The view and its frame are both detached before the listener shows the
                        // SDK's small window.
                        ViewUtils2.removeFromParent(view);
                        ViewUtils2.removeFromParent(frame);
                        if (listener != null) {
                            listener.onAnimationEnd();
                        }
                    }
                });
        return frame;
    }

    public void onClickEyeShown() {
        clickEyeShown = true;
    }

    /** Forgets the splash view and ad once the small window has taken over. */
    public void reset() {
        splashView = null;
        splashAdRef = null;
    }

    /** Ends the click-eye (its window closed). */
    public void release() {
        reset();
        readyToShow = false;
        clickEyeShown = false;
    }
}
