/*
 * Static Android helpers for permission checks, device ids, installed-app listing, APK install,
 * text sharing, app-settings navigation, dialogs and cache-file lookups. hasPermission is the core
 * behind every has...Permission wrapper: it consults stored per-permission states before falling
 * back to a live check. Several helpers take their context from getApplication, which asks
 * ConfigProvider on each call, so that provider must be ready before they run. The class keeps no
 * state of its own; persisted values live in StorageKeyValueStore and SharedPrefsHelper.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AppHelper {

    /**
     * Private so the class is used only through its static methods.
     */
    private AppHelper() {

    }

    /**
     * Builds an id from the current time in milliseconds followed by five random decimal digits;
     * for example, a 13-digit millisecond value followed by 4, 0, 7, 1, 9 gives an 18-character
     * id.
     */
    private static String generateRandomId() {
        final StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(System.currentTimeMillis()));
        final Random r = new Random();
        int rLength = 5;
        for (int i = 0; i < rLength; i++) {
            sb.append(r.nextInt(10));
        }
        return sb.toString();
    }

    // 检查权限
    public static boolean hasPermission(Context context, String permission) {

        //是否已开启必要权限
        boolean isOpen = LogConfig.isPermissionStateEnabled();
        // When this flag is off, stored states are ignored and the result comes only from the
        // fallback check at the end.
        if (isOpen) {

            int index = -1;
            // Matches first on the string's hash and then confirms with equals, so a hash
            // collision cannot select the wrong index; an unmatched permission leaves index at -1.
            switch (permission.hashCode()) {
                case -973170826:
                    if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 0;
                    }
                    break;
                case -69877540:
                    if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 3;
                    }
                    break;
                case 1855462465:
                    if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 2;
                    }
                    break;
                case 2049668591:
                    if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 1;
                    }
                    break;
                default:
                    break;
            }

            String state;
            // The index picks which stored key and default to read; index -1 yields an empty
            // state, which matches neither marker below.
            switch (index) {
                case 0:
                    state = StorageKeyValueStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 1:
                    state = StorageKeyValueStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 2:
                    state = StorageKeyValueStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 3:
                    state = StorageKeyValueStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                default:
                    state = "";
            }
            //开启了对于权限的操作（授权或者关闭）
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state)) {
                return false;
            }
        }

        //权限没有被操作
        return AppUtils2.isAppInstalled(context, permission);
    }

    public static Map<String, String> getNonSystemAppLabels(Context ctx) {
        Map<String, String> packageNameAndPackageLabelMap = new HashMap<>();
        // A null context yields an empty map rather than an exception.
        if (ctx != null) {
            PackageManager pm = ctx.getPackageManager();
            List<PackageInfo> packInfos = pm.getInstalledPackages(0);
            for (int i = 0; i < packInfos.size(); i++) {
                PackageInfo pack = packInfos.get(i);
                // FLAG_SYSTEM is a single bit, so the masked value is 0 for non-system apps and
                // positive for system apps.
                if ((pack.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) { // 判断是否为非系统应用
                    String packageName = pack.packageName;
                    CharSequence packageLabel = pm.getApplicationLabel(packInfos.get(i).applicationInfo);
                    // Apps whose label equals their package name are left out, so the map holds
                    // only apps with a distinct label, keyed by package name.
                    if (!packageLabel.equals(packageName)) {
                        packageNameAndPackageLabelMap.put(packageName, String.valueOf(packageLabel));
                    }
                }
            }
        }
        return packageNameAndPackageLabelMap;
    }

    public static void installApk(String path, Context ctx) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A new task is required because the context passed in may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File apkFile = new File(path);
        String type = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The helper attaches the APK file and the MIME type to the intent before it is launched.
        IntentFileUtils.setFileDataAndType(ctx, intent, type, apkFile, false);
        AppUtils2.startActivitySafe(ctx, intent);
    }

    public static void shareText(String title, String msg) {

        final Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The chooser gets no title, and it is started from the Application context, which is why
        // it needs FLAG_ACTIVITY_NEW_TASK.
        final Intent shareIntent = Intent.createChooser(intent, null);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(shareIntent);
    }

    public static void openAppSettings() {
        Context context = getApplication();

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The settings URI is a fixed prefix plus this app's package name, so the screen opens for
        // this app.
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean hasStoragePermission() {
        // This wrapper and the location, contacts and phone ones differ only in the permission
        // string they pass to hasPermission.
        return hasPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasLocationPermission() {
        return hasPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasContactsPermission() {
        return hasPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取设备唯一Id
     * 未保存时生成随机Id并保存
     */
    public static String getDeviceUniqueId() {
        SharedPrefsHelper helper = SharedPrefsHelper.openPrefsOne(getApplication());
        // An empty or missing saved value triggers generation of a new id.
        final String savedKey = helper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(savedKey)) {
            final String newKey = generateRandomId();
            helper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), newKey);
            // The write is asynchronous, and the new id is returned at once without waiting for it
            // to be saved.
            helper.commitAsync();
            return newKey;
        }
        return savedKey;
    }

    public static void showRationaleDialog(Activity activity, String rationale, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(rationale)
                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button makes the permission request go ahead; the negative
                        // button below passes false to cancel it; both then report the click to
                        // analytics.
                        shouldRequest.again(true);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(false);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .show();
    }

    public static void showAlertDialog(Context context, String alert) {
        showMessageDialog(context, alert, false);
    }

    public static String[] getDeviceIds(Context context) {
        String[] ids = new String[2];
        // Both entries stay null when the context is null; if getMac throws after getDeviceId
        // succeeded, the first entry is kept and only the second stays null.
        if (context != null) {
            try {
                ids[0] = DeviceConfig.getDeviceId(context);
                ids[1] = DeviceConfig.getMac(context);
            } catch (Exception ignored) {

            }
        }
        return ids;
    }

    public static void showMessageDialog(final Context context, String message, final boolean finish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(message);
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finish) {
                    // The Activity is resolved from the context and finished only when one is
                    // found, so a non-Activity context just closes the dialog.
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);

            }
        });

        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finish) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                // The positive button closes the dialog in the same way as the negative one and
                // then sends the user to this app's settings screen.
                AppHelper.openAppSettings();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });

        // Not cancelable, so the dialog can be closed only through one of its two buttons.
        builder.setCancelable(false);

        builder.show();
    }

    public static boolean hasPhonePermission(Context context) {
        // The context argument is unused; the check always runs against the application from
        // getApplication.
        return hasPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Application getApplication() {
        // Resolved through ConfigProvider on every call instead of being cached here.
        return ConfigProvider.getInstance().getApplicationProvider().getApplication();
    }

    /** Whether a file of that name was downloaded into the app's cache (external cache, else internal). */
    public static boolean isFileCached(Application app, String fileName) {
        java.io.File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        // Two locations are checked in turn: first CacheFileStorage's directory under the prefixed
        // key, then the plain file name in the directory chosen above; the check stops at the
        // first file found.
        return new java.io.File(CacheFileStorage.getCacheDir2(""), CacheFileStorage.prefixedKey(fileName)).exists()
                || new java.io.File(dir, fileName).exists();
    }
}
