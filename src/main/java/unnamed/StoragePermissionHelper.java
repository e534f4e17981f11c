/*
 * Runs a check, explain, request flow for two permission groups on behalf of a
 * MustCheckPermissionActivity and routes the system's answer back to that activity's callbacks.
 * Each group has its own permission array and request code; requestStoragePermission and
 * requestPhoneStatePermission start a flow, and onRequestPermissionsResult matches the request
 * code to pick which group's granted, denied or never-ask-again callback fires. When a rationale
 * is needed, the activity receives a rationale object that either repeats the request or reports
 * denial. No per-call state is kept, so a result is tied to its request only by the code.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.basis.permission.MustCheckPermissionActivity;

import java.lang.ref.WeakReference;

/**
 * MustCheckPermissionActivity 的存储权限 + 不含读取电话状态的存储权限委托。
 * <p>
 * 职责：
 * <ul>
 *   <li>检查并申请存储权限（{@link #requestStoragePermission}）</li>
 *   <li>检查并申请不含读取电话状态的存储权限（{@link #requestPhoneStatePermission}）</li>
 *   <li>分发权限申请结果回调</li>
 * </ul>
 */
public final class StoragePermissionHelper {

    private StoragePermissionHelper() {}

    /**
     * Each group's request code is how onRequestPermissionsResult tells the two flows apart, so
     * the two codes must stay distinct.
     */
    private static final int STORAGE_REQUEST_CODE = 0;
    private static final int PHONE_STATE_REQUEST_CODE = 1;

    private static final String[] STORAGE_PERMISSIONS = {};

    private static final String[] PHONE_STATE_PERMISSIONS = {};

    /**
     * 获取存储权限列表。
     *
     *
     * @return 权限数组
     */
    public static String[] getStoragePermissions() {
        // Returns the shared array itself, so a caller that modifies it changes what every later
        // check and request in this class uses.
        return STORAGE_PERMISSIONS;
    }

    /**
     * 获取不含读取电话状态的存储权限列表。
     *
     *
     * @return 权限数组
     */
    public static String[] getPhoneStatePermissions() {
        return PHONE_STATE_PERMISSIONS;
    }

    /**
     * 检查并申请存储权限。
     *
     * 1. 已授权 → 回调 {@code checkStorageNeedPermission()}
     * 2. 需要说明 → 回调 {@code onStorageShowRationale()}
     * 3. 其他 → 直接申请
     *
     *
     * @param activity 宿主 Activity
     */
    public static void requestStoragePermission(@NonNull final MustCheckPermissionActivity activity) {
        // Checked in order: already granted skips any prompt, then a rationale is offered, and
        // only otherwise is the system dialog shown.
        if (PermissionChecker.hasPermissions(activity, STORAGE_PERMISSIONS)) {
            activity.checkStorageNeedPermission();
        } else if (PermissionChecker.shouldShowRationale(activity, STORAGE_PERMISSIONS)) {
            activity.onStorageShowRationale(new StorageRationale(activity));
        } else {
            // The outcome arrives later through the activity's onRequestPermissionsResult with
            // STORAGE_REQUEST_CODE, which has to be forwarded to this helper to reach the
            // callbacks.
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }
    }

    /**
     * 检查并申请不含读取电话状态的存储权限。
     *
     * 1. 已授权 → 回调 {@code checkStorageNotPhoneStateNeedPermission()}
     * 2. 需要说明 → 回调 {@code onStorageNotPhoneStateShowRationale()}
     * 3. 其他 → 直接申请
     *
     *
     * @param activity 宿主 Activity
     */
    public static void requestPhoneStatePermission(@NonNull final MustCheckPermissionActivity activity) {
        // Same three-step order as the storage flow, using the phone-state array, request code and
        // callbacks.
        if (PermissionChecker.hasPermissions(activity, PHONE_STATE_PERMISSIONS)) {
            activity.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionChecker.shouldShowRationale(activity, PHONE_STATE_PERMISSIONS)) {
            activity.onStorageNotPhoneStateShowRationale(new PhoneStateRationale(activity));
        } else {
            ActivityCompat.requestPermissions(activity, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }
    }

    /**
     * 处理权限申请结果。
     *
     *
     * @param activity    宿主 Activity
     * @param requestCode 权限请求码
     * @param grantResults 授权结果
     */
    public static void onRequestPermissionsResult(@NonNull final MustCheckPermissionActivity activity,
                                                  int requestCode,
                                                  int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                // A refusal for which shouldShowRationale now returns false is reported as
                // never-ask-again; a refusal that still allows a rationale is reported as a plain
                // denial.
                if (PermissionChecker.allGranted(grantResults)) {
                    activity.checkStorageNeedPermission();
                } else if (!PermissionChecker.shouldShowRationale(activity, STORAGE_PERMISSIONS)) {
                    activity.onStorageNeverAskAgain();
                } else {
                    activity.onStorageDenied();
                }
                break;
            case PHONE_STATE_REQUEST_CODE:
                if (PermissionChecker.allGranted(grantResults)) {
                    activity.checkStorageNotPhoneStateNeedPermission();
                } else if (!PermissionChecker.shouldShowRationale(activity, PHONE_STATE_PERMISSIONS)) {
                    activity.onStorageNotPhoneStateNeverAskAgain();
                } else {
                    activity.onStorageNotPhoneStateDenied();
                }
                break;
            // Request codes other than 0 and 1 are ignored, so the activity can pass every
            // permission result here.
            default:
                break;
        }
    }

    // ==================== 内部权限说明实现 ====================

    /**
     * 存储权限说明。
     */
    public static final class StorageRationale implements RationaleRequest {
        /**
         * Held weakly so a pending rationale does not keep a finished activity alive; once the
         * activity is collected, proceed and cancel do nothing.
         */
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        /**
         * Private, so only this helper creates rationales, always for the activity it is currently
         * checking.
         */
        private StorageRationale(@NonNull MustCheckPermissionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (null == activity) return;
            // Re-issues the same request code, so the answer comes back through
            // onRequestPermissionsResult exactly like a direct request.
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (null == activity) return;
            // Declining the rationale reports a plain denial without showing the system dialog,
            // never the never-ask-again callback.
            activity.onStorageDenied();
        }
    }

    /**
     * 不含读取电话状态的存储权限说明。
     */
    public static final class PhoneStateRationale implements RationaleRequest {
        /**
         * Mirrors StorageRationale for the phone-state group, its request code and its denial
         * callback.
         */
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private PhoneStateRationale(@NonNull MustCheckPermissionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (null == activity) return;
            ActivityCompat.requestPermissions(activity, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (null == activity) return;
            activity.onStorageNotPhoneStateDenied();
        }
    }
}
