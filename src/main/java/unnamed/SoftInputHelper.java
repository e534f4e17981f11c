/*
 * Estimates the soft keyboard height of a window and notifies a listener when it changes.
 * getKeyboardHeight compares the decor view's bottom with the visible display frame and subtracts
 * a baseline taken when the gap was no larger than the status and navigation bars. The static
 * fields are shared by every window.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

public final class SoftInputHelper {

    /**
     * The larger of the decor view's bottom and the visible frame bottom, recomputed on every
     * measurement.
     */
    private static int maxScreenHeight;

    /**
     * Baseline gap recorded when the keyboard was judged hidden; later gaps have it subtracted.
     */
    private static int lastKeyboardHeight;

    private static final int SOFT_INPUT_TAG_KEY = -8;

    private SoftInputHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * For example, with a decor bottom of 2400, a visible bottom of 2270 and bars totalling 210,
     * the diff is 130, so the baseline becomes 130 and the method returns 0; once the visible
     * bottom drops to 1400, it returns 1000-130=870.
     */
    public static int getKeyboardHeight(@NonNull Window window) {
        View rootView = window.getDecorView();
        Rect outRect = new Rect();
        rootView.getWindowVisibleDisplayFrame(outRect);
        SoftInputHelper.maxScreenHeight = Math.max(rootView.getBottom(), outRect.bottom);
        int diff = SoftInputHelper.maxScreenHeight - outRect.bottom;
        int navigationHeight = SoftInputHelper.getNavigationBarHeight();
        int statusHeight = SoftInputHelper.getStatusBarHeight();
        if (diff <= statusHeight + navigationHeight) {
            SoftInputHelper.lastKeyboardHeight = diff;
            return 0;
        }
        return diff - SoftInputHelper.lastKeyboardHeight;
    }

    public static void attachListener(@NonNull Window window, @NonNull SoftInputListener listener) {
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        FrameLayout contentView = window.findViewById(android.R.id.content);
        // A one-element array lets the anonymous listener update the last reported height; it
        // starts at the current height, so the listener fires only on later changes.
        final int[] beforeHeight = new int[]{getKeyboardHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int newHeight = getKeyboardHeight(window);
                if (beforeHeight[0] != newHeight) {
                    listener.onSoftInputChanged(newHeight);
                    beforeHeight[0] = newHeight;
                }
            }
        };

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // The listener is stored as a tag on the content view so that detachListener can find and
        // remove it.
        contentView.setTag(SOFT_INPUT_TAG_KEY, globalLayoutListener);
    }

    public static void detachListener(@NonNull Window window) {
        View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }
        Object tag = contentView.getTag(SOFT_INPUT_TAG_KEY);
        // removeOnGlobalLayoutListener exists only from API 16, so older versions skip the
        // removal.
        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
        }
    }

    private static int getNavigationBarHeight() {
        Resources appRes = Utils.getApp().getResources();
        int resourceId = appRes.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return appRes.getDimensionPixelSize(resourceId);
    }

    /**
     * Measuring here also updates the shared static baseline.
     */
    public static boolean isKeyboardVisible(@NonNull Activity activity) {
        return getKeyboardHeight(activity.getWindow()) > 0;
    }

    private static int getStatusBarHeight() {
        Resources appRes = Utils.getApp().getResources();
        int resourceId = appRes.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns 0 when the status bar dimension resource is not found, and the keyboard
        // threshold then counts only the navigation bar.
        return resourceId == 0 ? 0 : appRes.getDimensionPixelSize(resourceId);
    }

    public static void registerListener(@NonNull Activity activity, @NonNull SoftInputListener listener) {
        Window window = activity.getWindow();
        SoftInputHelper.attachListener(window, listener);
    }

    public interface SoftInputListener {
        /**
         * Receives the new height, which is 0 when the keyboard is judged hidden.
         */
        void onSoftInputChanged(int height);
    }
}
