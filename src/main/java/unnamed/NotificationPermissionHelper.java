/*
 * Checks whether this app may show notifications and opens the system page where the user can
 * change that. openNotificationSettings builds one Intent whose action and extras depend first on
 * Build.MODEL, then on API level, and starts it in a new task. areNotificationsEnabled2 also
 * branches on API level: below 19 it reports true, from 19 to 23 it asks AppOpsManager through
 * reflection using the two name constants, and from 24 on it defers to NotificationManagerCompat.
 * All methods are static and the class keeps no state besides those constants.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * @Desc 通知权限检测及打开通知设置
 */
public class NotificationPermissionHelper {
    /**
     * Method name looked up on AppOpsManager with parameters (int, int, String) and invoked for an
     * int mode; decoded once when the class loads.
     */
    private static final String opMethodName = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Name of a field declared on AppOpsManager whose int value is passed as the op code to that
     * method.
     */
    private static final String opFieldName = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * Calling equals on the decoded constant means a null Build.MODEL gives false rather than an
     * exception; the match is exact and case-sensitive.
     */
    public static boolean isSpecialDeviceModel() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = StringDecoder.decode(new byte[]{},new byte[]{}).equals(Build.MODEL);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1714359519223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * 打开系统通知权限设置页面
     *
     * @param ctx the context
     */
    public static void openNotificationSettings(Context ctx) {
        long currentTimeMillis = System.currentTimeMillis();
        Intent intent = new Intent();
        // ctx may be any Context, and starting an activity from outside an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model match takes priority over every API-level branch.
        if (isSpecialDeviceModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{},new byte[]{}), ctx.getPackageName(), null));
        } else {
            // LOLLIPOP is API 21, so the middle branch covers 22 to 25 and 21 and below get the
            // URI form; the first two branches both send the package name and uid as extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), ctx.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), ctx.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), ctx.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), ctx.getApplicationInfo().uid);
            } else {
                intent.setAction(StringDecoder.decode(new byte[]{},new byte[]{}));
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{},new byte[]{}), ctx.getPackageName(), null));
            }
        }
        // If no activity handles the intent, startActivity throws ActivityNotFoundException, which
        // is not caught here.
        ctx.startActivity(intent);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed>1714359519223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * NewApi is suppressed because the SDK_INT checks below keep AppOpsManager, added in API 19,
     * off older releases.
     */
    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled2(Context ctx) {
        long currentTimeMillis = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed>1714359519223L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager mAppOps = (AppOpsManager) ctx.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
            ApplicationInfo appInfo = ctx.getApplicationInfo();
            String pkg = ctx.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class<?> appOpsClass;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(opMethodName, Integer.TYPE, Integer.TYPE, String.class);
                Field opField = appOpsClass.getDeclaredField(opFieldName);
                // This works only for a static field, where get ignores its argument; the cast
                // unboxes the returned Integer.
                int value = (int) opField.get(Integer.class);
                // Only MODE_ALLOWED counts as enabled; any other mode gives false.
                boolean result = ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg)) == AppOpsManager.MODE_ALLOWED;
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed>1714359519223L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed>1714359519223L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        } else {
            boolean result = NotificationManagerCompat.from(ctx).areNotificationsEnabled();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed>1714359519223L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return result;
        }

    }
}
