/*
 * Reports and changes the app's notification state through Android system services.
 * isNotificationsEnabled returns true below KitKat, reads an AppOps op through reflection on
 * KitKat to M, and asks NotificationManagerCompat from N on. isChannelEnabled builds on that
 * app-wide answer. collapseStatusBar calls a no-argument method reflectively on a system service.
 * openNotificationSettings picks a settings intent by device model and SDK level, and falls back
 * to the app-details screen if no activity takes it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@SuppressWarnings("rawtypes")
public class NotificationHelper {
    /**
     * Method name that isNotificationsEnabled looks up on AppOpsManager, with parameters (int,
     * int, String).
     */
    private static final String checkOpMethodName = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    /**
     * Name of the declared AppOpsManager field whose int value is passed as the op code to that
     * method.
     */
    private static final String opValueFieldName = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * 关闭通知栏
     */
    public static void collapseStatusBar(Context context) {
        // The service is looked up by a decoded name; a null result means it is unavailable, and
        // the method returns without doing anything.
        Object statusBarService = context.getSystemService(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )
        );
        if (statusBarService == null) {
            return;
        }
        try {
            Class<?> statusBarManager = Class.forName(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
            Method method;
            // The SDK level only decides which method name is looked up. Both lookups pass no
            // parameter types, so the method is invoked with no arguments.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                method = statusBarManager.getMethod(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            } else {
                method = statusBarManager.getMethod(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            method.setAccessible(true);
            method.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Android O 检查渠道是否打开
     */
    public static boolean isChannelEnabled(Context context, String channelId) {
        // If notifications are off for the whole app, every channel counts as off.
        if (!isNotificationsEnabled(context)) {
            return false;
        }
        // Below O there are no channels, so the app-level answer stands and the method reaches the
        // final true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
            NotificationChannel channel = manager.getNotificationChannel(channelId);
            // A channel id with no created channel is treated as enabled, not as disabled.
            if (channel == null) {
                return true;
            }
            // Only IMPORTANCE_NONE counts as disabled; any lower-but-nonzero importance still
            // returns true.
            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查通知是否打开
     */
    @SuppressLint("NewApi")
    public static boolean isNotificationsEnabled(Context context) {
        // Below KitKat there is no check at all, and notifications are assumed on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        // This branch covers SDK 19 to 23; from N the compat call at the end is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class appOpsClass = null;
            try {
                // The method is resolved by name with the signature (int op, int uid, String
                // package) and invoked on the service instance.
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(checkOpMethodName,
                        int.class, int.class, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(opValueFieldName);

                // The op code is read from the field and passed with this app's uid and package
                // name.
                int value = (int) opPostNotificationValue.get(Integer.class);
                // Only MODE_ALLOWED yields true; any other mode the call returns, such as
                // MODE_IGNORED, yields false.
                return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg)
                        == AppOpsManager.MODE_ALLOWED);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // When any reflective step throws, notifications are reported as disabled.
            return false;
        } else {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }

    /**
     * Exact, case-sensitive comparison of a decoded string with Build.MODEL; it selects the
     * special branch in openNotificationSettings.
     */
    public static boolean isTargetDeviceModel() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ).equals(Build.MODEL);
    }

    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK is required when the context is not an Activity, for example an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isTargetDeviceModel()) {
            intent.setAction(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            // On the matching model, the app is identified by a URI made from a decoded scheme and
            // the package name.
            Uri uri = Uri.fromParts(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), context.getPackageName(), null);
            intent.setData(uri);
        } else {
            // From O the app is identified by two extras, the package name and the uid, instead of
            // by a URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                intent.putExtra(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ),
                        context.getPackageName());
                intent.putExtra(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ),
                        context.getApplicationInfo().uid
                );
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                intent.putExtra(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), context.getPackageName());
                intent.putExtra(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), context.getApplicationInfo().uid);
            } else {
                // At LOLLIPOP and below, the intent carries a package URI, as in the
                // model-specific branch.
                intent.setAction(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                Uri uri = Uri.fromParts(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), context.getPackageName(), null);
                intent.setData(uri);
            }
        }
        try {
            // If no activity resolves the chosen intent, startActivity throws. The catch then
            // opens the app-details settings screen, built by IntentUtils with its new-task option
            // set to true.
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(
                    context.getPackageName(),
                    true));
        }
    }

}
