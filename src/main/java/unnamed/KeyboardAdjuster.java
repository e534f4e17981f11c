/*
 * Resizes an activity's root content view so that it ends above the soft keyboard. The constructor
 * takes the first child of android.R.id.content and registers a global layout listener on it. On
 * each layout pass, adjustForKeyboard compares the visible window height with the last one seen;
 * only when it changed does it rewrite the child's layout height and request a new layout. detach
 * removes the listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 重写键盘弹出收起行为，防止键盘遮挡输入框的问题。
 */
public class KeyboardAdjuster {
    private final FrameLayout contentLayout;
    private View contentChild;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams childLayoutParams;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * The activity's content must already be set, because the first child of the content frame is
     * used at once; with no child, the listener registration fails straight away.
     */
    public KeyboardAdjuster(Activity activity) {
        contentLayout = activity.findViewById(android.R.id.content);
        this.contentChild = contentLayout.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long startMillis = System.currentTimeMillis();
                adjustLayout(KeyboardAdjuster.this);
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 1714359519221L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The cast matches the child's parent, the content FrameLayout. This same params object is
        // edited in place on every adjustment.
        childLayoutParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    public static void adjustLayout(KeyboardAdjuster adjuster) {
        long startMillis = System.currentTimeMillis();
        adjuster.adjustForKeyboard();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1714359519221L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int getVisibleHeight() {
        long startMillis = System.currentTimeMillis();
        Rect r = new Rect();
        contentChild.getWindowVisibleDisplayFrame(r);
        // This is the height of the window area visible on screen, so it shrinks when the keyboard
        // covers part of the window.
        int visibleHeight = r.bottom - r.top;
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1714359519221L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return visibleHeight;
    }

    private void adjustForKeyboard() {
        long startMillis = System.currentTimeMillis();
        int visibleHeight = getVisibleHeight();
        // lastVisibleHeight starts at 0, so the first pass always adjusts. Later passes with an
        // unchanged height do nothing, which also stops the requestLayout below from triggering
        // endless rework.
        if (visibleHeight != lastVisibleHeight) {
            int usableHeightSansKeyboard = contentLayout.getMeasuredHeight();
            int keyboardHeight = usableHeightSansKeyboard - visibleHeight;
            // A drop of more than a quarter of the container height counts as the keyboard being
            // shown. With 2000 measured and 1200 visible, 800 > 500 gives a height of 1200, plus
            // the status bar height on API 19 and up. With 1950 visible, 50 is below 500, so the
            // full 2000 is restored.
            if (keyboardHeight > (usableHeightSansKeyboard / 4)) {
                if (Build.VERSION.SDK_INT >= 19) {
                    childLayoutParams.height = usableHeightSansKeyboard - keyboardHeight + StatusBarHelper.getStatusBarHeight(contentLayout.getResources());
                } else {
                    childLayoutParams.height = usableHeightSansKeyboard - keyboardHeight;
                }
            } else {
                childLayoutParams.height = usableHeightSansKeyboard;
            }
            // Changing the height field of existing params does not schedule a layout by itself,
            // so the layout is requested here.
            contentChild.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1714359519221L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void detach() {
        long startMillis = System.currentTimeMillis();
        // A second call finds layoutListener null and does nothing. After detaching, this object
        // has no way to register the listener again.
        if (null != layoutListener && null != contentChild) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1714359519221L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
