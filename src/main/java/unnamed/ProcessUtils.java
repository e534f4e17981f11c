package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

/** Process helpers: the pid of a process by name and the current process's name. */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    /** The pid of the running process called processName, or -1. */
    public static int getPid(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Since Android 5 this lists only the caller's own processes, enough for finding one of
        // the app's named processes; -1 when there is no list or no match.
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.processName.equals(processName)) {
                    return info.pid;
                }
            }
        }
        return -1;
    }

    public static String getCurrentProcessName() {
        // Application.getProcessName needs API 28.
        return Application.getProcessName();
    }

    public static String getProcessName(Context context) {
        // The context is not used; the name is always the calling process's.
        return getCurrentProcessName();
    }
}
