/*
 * Sets up Bugly crash reporting for the app and wraps a few of its calls. initCrashReport builds a
 * UserStrategy from values the caller passes in, and lets only the process whose name matches the
 * package name upload reports. It reads that process name through readProcessName and the app key
 * from manifest meta-data. Crash handling is handed to the caller's callback for extra data. The
 * other methods forward caught exceptions, trigger test crashes or look up the version name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

public class CrashReportHelper {

    /**
     * Bugly calls this at crash time, and the returned map is attached to that report as extra
     * data.
     */
    public interface CrashHandleCallback {
        public Map<String, String> buildExtraInfo(int crashType, String errorType, String errorMessage, String errorStackTrace);
    }

    public static void initCrashReport(Context context, String channelId, String model, String deviceModel, String screenWidth, String screenHeight, boolean isDebug, CrashHandleCallback crashHandleCallback) {
        // Any failure ends up in the catch below and is only printed, which leaves the reporter
        // uninitialized with no signal to the caller. Failures include a missing package, a null
        // metaData bundle or a null callback.
        try {
            final String packageName = context.getPackageName();
            int pid = android.os.Process.myPid();
            String processName = readProcessName(pid);

            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // The main process, whose name equals the package name, uploads. So does a process
            // whose name could not be read (null). A process named like "pkg:remote" does not.
            strategy.setUploadProcess(null == processName || processName.equals(packageName));
            strategy.setDeviceID(model);
            strategy.setDeviceModel(deviceModel);
            strategy.setAppChannel(channelId);
            // The version field gets screen width and height put into a decoded format pattern,
            // not the app's version name.
            strategy.setAppVersion(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), screenWidth, screenHeight));
            strategy.setAppPackageName(packageName);
            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                                           String errorMessage, String errorStackTrace) {
                    // crashHandleCallback is captured from the parameter and is not null-checked,
                    // so a null callback fails here, inside Bugly's crash path.
                    return crashHandleCallback.buildExtraInfo(crashType, errorType, errorMessage, errorStackTrace);
                }
            });
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String metaKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            // metaData is null when the manifest declares no meta-data, which throws here and is
            // caught below.
            String bugly = appInfo.metaData.getString(metaKey);
            CrashReport.initCrashReport(context, bugly, isDebug, strategy);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportException(final Throwable e) {
        CrashReport.postCatchedException(e);
    }

    public static void triggerJavaCrash() {
        CrashReport.testJavaCrash();
    }

    public static void triggerNativeCrash() {
        CrashReport.testNativeCrash();
    }

    public static void triggerAnrCrash() {
        CrashReport.testANRCrash();
    }

    /**
     * Returns the trimmed first line of a file whose path is a decoded prefix, then the pid, then
     * a decoded suffix. It returns null if the file can't be opened or read. An empty first line
     * comes back as "" untrimmed, and the reader is closed in finally on every path.
     */
    public static String readProcessName(int pid) {
        BufferedReader reader = null;
        try {
            String path = StringDecoder.decode(new byte[]{}, new byte[]{}) + pid;
            path += StringDecoder.decode(new byte[]{}, new byte[]{});
            reader = new BufferedReader(new FileReader(path));
            String line = reader.readLine();
            if (!TextUtils.isEmpty(line)) {
                line = line.trim();
            }
            return line;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Returns "" when the package lookup throws, null when getPackageInfo gives null, and
     * otherwise versionName, which may itself be null.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageInfo == null ? null : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


}
