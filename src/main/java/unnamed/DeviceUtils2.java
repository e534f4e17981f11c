package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/** Screen facts of the device for the window helpers (WindowUtils): status bar height and the display cutout. */
public final class DeviceUtils2 {

    private DeviceUtils2() {
    }

    public static int getStatusBarHeight(Activity activity) {
        return DeviceUtils.getStatusBarHeight(activity);
    }

    /** True when the window reports a display cutout (notch); only known from Android 9 on. */
    public static boolean hasNotch(Activity activity) {
        // The display cutout API exists only from Android 9, so earlier versions and a null
        // activity give false.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // Root insets are null while the decor view is not attached, so a call before the window
        // shows gives false.
        WindowInsets insets = decor.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /** True when the view's window reports a display cutout (notch); DisplayUtils2 takes it as the notch flag. */
    public static boolean isNavigationBarVisibleForView(View view) {
        // False before Android 9, for a null view, or while the view is not attached.
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = view.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /** The notch size {width, height} the vendor's system reports (HwNotchSizeUtil); {0, 0} where there is none. */
    public static int[] getNavigationBarSize(Context context) {
        try {
            Class<?> util = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // Reflection on a vendor class. Where it is missing or the call fails, the catch gives
            // {0, 0}. The method is static, so the invoke target is ignored.
            return (int[]) util.getMethod("getNotchSize").invoke(util);
        } catch (Exception e) {
            return new int[]{0, 0};
        }
    }
}
