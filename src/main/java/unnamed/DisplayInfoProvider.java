/*
 * Formats the screen of the given Resources as width, height and density through one shared
 * instance, reading DisplayMetrics on every call so the result follows the current configuration.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Describes the screen for device reports: "width*height*densityDpi". */
public final class DisplayInfoProvider {
    private static final DisplayInfoProvider INSTANCE = new DisplayInfoProvider();

    private DisplayInfoProvider() {
    }

    public static DisplayInfoProvider getInstance() {
        return INSTANCE;
    }

    public String getDisplayInfo(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // A 1080 by 2340 screen at 440 dpi gives "1080*2340*440".
        return metrics.widthPixels + "*" + metrics.heightPixels + "*" + metrics.densityDpi;
    }
}
