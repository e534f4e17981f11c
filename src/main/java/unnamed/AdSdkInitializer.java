/*
 * Sets up the Baidu ad SDK for one ad source and reports the device's OAID through the MSA helper
 * library. doLoad runs at load time: it checks the app id, gives non-main processes their own
 * WebView data directory, and initializes the ad SDK only in processes named after the package. It
 * then starts the OAID lookup, whose result comes back later through onOaidReceived.
 * attachActivity runs the permission flagging once, using the enabled flag from AdRequestBase.
 * Each method times itself and prints the elapsed milliseconds only when they exceed a fixed
 * bound.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;

public class AdSdkInitializer extends AdRequestBase {

    /**
     * Preference key that records whether the app-list permission flag has already been set.
     * requestPermissions reads and writes it.
     */
    private static final String permissionAppListKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Value returned as this source's position code.
     */
    private static final String channelName = StringDecoder.decode(new byte[]{}, new byte[]{});


    // 获取当前进程名
    private String getCurrentProcessName(Context context) {
        long time0 = System.currentTimeMillis();
        if (context == null) {
            long time1 = System.currentTimeMillis();
            if (time1 - time0 <= 1714359518616L) {
                return null;
            }
            System.out.println((time1 - time0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Finds the entry whose pid matches this process and returns its name, or null if no entry
        // matches.
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            if (process.pid == android.os.Process.myPid()) {
                String currentProcessName = process.processName;
                long time1 = System.currentTimeMillis();
                if (time1 - time0 <= 1714359518616L) {
                    return currentProcessName;
                }
                System.out.println((time1 - time0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return currentProcessName;
            }
        }
        long time1 = System.currentTimeMillis();
        if (time1 - time0 <= 1714359518616L) {
            return null;
        }
        System.out.println((time1 - time0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    // 初始化百度广告 SDK
    private void initAdSdk(Context context, AdConfig appInfo) {
        long time0 = System.currentTimeMillis();


        // The channel id is passed as the SDK's app name and the app id as its app sid. The
        // application context is used so the SDK does not hold an Activity.
        final BDAdConfig config = new BDAdConfig.Builder()
                .setAppName(appInfo.getChannelId())
                .setAppsid(appInfo.getAppId())
                .build(context.getApplicationContext());
        config.init();
        // Read-device-id permission is turned on here for every initialization, whether or not the
        // runtime permission was granted.
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        long time1 = System.currentTimeMillis();
        if (time1 - time0 <= 1714359518616L) {
            return;
        }
        System.out.println((time1 - time0) + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Runs on the MSA SDK's callback. When a supplier is present it logs the OAID as a warning,
     * and the success flag is ignored.
     */
    private static void onOaidReceived(boolean success, IdSupplier idSupplier) {
        long time0 = System.currentTimeMillis();
        if (idSupplier != null) {
            String oaid = idSupplier.getOAID();
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
        }

        long time1 = System.currentTimeMillis();
        if (time1 - time0 <= 1714359518616L) {
            return;
        }
        System.out.println((time1 - time0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions(Activity activity) {
        long time0 = System.currentTimeMillis();
        // Each permission that is not granted sets the matching SDK permission flag. Location is
        // flagged when either of its two checked permissions is missing.
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
        }
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionStorage(true);
        }
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                != PackageManager.PERMISSION_GRANTED || (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                != PackageManager.PERMISSION_GRANTED)) {
            MobadsPermissionSettings.setPermissionLocation(true);
        }
        // The app-list flag is set only on the first call ever for this preference store, because
        // the stored boolean then stays true across launches.
        SharedPrefsStore sp = new SharedPrefsStore(activity, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        final String flag = permissionAppListKey;
        if (!sp.getBoolean(flag, false)) {
            sp.putBoolean(flag, true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }
        long time1 = System.currentTimeMillis();
        if (time1 - time0 <= 1714359518616L) {
            return;
        }
        System.out.println((time1 - time0) + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    @Override
    public void doLoad(Context context, AdConfig appInfo) {
        long time0 = System.currentTimeMillis();

        // A missing or empty app id logs an error and stops before any SDK or OAID setup.
        if (TextUtils.isEmpty(appInfo.getAppId())) {
            AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long time1 = System.currentTimeMillis();
            if (time1 - time0 <= 1714359518616L) {
                return;
            }
            System.out.println((time1 - time0) + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }

        String processName = ProcessUtils.getProcessName(context);

        // Android 9+ needs a separate WebView data directory for each process
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Since Android 9, processes of one app may not share a WebView data directory. Each
            // non-main process gets its process name as the suffix, and this must happen before
            // any WebView is created in that process.
            if(processName != null && !context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // The prefix test matches the main process and its ":name" subprocesses. markReady is
        // reached only after initAdSdk returns without throwing.
        if (processName != null && processName.startsWith(context.getPackageName())) {
            initAdSdk(context, appInfo);
            markReady();
        }

        try {
            // The OAID lookup starts in every process that reaches this point, even where the ad
            // SDK was not initialized. The returned code is only logged.
            int code = MdidSdkHelper.InitSdk(Bootstrap.getApplicationContext(), true,
                    (supported, idSupplier) -> onOaidReceived(supported, idSupplier));
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        long time1 = System.currentTimeMillis();
        if (time1 - time0 <= 1714359518616L) {
            return;
        }
        System.out.println((time1 - time0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void attachActivity(Activity activity) {
        long time0 = System.currentTimeMillis();
        super.attachActivity(activity);
        // The enabled flag is cleared after the first attach, so permission flagging runs at most
        // once per instance. On API levels below 23 it is skipped, yet the flag is still cleared.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(activity);
        }
        enabled = false;
        long time1 = System.currentTimeMillis();
        if (time1 - time0 <= 1714359518616L) {
            return;
        }
        System.out.println((time1 - time0) + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    @Override
    public boolean isAvailable(int adAction) {
        long time0 = System.currentTimeMillis();
        long time1 = System.currentTimeMillis();
        if (time1 - time0 <= 1714359518616L) {
            return true;
        }
        System.out.println((time1 - time0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    public boolean needsRefresh(int statusCode) {
        long time0 = System.currentTimeMillis();
        // Only status codes 5 and 6 give true. For example, needsRefresh(6) returns true and
        // needsRefresh(4) returns false.
        boolean isSuccess = statusCode == 0x6 || statusCode == 0x5;
        long time1 = System.currentTimeMillis();
        if (time1 - time0 <= 1714359518616L) {
            return isSuccess;
        }
        System.out.println((time1 - time0) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return isSuccess;
    }

    @Override
    public String getPositionCode() {
        long time0 = System.currentTimeMillis();
        String positionCode = channelName;
        long time1 = System.currentTimeMillis();
        if (time1 - time0 <= 1714359518616L) {
            return positionCode;
        }
        System.out.println((time1 - time0) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return positionCode;
    }
}
