/*
 * Converts dp to px and back with the system display density, read once at class load; density
 * stays 1.0 if no system Resources exist.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 获取密度相关信息
 */
public class DensityUtils {

    private static float density = 1.0f;

    static {
        Resources resources = Resources.getSystem();
        if (null != resources) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            density = displayMetrics.density;
        }
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds positive values to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5, so 28 px.
        return (int) (dp * density + 0.5f);
    }

    public static int pxToDp(float px) {
        return (int) (px / density + 0.5f);
    }
}
