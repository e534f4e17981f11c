/*
 * Runs the runtime-permission flow for an activity along two parallel tracks, each with its own
 * permission array and request code. A request method first checks whether every permission is
 * already held. If not, it checks whether a rationale should be shown and, if so, gives the
 * activity a RationaleRequest; otherwise it asks the system directly. The activity must forward
 * the system result to onRequestPermissionsResult, which maps the request code back to its track
 * and calls the matching granted, denied or never-ask-again callback. RationaleRequest objects
 * hold the activity only weakly, so an activity that has been collected receives no callback.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.idiom.permission.IdiomCheckPermissionActivity;

import java.lang.ref.WeakReference;

/**
 * 权限申请以及回调工具类
 */
public final class PermissionHelper2 {
    /**
     * Request codes are how a system result is matched to its track, so the two must stay
     * distinct.
     */
    private static final int REQUEST_STORAGE_CODE = 0;
    private static final int REQUEST_PHONE_STATE_CODE = 1;

    /**
     * READ_PHONE_STATE plus both storage permissions; the other array holds only the two storage
     * permissions.
     */
    private static final String[] STORAGE_PERMISSIONS = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE};

    private static final String[] PHONE_STATE_PERMISSIONS = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermissionHelper2() {
    }

    /**
     * Returns the shared array itself, so a caller that writes into it changes what later requests
     * ask for.
     */
    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static void requestStoragePermissions(@NonNull IdiomCheckPermissionActivity target) {
        final String[] permissions = STORAGE_PERMISSIONS;
        // Checked first, so a set that is already granted goes straight to the callback without
        // any dialog.
        if (PermissionChecker.hasPermissions(target, permissions)) {
            // 已获得权限
            target.checkStorageNeedPermission();
        } else if (PermissionChecker.shouldShowRationale(target, permissions)) {
            // 需要向用户说明原因
            target.onStorageShowRationale(new StoragePermissionRequest(target));
        } else {
            // 直接申请权限
            ActivityCompat.requestPermissions(target, permissions, REQUEST_STORAGE_CODE);
        }
    }

    /**
     * Same three-way flow as the storage track, but with the other array, code and callbacks.
     */
    public static void requestPhoneStatePermissions(@NonNull IdiomCheckPermissionActivity target) {
        final String[] permissions = PHONE_STATE_PERMISSIONS;
        if (PermissionChecker.hasPermissions(target, permissions)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionChecker.shouldShowRationale(target, permissions)) {
            target.onStorageNotPhoneStateShowRationale(new PhoneStatePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, permissions, REQUEST_PHONE_STATE_CODE);
        }
    }

    public static String[] getPhoneStatePermissions() {
        return PHONE_STATE_PERMISSIONS;
    }


    /**
     * After a denial, a false shouldShowRationale means the user chose not to be asked again,
     * which leads to the never-ask-again callback; true means an ordinary denial.
     */
    public static void onRequestPermissionsResult(@NonNull IdiomCheckPermissionActivity target,
                                                  int requestCode,
                                                  int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_CODE:
                if (PermissionChecker.isAllGranted(grantResults)) {
                    target.checkStorageNeedPermission();
                } else {
                    if (!PermissionChecker.shouldShowRationale(target, STORAGE_PERMISSIONS)) {
                        target.onStorageNeverAskAgain();
                    } else {
                        target.onStorageDenied();
                    }
                }
                break;
            case REQUEST_PHONE_STATE_CODE:
                if (PermissionChecker.isAllGranted(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!PermissionChecker.shouldShowRationale(target, PHONE_STATE_PERMISSIONS)) {
                        target.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        target.onStorageNotPhoneStateDenied();
                    }
                }
                break;
            // Codes from other requests in the activity are ignored.
            default:
                break;
        }
    }

    /**
     * Given to the activity while a rationale is shown: proceed repeats the system request with
     * the same code, and cancel reports an ordinary denial.
     */
    public static final class StoragePermissionRequest implements RationaleRequest {
        /**
         * Weak, so a pending rationale does not keep the activity alive.
         */
        private final WeakReference<IdiomCheckPermissionActivity> activityRef;

        private StoragePermissionRequest(@NonNull IdiomCheckPermissionActivity target) {
            activityRef = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            IdiomCheckPermissionActivity activity = activityRef.get();
            // Once the activity has been collected, proceed and cancel both return without doing
            // anything.
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, getStoragePermissions(), REQUEST_STORAGE_CODE);
        }

        @Override
        public void cancel() {
            IdiomCheckPermissionActivity activity = activityRef.get();
            if (activity == null) return;

            activity.onStorageDenied();
        }
    }

    /**
     * Mirror of StoragePermissionRequest for the second track, using its own array, request code
     * and denial callback.
     */
    public static final class PhoneStatePermissionRequest implements RationaleRequest {
        private final WeakReference<IdiomCheckPermissionActivity> activityRef;

        private PhoneStatePermissionRequest(@NonNull IdiomCheckPermissionActivity target) {
            activityRef = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            IdiomCheckPermissionActivity activity = activityRef.get();
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, getPhoneStatePermissions(), REQUEST_PHONE_STATE_CODE);
        }

        @Override
        public void cancel() {
            IdiomCheckPermissionActivity activity = activityRef.get();
            if (activity == null) return;

            activity.onStorageNotPhoneStateDenied();
        }
    }

}
