/*
 * Changes status bar appearance through three routes: Activity methods found by reflection, an int
 * field on WindowManager.LayoutParams, and the light-status-bar bit of the decor view's system UI
 * visibility. The static block resolves these members once by decoded name. Any lookup that fails
 * leaves its member null, or the flag 0, and every later use checks for that first.
 * setStatusBarStyle is the main entry: it prefers the reflective Activity method and otherwise
 * decides dark versus light from the color's luminance.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 窗口标志设置工具类
 */
public class WindowFlagHelper {

    private static Method setStatusBarMethod;
    private static Method setDarkModeMethod;

    private static Field layoutFlagsField;
    /**
     * Stays 0 if the lookup fails. OR-ing or clearing 0 then changes nothing, so setLightSystemUi
     * becomes a no-op.
     */
    private static int lightStatusBarFlag;

    static {
        // Each lookup has its own try, so one missing member does not stop the others from
        // resolving.
        try {
            setStatusBarMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), Integer.TYPE);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            setDarkModeMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), Boolean.TYPE);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            layoutFlagsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        try {
            // getInt(null) reads a static field, so this is the value of a View constant.
            lightStatusBarFlag = View.class.getField(StringDecoder.decode(new byte[]{}
                    , new byte[]{})).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取颜色亮度 (return 0...255), 纯黑色为 0, 纯白色为 255
     */
    public static int getColorLuminance(int color) {
        // Weights are 38 for red, 75 for green and 15 for blue. They sum to 128, and >>7 divides
        // by 128. White 0xFFFFFF gives 128*255>>7 = 255, black gives 0, and the alpha byte is
        // masked out.
        return (75 * ((0xFF00 & color) >> 8) + 38 * ((16711680 & color) >> 16) + 15 * (
                color & 0xFF)) >> 7;
    }

    /**
     * 判断颜色亮度是否低于指定值
     */
    public static boolean isLuminanceBelow(int color, int threshold) {
        return getColorLuminance(color) < threshold;
    }

    /**
     * 安全地设置私有窗口标志
     */
    private static boolean setPrivateFlag(WindowManager.LayoutParams pm,
                                          String key, boolean on) {
        // Reads the int in the field named by key and uses it as a bit mask. It then sets or
        // clears those bits in a second, decoded-name field. It writes back and returns true only
        // when the value actually changed, and any failure is printed and yields false. Only the
        // passed LayoutParams object is modified; setAttributes is not called.
        boolean changed = false;
        Class<?> pmClz = pm.getClass();

        try {
            Field declaredField = pmClz.getDeclaredField(key);
            declaredField.setAccessible(true);
            int newFlags = declaredField.getInt(pm);

            Field tbProflags = pm.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
            tbProflags.setAccessible(true);
            int oldsysuiFlags = tbProflags.getInt(pm);

            int sysuiFlags = on ? (oldsysuiFlags | newFlags)
                    : (oldsysuiFlags & (~newFlags));

            if (oldsysuiFlags != sysuiFlags) {
                tbProflags.setInt(pm, sysuiFlags);
                changed = true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return changed;
    }

    /**
     * 兼容方式设置深色模式
     */
    private static void setDarkModeCompat(Activity activity, boolean dark, boolean statusBarFallback) {
        // The reflective Activity method takes priority. The window-based fallback runs only when
        // that method is missing and statusBarFallback is true.
        if (null != setDarkModeMethod) {
            try {
                setDarkModeMethod.invoke(activity, dark);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (statusBarFallback) {
            setLightStatusBar(activity.getWindow(), dark);
        }
    }

    /**
     * 设置状态栏标志
     */
    public static void setStatusBarFlags(Window w, int statusBarColor) {
        // Writes the color into the reflected layout field, then on API 23 and above always sets
        // the light-status-bar bit, whatever the color. Exceptions from either step are printed
        // and swallowed.
        try {
            setWindowFlags(w, statusBarColor);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                View decor = w.getDecorView();
                setLightSystemUi(decor, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置浅色系统UI
     */
    private static void setLightSystemUi(View decor, boolean dark) {
        // The new value is compared with the current one so setSystemUiVisibility runs only on a
        // real change.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= lightStatusBarFlag;
        } else {
            flags &= ~lightStatusBarFlag;
        }

        if (flags != decor.getSystemUiVisibility()) {
            decor.setSystemUiVisibility(flags);
        }
    }

    /**
     * 设置窗口标志
     */
    private static void setWindowFlags(Window w, int statusBarColor) {
        WindowManager.LayoutParams mParams = w.getAttributes();
        // Does nothing when the field was not found. Otherwise it writes and reapplies the
        // attributes through setAttributes only when the stored value differs.
        if (layoutFlagsField != null) {
            try {
                int oldflags = layoutFlagsField.getInt(mParams);
                if (oldflags != statusBarColor) {
                    layoutFlagsField.set(mParams, statusBarColor);
                    w.setAttributes(mParams);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置浅色状态栏
     */
    public static void setLightStatusBar(Window window, boolean dark) {

        // Below API 23 the private LayoutParams flag path is used. From 23 on, the decor view bit
        // is set instead, and the reflected field is reset to 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            setPrivateFlag(window.getAttributes(),
                    StringDecoder.decode(new byte[]{}
                            , new byte[]{}), dark);
        } else {
            View decorView = window.getDecorView();

            if (null != decorView) {
                setLightSystemUi(decorView, dark);

                int statusBarColor = 0;
                setWindowFlags(window, statusBarColor);
            }
        }
    }

    /**
     * 深色状态栏
     */
    public static void setDarkStatusBar(Activity activity, boolean dark) {
        setDarkModeCompat(activity, dark, true);
    }

    /**
     * 设置状态栏样式
     */
    public static void setStatusBarStyle(Activity activity, int color) {
        // When the Activity method is missing, the color is classed as dark if its luminance is
        // below 50. For example, 0x202020 gives 32 (dark) and 0x808080 gives 128 (not dark). The
        // window fallback in setDarkModeCompat is allowed only for dark colors, and the color is
        // then written through setStatusBarFlags. Without the layout field, setDarkStatusBar is
        // used, and its fallback is always enabled.
        if (null != setStatusBarMethod) {
            try {
                setStatusBarMethod.invoke(activity, color);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {

            boolean targetIsDark = isLuminanceBelow(color, 50);

            if (null != layoutFlagsField) {
                setDarkModeCompat(activity, targetIsDark, targetIsDark);
                setStatusBarFlags(activity.getWindow(), color);
            } else {
                setDarkStatusBar(activity, targetIsDark);
            }
        }
    }
}
