/*
 * Caches the status-bar height in one static field, worked out on first need from the window's
 * visible frame or, failing that, a dimension resource. Other helpers apply that height to views
 * as a margin, padding or height. Other helpers toggle the light-status-bar flag on M and above
 * and set the bar's color or transparency. Lollipop and above use the Window API, while KitKat
 * uses StatusBarTintHelper.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

public class StatusBarUtils {

    /**
     * A value of 0 or less means the height is not known yet. Once it is positive it is never
     * recomputed, so the first activity measured sets it for all later callers.
     */
    private static int statusBarHeight;


    /**
     * 设置view的topMargin为statusBar的高度
     */
    public static void setStatusBarMargin(Activity activity) {
        if (activity == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        // The first child of the content view gets the margin. The cast assumes FrameLayout
        // params, and the margin is assigned, not added, so repeated calls do not stack.
        View decorView = activity.findViewById(android.R.id.content);
        if (decorView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) decorView;
            View realDecorView = vg.getChildAt(0);
            if (realDecorView != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) realDecorView.getLayoutParams();
                lp.topMargin = statusBarHeight;
                realDecorView.setLayoutParams(lp);
            }
        }
    }

    public static void setLightStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // OR-ing keeps the other visibility flags and adds only the light flag, which asks for
            // dark status-bar icons.
            int vis = decorView.getSystemUiVisibility();
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(vis);
        }
    }

    public static boolean isLightStatusBar(Activity activity) {
        if (activity == null) {
            return false;
        }
        // True only on M or later with the light flag set; older versions always return false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }

    public static int getStatusBarHeight(Activity activity) {
        // Initialization is lazy. If it still leaves 0, for example because the window has not
        // been laid out, the next call tries again.
        if (statusBarHeight <= 0) {
            initStatusBarHeight(activity);
        }
        return statusBarHeight;
    }

    /**
     * 设置margin为statusBar的高度
     */
    @SuppressWarnings(value = "unchecked")
    public static <T extends ViewGroup.MarginLayoutParams> void setViewTopMargin(Activity activity, View v) {
        if (activity == null) {
            return;
        }
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            // The cast is unchecked. A null or incompatible LayoutParams throws, and the exception
            // is caught and printed. The new margin is set on the existing params object, and
            // setLayoutParams is not called.
            T lp = (T) v.getLayoutParams();
            lp.topMargin = statusBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置高度值，将view的高度设为传入的高度与statusBar的高度之和
     */
    public static void addStatusBarHeight(Activity activity, View v, int height) {
        if (activity == null) {
            return;
        }
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            // The given height is added to the bar height, for example 72 + 100 = 172 px.
            lp.height = statusBarHeight + height;
            v.setLayoutParams(lp);
            v.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initStatusBarHeight(Activity activity) {
        if (activity == null) {
            return;
        }
        if (statusBarHeight > 0) {
            return;
        }
        Rect frame = new Rect();
        // frame.top is the window's visible top edge, which is the status-bar height once the
        // window is laid out.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusBarHeight = frame.top;
        if (statusBarHeight <= 0) {
            Resources r = activity.getResources();
            // Fallback used when frame.top is still 0 or less: the height is read from a resource
            // looked up by three decoded strings (name, type and package).
            int resourceId = r.getIdentifier(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
            statusBarHeight = r.getDimensionPixelSize(resourceId);
        }
    }


    public static void clearLightStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            // Clears only the light flag and leaves all other visibility bits as they were.
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(vis);
        }
    }


    /**
     * 重置view的高度为StatusBar的高度值
     */
    public static void setViewHeightToStatusBar(Activity activity, View v) {
        // Passing 0 makes the view exactly as tall as the status bar.
        addStatusBarHeight(activity, v, 0);
    }


    public static void setStatusBarColor2(Activity activity, @ColorInt int color) {
        if (activity == null) {
            return;
        }
        // Below KitKat the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.setStatusBarColor(color);
            } else {
                try {
                    // On KitKat the color is drawn by a tint helper instead of the Window API; any
                    // failure there is printed and ignored.
                    StatusBarTintHelper helper = new StatusBarTintHelper(activity);
                    helper.setStatusBarTintEnabled(true);
                    helper.setStatusBarTintColor(color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public static void setTransparentStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                // 取消设置透明状态栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // This assignment replaces every visibility flag, so any light-status flag set
                // earlier is cleared here.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // 设置状态栏颜色
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                try {
                    // On KitKat, transparency means turning the tint helper off.
                    new StatusBarTintHelper(activity).setStatusBarTintEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void setStatusBarStyle(Activity activity, final boolean isDarkStatusBar, int lightStatusBarColor, int darkStatusBarColor) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 取消设置透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Replacing the flags first means the light flag is present afterwards only if the
            // branch below sets it again.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The light flag exists only from API 23. lightStatusBarColor is used there, with dark
            // icons when isDarkStatusBar is true. Lollipop and Lollipop MR1 get
            // darkStatusBarColor.
            if (Build.VERSION.SDK_INT >= 23) {
                // 设置状态栏颜色
                window.setStatusBarColor(lightStatusBarColor);
                if (isDarkStatusBar) {
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(darkStatusBarColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat the bar is made translucent and tinted with darkStatusBarColor; failures
            // are silently ignored.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                StatusBarTintHelper statusBarHelper = new StatusBarTintHelper(activity);
                statusBarHelper.setStatusBarTintEnabled(true);
                statusBarHelper.setTintColor(darkStatusBarColor);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * 从view的topMargin中减去statusBar的高度
     */
    public static void removeStatusBarMargin(Activity activity) {
        if (activity == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        View decorView = activity.findViewById(android.R.id.content);
        if (decorView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) decorView;
            View realDecorView = vg.getChildAt(0);
            if (realDecorView != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) realDecorView.getLayoutParams();
                // Subtracts only when the margin can hold the bar height. With a height of 72, a
                // margin of 72 becomes 0, while a margin of 60 is left unchanged.
                if (lp != null && lp.topMargin >= statusBarHeight) {
                    lp.topMargin -= statusBarHeight;
                    realDecorView.setLayoutParams(lp);
                }
            }
        }
    }

    /**
     * 设置view的padding为statusBar的高度
     */
    public static void setStatusBarPadding(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            // The top padding is replaced by the bar height, not added to, while the other three
            // sides keep their current values.
            view.setPadding(view.getPaddingLeft(), statusBarHeight,
                    view.getPaddingRight(), view.getPaddingBottom());
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
