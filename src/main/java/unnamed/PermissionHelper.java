/*
 * Asks for a runtime permission at most once a day and otherwise shows a tip dialog whose action
 * starts an intent for this app's package. One lazily created instance keeps the last request and
 * rationale times, loaded from a SharedPrefsStore at construction and refreshed by recordTime. It
 * also holds a PermissionTipScheduler that gets a tip scheduled before each system request and
 * cancelled when the result arrives. Outcomes reach the caller only through the two runnables
 * passed to requestPermission.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.talratra.guang.standard.PermissionTipDialog;

import java.util.List;

public class PermissionHelper {
    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static PermissionHelper instance;

    private PermissionTipScheduler recorder;
    /**
     * Wall-clock millis of the last request; 0 is treated as no earlier request, so the next call
     * asks at once.
     */
    private long lastRequestTime;
    private long lastRationaleTime;

    private PermissionHelper() {
        SharedPrefsStore store = new SharedPrefsStore(Bootstrap.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastRationaleTime = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastRequestTime = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        recorder = new PermissionTipScheduler();
    }

    public static void showDialog(final PermissionHelper me, final Activity activity, final String tip) {
        me.showPermissionTip(activity, tip);
    }

    private void showPermissionTip(final Activity activity, final String tip) {
        PermissionTipDialog dialog = new PermissionTipDialog(activity);
        // The first runnable shows a toast and starts an activity for an intent whose data URI
        // carries this app's package name. NEW_TASK lets the launch stand apart from the caller's
        // task. The second runnable does nothing.
        dialog.show(StringDecoder.decode(new byte[]{}, new byte[]{}), tip, new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        }, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * The lock is taken only while no instance exists, and the inner check stops two racing
     * threads from each constructing one.
     */
    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    public void requestPermission(final Activity activity, final String tip, final Runnable userAgree, final Runnable userRefuse) {
        if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            userAgree.run();
            return;
        }
        // TextUtils.isEmpty covers both null and "", so either falls back to the built-in default
        // tip used by both dialogs.
        final String permissionTip = TextUtils.isEmpty(tip) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : tip;
        final long now = System.currentTimeMillis();
        if (lastRequestTime != 0) {
            // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int. A request 3 hours ago
            // refuses at once and shows the tip, while one 25 hours ago asks again.
            if (now - lastRequestTime < 24 * 60 * 60 * 1000) {
                // Requested within the last day: do not ask again, show the settings tip instead
                AppLog.logErrorNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                userRefuse.run();
                showPermissionTip(activity, permissionTip);
                return;
            }
        }

        // Recorded before the system prompt appears, so the stored time marks when asking began,
        // not when it was answered.
        recordTime(StringDecoder.decode(new byte[]{}, new byte[]{}));
        recordRequest(permissionTip);
        // Taken after the bookkeeping so the 500 ms check below measures only the system request.
        final long requestTime = System.currentTimeMillis();
        PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // Continues the request at once whenever a rationale is due, without
                        // showing anything first.
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        clearRecord();
                        userAgree.run();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        clearRecord();
                        // Null and empty lists both count as no denials; the tip needs entries in
                        // both lists.
                        boolean hasDeniedForever = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                        boolean hasDenied = permissionsDenied != null && permissionsDenied.size() > 0;
                        if (hasDeniedForever && hasDenied) {
                            long now = System.currentTimeMillis();
                            long diffTime = now - requestTime;
                            // A denial right after the request leads to the settings tip
                            if (diffTime < 500) {
                                showDialog(PermissionHelper.this, activity, permissionTip);
                            }
                        }
                        userRefuse.run();
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        ScreenUtils.setFullScreen(activity);
                    }
                })
                .request();
    }

    /**
     * Persists now under the key type and copies it into lastRationaleTime or lastRequestTime when
     * type equals the matching key; any other key is only persisted.
     */
    public void recordTime(String type) {
        long nowTime = System.currentTimeMillis();
        new SharedPrefsStore(Bootstrap.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{})).putLong(type, nowTime);
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            lastRationaleTime = nowTime;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
            lastRequestTime = nowTime;
        }
    }

    /**
     * Reads storage directly rather than the cached fields.
     */
    public long getTime(String type) {
        return new SharedPrefsStore(Bootstrap.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{})).getLong(type);
    }

    public void recordRequest(String tip) {
        recorder.scheduleTip(tip);
    }

    public void clearRecord() {
        recorder.cancelTip();
    }

    /**
     * The dispatched state depends only on the SDK level, not on whether the permission is held: 1
     * below API 23, where permissions are granted at install, otherwise 2.
     */
    public void reportPermission(Context activity) {
        int permissionState;
        if (Build.VERSION.SDK_INT < 23) {
            permissionState = 1;
            AppLog.logErrorNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppConfigManager.getInstance().dispatchStateChange(permissionState);
            return;
        }
        permissionState = 2;
        AppConfigManager.getInstance().dispatchStateChange(permissionState);
    }
}
