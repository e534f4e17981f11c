package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Runtime-permission checks used by the permission dispatchers. */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    /** True when every given permission is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        // With no permissions given the answer is true: nothing is missing.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when the system asks to explain any of the permissions before asking again. */
    public static boolean shouldShowRationale(Activity activity, String... permissions) {
        // Also false before the first request and after "don't ask again", so false alone cannot
        // tell those apart; no permissions given means false.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /** True when the result holds at least one entry and all are granted. */
    public static boolean isAllGranted(int[] grantResults) {
        // Empty results come from an interrupted request, so they count as not granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean allGranted(int[] grantResults) {
        return isAllGranted(grantResults);
    }
}
