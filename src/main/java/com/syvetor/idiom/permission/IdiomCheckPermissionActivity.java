/*
 * Shows a permission statement screen, asks for storage permission (plus phone-state permission on
 * older Android with a non-default config) and passes the outcome to a caller. Callers check
 * needRequestPermission, then call requestPermission, which stores the callback in a static field
 * and launches this activity. onCreate either exits at once after a recent denial or fills in the
 * statement texts and starts the request. The permission library routes results to the annotated
 * grant, denial, never-ask-again and rationale methods, which report phases and end in
 * allowAndFinish or rejectAndFinish, where the stored callback runs. A saved denial time blocks
 * new requests for one day.
 */
package com.syvetor.idiom.permission;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.idiom.R;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

import unnamed.AppConfig;
import unnamed.AppHelper;
import unnamed.PermissionHelper2;
import unnamed.OrientationFix;
import unnamed.PermissionChecker;
import unnamed.RationaleRequest;
import unnamed.ReportingHelper;
import unnamed.SharedPrefsHelper;
import unnamed.StringDecoder;

@RuntimePermissions
public class IdiomCheckPermissionActivity extends AppCompatActivity {
    /**
     * Static so the launching code and the activity instance share it; each requestPermission call
     * overwrites it and nothing clears it after finishing, so it must be set before the activity
     * starts.
     */
    public static IdiomPermissionCallback mIdiomPermissionCallback;

    /**
     * Compares the stored denial time with now against 24 × 60 × 60 × 1000 = 86,400,000 ms; a
     * denial saved three hours ago gives 10,800,000 < 86,400,000, so true. With nothing stored the
     * default 0 makes the difference the whole epoch time, so false.
     */
    private static boolean hasDenied() {
        SharedPrefsHelper sharedPreferences = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        long lastRequestPermissionDaysTime = sharedPreferences
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);

        // 拒绝后一天内不再申请
        return System.currentTimeMillis() - lastRequestPermissionDaysTime < 24 * 60 * 60 * 1000L;
    }

    /**
     * Checks two permissions when phone state is not needed and three otherwise; true only when
     * every listed permission is granted.
     */
    public static boolean hasPermission(Context context) {
        // 不需要读取手机信息权限时只检查存储权限
        if (isNotNeedImeiPermission()) {
            return PermissionChecker.hasPermissions(context,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    , StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        return PermissionChecker.hasPermissions(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
    }

    /**
     * True on Android Q (API 29) and later, or whenever AppConfig has no non-default value; API 28
     * with a non-default value gives !(true && true) = false, so phone state is requested too.
     */
    private static boolean isNotNeedImeiPermission() {
        boolean isNot = !(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                AppConfig.getInstance().hasNonDefaultValue());
        if (isNot) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return isNot;
    }

    /**
     * Asks only when something is missing and no denial falls inside the one-day window.
     */
    public static boolean needRequestPermission(Context context) {
        return !hasPermission(context) && !hasDenied();
    }

    /**
     * The callback is stored before the start because the activity reads the static field when the
     * result arrives; the intent is built from the application context.
     */
    public static void requestPermission(IdiomPermissionCallback idiomPermissionCallback) {
        IdiomCheckPermissionActivity.mIdiomPermissionCallback = idiomPermissionCallback;

        Intent intent = new Intent(AppHelper.getApplication(), IdiomCheckPermissionActivity.class);
        ActivityUtils.startActivity(intent);
    }

    /** The form the main business service calls: the result as one boolean. */
    public static void requestPermission(final unnamed.Callback2<Boolean> callback) {
        requestPermission(new IdiomPermissionCallback() {
            @Override
            public void onPermissionGranted() {
                callback.onResult(true);
            }

            @Override
            public void onPermissionRejected() {
                callback.onResult(false);
            }
        });
    }

    /**
     * Writes the current time under the key hasDenied reads, starting the one-day cooldown; saved
     * with commitAsync.
     */
    private static void saveDenied() {
        SharedPrefsHelper sharedPreferences = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        sharedPreferences.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        sharedPreferences.commitAsync();
    }

    /**
     * finish runs first, so phase three is reported before the callback fires; with no stored
     * callback the screen just closes.
     */
    public void allowAndFinish() {
        finish();
        if (mIdiomPermissionCallback != null) {
            mIdiomPermissionCallback.onPermissionGranted();
        }
    }

    /**
     * Grant path for the three-permission request, so both storage and phone state are reported as
     * granted.
     */
    @NeedsPermission({READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE})
    public void checkStorageNeedPermission() {
        ReportingHelper.reportPhaseTwoEleven(true);
        ReportingHelper.reportPhaseTwoTwentyOne(true);
        allowAndFinish();
    }

    /**
     * Grant path when only storage was requested, so only the storage result is reported.
     */
    @NeedsPermission({READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE})
    public void checkStorageNotPhoneStateNeedPermission() {
        ReportingHelper.reportPhaseTwoEleven(true);
        allowAndFinish();
    }

    @Override
    public void finish() {
        ReportingHelper.reportPhaseThree(true);
        super.finish();
        // Passing 0, 0 turns off the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        OrientationFix.fixOrientationForOreo(this);
        super.onCreate(savedInstanceState);

        if (hasDenied()) { // 一天内已被拒绝，直接退出
            rejectAndFinish();
            return;
        }
        setContentView(R.layout.idiom_permission_statement);

        // 标题文案
        TextView title = findViewById(R.id.title);
        title.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 构造 存储 文案
        TextView permissionStorage = findViewById(R.id.permission_storage);
        SpannableString storageStatementText = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Bolds characters 0 to 5 of the storage text; the decoded text needs at least 5
        // characters or setSpan throws.
        storageStatementText.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        permissionStorage.setText(storageStatementText);

        // 构造 手机信息 文案
        TextView permissionPhonestate = findViewById(R.id.permission_phonestate);

        SpannableString phoneStatementText = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same for the phone text, over its first 8 characters.
        phoneStatementText.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        permissionPhonestate.setText(phoneStatementText);

        if (isNotNeedImeiPermission()) {
            // 不申请手机信息权限时，手机信息文案也不展示
            permissionPhonestate.setVisibility(View.GONE);
            // 只申请存储权限
            PermissionHelper2.requestPhoneStatePermissions(this);
            // Only phase 2.1 is reported here; the three-permission path below also reports phase
            // 2.2.
            ReportingHelper.reportPhaseTwoPointOne();
            return;
        }
        // 申请存储权限和手机信息权限
        PermissionHelper2.requestStoragePermissions(this);
        ReportingHelper.reportPhaseTwoPointOne();
        ReportingHelper.reportPhaseTwoTwo();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the request code and grant results so the matching annotated handler can be
        // called.
        PermissionHelper2.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied({READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE})
    public void onStorageDenied() {
        // Only a plain denial saves the time; the never-ask-again handlers do not, so they don't
        // start the cooldown.
        saveDenied();

        // 上报存储和手机信息权限的申请结果
        ReportingHelper.reportPhaseTwoEleven(hasStoragePermission());
        ReportingHelper.reportPhaseTwoTwentyOne(hasPhoneStatePermission());
        rejectAndFinish();
    }

    private boolean hasStoragePermission() {
        return PermissionChecker.hasPermissions(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private boolean hasPhoneStatePermission() {
        return PermissionChecker.hasPermissions(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @OnNeverAskAgain({READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE})
    public void onStorageNeverAskAgain() {
        // 上报存储和手机信息权限的申请结果
        ReportingHelper.reportPhaseTwoEleven(hasStoragePermission());
        ReportingHelper.reportPhaseTwoTwentyOne(hasPhoneStatePermission());
        rejectAndFinish();
    }

    @OnShowRationale({READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE})
    public void onStorageShowRationale(final RationaleRequest request) {
        // Proceeds at once, so no separate explanation appears before the system dialog.
        request.proceed();
    }


    // 只申请 READ_EXTERNAL_STORAGE + WRITE_EXTERNAL_STORAGE 的情况
    @OnPermissionDenied({READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateDenied() {
        saveDenied();
        // 上报 存储权限的申请情况
        ReportingHelper.reportPhaseTwoEleven(false);
        rejectAndFinish();
    }

    @OnNeverAskAgain({READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateNeverAskAgain() {
        // 上报 存储权限的申请情况
        ReportingHelper.reportPhaseTwoEleven(false);
        rejectAndFinish();
    }

    @OnShowRationale({READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE})
    public void onStorageNotPhoneStateShowRationale(final RationaleRequest request) {
        request.proceed();
    }

    /**
     * Mirrors allowAndFinish but calls onPermissionRejected; used for real denials and for the
     * early exit in onCreate.
     */
    public void rejectAndFinish() {
        finish();
        if (mIdiomPermissionCallback != null) {
            mIdiomPermissionCallback.onPermissionRejected();
        }
    }

    /**
     * Implemented by callers of requestPermission: allowAndFinish calls the first method,
     * rejectAndFinish the second; closing the screen any other way calls neither.
     */
    public interface IdiomPermissionCallback {
        void onPermissionGranted();

        void onPermissionRejected();
    }
}
