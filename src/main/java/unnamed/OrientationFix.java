package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;

/**
 * Android 8.0 throws "Only fullscreen opaque activities can request orientation" for a translucent activity with a
 * fixed orientation: on that release the fixed orientation is dropped before onCreate.
 */
public final class OrientationFix {
    private OrientationFix() {
    }

    public static void fixOrientationForOreo(Activity activity) {
        // Only API 26: 8.1 (API 27) no longer throws, so it keeps the fixed orientation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            // On 8.0 the system then picks the orientation.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
}
