/*
 * Static helpers around the Android package, activity and notification managers. They show a
 * notification that removes itself, start activities or whole apps, and read another package's
 * label, icon, version and install state. They also check whether this app's task is listed or in
 * the foreground, and find the current process name through a chain of fallbacks. The
 * package-manager and launch helpers catch exceptions and return null, false, an empty string or 0
 * instead. The task and process queries do not catch, and each fetches its system service by a
 * decoded name on every call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 应用相关的工具类
 */
public class AppUtils2
{
    /**
     * 弹通知栏，2秒后自动取消
     */
    public static void showNotification(@DrawableRes int id, Context context, String title, final String content)
    {

        // Every failure is swallowed with no trace, including a failed cast, a missing resource or
        // a null manager, so the caller cannot tell whether anything was shown.
        try
        {

            // The service is fetched by a decoded name and cast; a type mismatch throws
            // ClassCastException, which the empty catch below absorbs.
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
            // Auto-cancel removes the notification when the user taps it; the timed cancel below
            // removes it otherwise.
            final Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(id)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            // The tag and id together identify this notification, and the cancel in the thread
            // must use the same pair, app_name and 65670, or it will not remove it.
            final String tag = context.getString(R.string.app_name);
            final int id2 = 65670;
            notificationManager.notify(tag, id2, notification);
            // After posting, the same manager, tag, id and notification are reported to the
            // analytics helper.
            PushAutoTrackHelper.onNotify(notificationManager, tag, id2, notification);
            // A plain background thread waits 2000 ms and then cancels; an interrupt ends the wait
            // early, prints the trace and still cancels.
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        Thread.sleep(2000);
                    } catch(InterruptedException exception)
                    {
                        exception.printStackTrace();
                    }
                    // The tag is read again from the captured context, so it matches the tag used
                    // in notify.
                    notificationManager.cancel(context.getString(R.string.app_name), 65670);
                }
            }).start();
        } catch(Exception exception)
        {

        }
    }

    /**
     * 安全地启动一个Activity，如果启动失败，则不会抛出异常
     * 注意，调用此方法的context最好是Activity的，
     * 如果不是的话，默认启动的activity会带有ACTIVITY_NEW_TASK标签
     */
    public static boolean startActivitySafe(Context context, Intent intent)
    {
        // Any exception from starting is printed and turned into false.
        try
        {
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity, and
            // addFlags changes the caller's own Intent object, so the flag stays on it after the
            // call.
            if(!(context instanceof Activity))
            {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch(Exception exception)
        {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * 获取应用程序 Label
     */
    public static String getAppLabel(Context context, String packName)
    {
        // A missing package or any other exception gives null, with nothing printed; null context
        // or name are not checked first.
        try
        {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(packName, 0);
            return info.loadLabel(packageManager).toString();
        } catch(Exception exception)
        {

        }
        return null;
    }

    /**
     * 获取应用程序图标
     */
    public static Drawable getAppIcon(Context context, String packName)
    {
        // A null context or a null or empty package name returns null before the package manager
        // is touched.
        if(context == null || TextUtils.isEmpty(packName))
        {
            return null;
        }
        try
        {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(packName, 0);
            return info.loadIcon(packageManager);
        } catch(Exception exception)
        {

        }
        return null;
    }

    /**
     * 启动指定包名的应用
     */
    public static boolean launchApp(Context context, String packageName)
    {
        // The launch intent is passed straight to startActivity; any exception from the lookup or
        // the start is printed and gives false. Unlike startActivitySafe, no NEW_TASK flag is
        // added.
        try
        {
            context.startActivity(context.getPackageManager().
                    getLaunchIntentForPackage(packageName));
            return true;
        } catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * 判断app是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName)
    {
        if(context == null || TextUtils.isEmpty(packageName))
        {
            return false;
        }
        // The package counts as installed only if getPackageInfo returns an object;
        // NameNotFoundException leaves it null and the result is false.
        PackageInfo packageInfo = null;
        try
        {
            packageInfo = context.getPackageManager().
                    getPackageInfo(packageName, 0);
        } catch(Exception exception)
        {
        }
        if(packageInfo != null)
        {
            return true;
        }
        return false;
    }

    /**
     * 获取App版本名
     */
    public static String getVersionName(Context context, String packageName)
    {
        // Starts as an empty string, so a failed lookup returns "" rather than null.
        String versionName = "";
        try
        {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取App版本号
     */
    public static int getVersionCode(Context context, String packageName)
    {
        // A failed lookup returns 0; the value read is the int versionCode field of PackageInfo.
        int versionCode = 0;
        try
        {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return versionCode;
    }


    /**
     * 目标应用是否处于栈顶
     */
    public static boolean isAppOnTop(Context context)
    {
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
        // Up to 50 tasks are scanned, and the result is true if the top activity of any of them
        // belongs to this package, not only the first task.
        List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(50);
        for(ActivityManager.RunningTaskInfo taskInfo : runningTasks)
        {
            if(taskInfo.topActivity.getPackageName().
                    equals(context.getPackageName()))
            {
                //栈顶是当前应用
                return true;
            }
        }
        return false;
    }

    /**
     * 将应用切到前台显示
     */
    public static void bringAppToFront(Context context)
    {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
        // The first listed task whose top activity is from this package is moved to the front with
        // flags 0; if none matches, nothing happens.
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(50);
        for(ActivityManager.RunningTaskInfo taskInfo : taskInfos)
        {
            if(taskInfo.topActivity.getPackageName().equals(context.getPackageName()))
            {
                activityManager.moveTaskToFront(taskInfo.id, 0);
                return;
            }
        }
    }

    /**
     * 获取当前最顶层的activity class name
     */
    public static String getTopActivityClassName(Context context)
    {
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
        // Only up to 10 tasks are read; a null or empty list returns null.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(10);
        String myPackageName = context.getPackageName();
        if(tasks == null || tasks.isEmpty())
        {
            return null;
        }
        int size = tasks.size();
        // The index defaults to 0, so when no task has this package as its top or base activity,
        // the first task's top class name is returned, even if it belongs to another app.
        int topTaskIndex = 0;
        for(int i = 0; i < size; i++)
        {
            ActivityManager.RunningTaskInfo taskInfo = tasks.get(i);
            if(taskInfo.topActivity.getPackageName().equals(myPackageName) || taskInfo.baseActivity.getPackageName().equals(myPackageName))
            {
                topTaskIndex = i;
                break;
            }
        }
        return tasks.get(topTaskIndex).topActivity.getClassName();
    }

    /**
     * 判断应用是否前台运行
     */
    public static boolean isAppInForeground(Context context)
    {
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
        List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo processInfo : processInfos)
        {
            // A process counts only if it is at IMPORTANCE_FOREGROUND and its name equals this
            // app's main process name; other processes of the same app with a different name never
            // match.
            if(processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    processInfo.processName.equals(context.getApplicationInfo().processName))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断APK文件是否有效
     */
    public static Boolean isApkValid(Context context, String apkFilePath)
    {
        // Valid means the archive parses into a PackageInfo with a non-empty package name; a null
        // result or any exception leaves the name empty, giving FALSE. The boxed Boolean is never
        // null.
        String packageName = "";
        try
        {
            PackageInfo pi = context.getPackageManager().
                    getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
            if(pi != null)
            {
                packageName = pi.applicationInfo.packageName;
            }
        } catch(Exception exception)
        {

        }
        return !TextUtils.isEmpty(packageName);
    }

    /**
     * 获得当前进程的名字
     *
     * @return 进程名
     */
    public static String getCurrentProcessName(Context context)
    {
        //1)通过Application的API获取当前进程名
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            // On API 28 and above the framework call is tried first; an empty result falls through
            // to the file read.
            String currentProcessName = Application.getProcessName();
            if(!TextUtils.isEmpty(currentProcessName))
            {
                return currentProcessName;
            }
        }
        //2)读取以PID拼成路径的文件获取进程名
        try
        {
            // The path is made of two decoded parts around this process's PID, and only the first
            // line of the file is used, trimmed.
            BufferedReader cmdlineReader = new BufferedReader(new FileReader(
                    new File(StringDecoder.decode(new byte[0], new byte[0]) +
                            android.os.Process.myPid() + StringDecoder.decode(new byte[0], new byte[0]))));
            // readLine returns null on an empty file, so trim then throws; the catch below prints
            // it and step 3 runs.
            String currentProcessName = cmdlineReader.readLine().trim();
            cmdlineReader.close();
            if(!TextUtils.isEmpty(currentProcessName))
            {
                return currentProcessName;
            }
        } catch(Exception ex)
        {
            ex.printStackTrace();
        }
        //3)通过ActivityManager 获得进程对应的PID，再遍历所有进程，获得PID对应的进程名称
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = mActivityManager.getRunningAppProcesses();
        // A null process list sends the lookup to reflection; a non-null list with no matching PID
        // returns null instead.
        if(runningAppProcessInfoList == null)
        {
            return reflectProcessName();
        }
        for(ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfoList)
        {
            if(appProcess.pid == pid)
            {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * 通过反射获取进程名
     */
    private static String reflectProcessName()
    {
        // Loads a class by decoded name without running its initializer, through Application's
        // class loader. It then calls a declared no-argument method on it with a null receiver, so
        // the method must be static. Only a String result is kept; any Throwable, including a
        // missing class or method, leaves null.
        String processName = null;
        try
        {
            @SuppressLint("PrivateApi")
            Class<?> activityThread = Class.forName(StringDecoder.decode(new byte[0], new byte[0]),
                    false, Application.class.getClassLoader());
            Method method = activityThread.getDeclaredMethod(StringDecoder.decode(new byte[0], new byte[0]));
            method.setAccessible(true);
            Object object = method.invoke(null);
            if(object instanceof String)
            {
                processName = (String) object;
            }
        } catch(Throwable e)
        {
        }

        return processName;
    }
}
