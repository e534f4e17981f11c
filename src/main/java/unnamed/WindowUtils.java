/*
 * Adjusts activity windows for edge-to-edge display. applyImmersive first lets the window extend
 * into the display cutout on API 28 and above, then runs the legacy status-bar step. That step
 * acts only on API 26 or 27 devices whose Build.BRAND matches a decoded value and whose system
 * property, read by reflection, matches another. There it calls a Window method found by
 * reflection, passing flag bits. The status-bar height comes from DeviceUtils2 once and is cached
 * in a static field.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 窗口LayoutParams工具类
 */
public class WindowUtils {
    public static final int FLAG_LAYOUT_FULLSCREEN = 0x00000400;
    public static final int FLAG_LAYOUT_STABLE = 0x00000100;
    public static final int FLAG_HIDE_NAVIGATION = 0x00000200;

    /**
     * -1 marks "not yet read". The cached value is static, so it is shared by every activity for
     * the rest of the process.
     */
    private static int statusBarHeight = -1;

    public static void applyImmersive(Activity activity) {
        enableCutoutForActivity(activity);

        applyStatusBarMode(activity);
    }

    public static void applyLegacyStatusBarMode(Window window) {
        // All three conditions must hold: an SDK level of exactly 26 or 27, and a brand string
        // that equals the decoded value exactly, case included.
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1)
                && Build.BRAND.equals(
                StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            String propertyValue = getSystemProperty(StringDecoder.decode(new byte[] {},
                    new byte[] {}), StringDecoder.decode(new byte[] {},
                    new byte[] {}));

            if (propertyValue.equals(StringDecoder.decode(new byte[] {},
                    new byte[] {}))) {
                try {
                    Method method =
                            Window.class.getMethod(StringDecoder.decode(new byte[] {},
                                    new byte[] {}), int.class);
                    // The flags are ORed into one argument: 0x100 | 0x200 = 0x300. A reflection
                    // failure is printed and ignored, leaving the window unchanged.
                    method.invoke(window, FLAG_LAYOUT_STABLE | FLAG_HIDE_NAVIGATION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null activity returns 0 without caching, so a later call with a real activity still reads
     * the height.
     */
    public static int getStatusBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }

        if (statusBarHeight == -1) {
            statusBarHeight = DeviceUtils2.getStatusBarHeight(activity);
        }
        return statusBarHeight;
    }

    public static boolean hasNotch(Activity activity) {
        return DeviceUtils2.hasNotch(activity);
    }

    /**
     * Returns defaultValue if class lookup, method lookup or the call fails. invoke gets the Class
     * object as receiver, which Java ignores when the method is static.
     */
    private static String getSystemProperty(String propName, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> clazz = Class.forName(
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            Method get = clazz.getMethod(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    String.class, String.class);
            value = (String) get.invoke(clazz, propName, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void enableCutoutForActivity(Activity activity) {
        enableCutoutMode(activity.getWindow());
    }

    /**
     * setAttributes is needed because changing the LayoutParams returned by getAttributes does not
     * by itself update the window. Below API 28 the method does nothing.
     */
    public static void enableCutoutMode(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }

    /**
     * Despite the name, this only forwards the activity's window to applyLegacyStatusBarMode, as
     * applyStatusBarModeToWindow does for a window passed in directly.
     */
    public static void applyStatusBarMode(Activity activity) {
        applyLegacyStatusBarMode(activity.getWindow());
    }

    public static void applyStatusBarModeToWindow(Window window) {
        applyLegacyStatusBarMode(window);
    }
}
