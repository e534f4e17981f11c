/*
 * Wraps Android PackageManager, Intent and process queries in static helpers that read app labels,
 * icons, versions and install state, start activities, find the current process name and build
 * install intents. Most lookups catch failures and return a neutral value such as "", null, 0 or
 * false. The activity helpers build an intent, mark it as a new task so any context can start it,
 * and then start it directly or through startActivitySafely. getProcessName tries several sources
 * in turn and can fall back to getProcessNameFromReflection. The only shared state is the cached
 * first install time.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Package util
 */
public class PackageUtils {
    /**
     * Cache for getFirstInstallTime; 0 means not loaded yet, so a lookup that fails leaves it at 0
     * and the next call tries again.
     */
    private static long firstInstallTime = 0L;
    /**
     * Get app name by {@link ApplicationInfo}
     *
     * @param context     context
     * @param application {@link ApplicationInfo}
     * @return app name
     */
    public static String getAppName(Context context, ApplicationInfo application) {
        long t = System.currentTimeMillis();
        // Null input gives an empty string rather than null, so callers can use the result without
        // a null check.
        if (context == null || application == null) {
            if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return "";
        }
        PackageManager pm = context.getPackageManager();
        // loadLabel resolves the label through the package manager; the null check below keeps the
        // empty-string default when no label comes back.
        CharSequence csName = application.loadLabel(pm);
        String name = "";
        if (csName != null) {
            name = csName.toString();
        }
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return name;
    }

    /**
     * Get app name by package name
     *
     * @param context     context
     * @param packageName package name
     * @return app name
     */
    public static String getAppNameByPackage(Context context, String packageName) {
        long t = System.currentTimeMillis();
        try {
            // Any failure, including an unknown package (NameNotFoundException) or a null context,
            // is caught below and turns into "".
            PackageManager pm = context.getPackageManager();
            if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return "";
    }

    /**
     * Get launch intent of app
     *
     * @param packageName package name
     * @param context     context
     * @return launch intent
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        long t = System.currentTimeMillis();
        if (packageName == null || context == null) {
            if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
        }
        // Returns null when the package has no launchable activity, so callers must check the
        // result before starting it.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return intent;
    }

    /**
     * Get app icon by {@link ApplicationInfo}
     *
     * @param context     context
     * @param application {@link ApplicationInfo}
     * @return app icon
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo application) {
        long t = System.currentTimeMillis();
        if (context == null || application == null) {
            if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
        }
        // loadIcon goes through the package manager and falls back to a default icon when the app
        // declares none, so this call does not return null on its own.
        Drawable icon = application.loadIcon(context.getPackageManager());
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return icon;
    }

    /**
     * Get app icon (drawable)
     *
     * @param context     context
     * @param packageName package name
     * @return app icon
     */
    public static Drawable getAppIconByPackage(Context context, String packageName) {
        long t = System.currentTimeMillis();
        if (context == null || packageName == null) {
            if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // Throws NameNotFoundException for a package that is not installed; the catch below
            // turns that into a null result.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return applicationInfo.loadIcon(packageManager);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
    }

    /**
     * Get android:icon attribute of activity
     *
     * @param context       context
     * @param componentName component name
     * @return app icon
     */
    public static Drawable getActivityIcon2(Context context, ComponentName componentName) {
        long t = System.currentTimeMillis();
        if (context == null || componentName == null) {
            if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
        }
        try {
            PackageManager manager = context.getPackageManager();
            // getActivityIcon uses the activity's own icon and falls back to the app icon; a
            // component that does not exist throws and ends in the null return below.
            if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return manager.getActivityIcon(componentName);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
    }

    /**
     * Get android:icon attribute of app
     *
     * @param context     context
     * @param packageName package name
     * @return app icon resid
     */
    public static int getAppIconResId(Context context, String packageName) {
        long t = System.currentTimeMillis();
        if (context == null || packageName == null) {
            if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return 0;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            // This is the resource id from the manifest, not a drawable; it is 0 when no icon is
            // set, so 0 can mean either no icon or a failed lookup.
            if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return applicationInfo.icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return 0;
    }

    /**
     * Get version name
     *
     * @param context     context
     * @param packageName package name
     * @return version name
     */
    public static String getVersionName(Context context, String packageName) {
        long t = System.currentTimeMillis();
        try {
            PackageManager pm = context.getPackageManager();
            // versionName can itself be null for a package that declares none, so callers may get
            // null as well as the "" failure value.
            if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return pm.getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return "";
    }

    /**
     * Get version code
     *
     * @param context     context
     * @param packageName package name
     * @return version code
     */
    public static int getVersionCode(Context context, String packageName) {
        long t = System.currentTimeMillis();
        try {
            PackageManager pm = context.getPackageManager();
            // Reads the int versionCode field; 0 is returned both on failure and when the package
            // really declares 0.
            if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return pm.getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return 0;
    }

    /**
     * Get package names of all third party apps installed
     *
     * @param context context
     * @return package names
     */
    public static List<String> getUserPackageNames(Context context) {
        long t = System.currentTimeMillis();
        // Null context gives null, while a device with no third-party apps gives an empty list, so
        // callers must handle both.
        if (context == null) {
            if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
        }
        PackageManager pm = context.getPackageManager();
        // Flags 0 gives basic PackageInfo only; the list holds just the packages the platform lets
        // this app see.
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        for (PackageInfo packageInfo : packageInfos) {
            // Filter out system apps
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // A package whose flags include FLAG_SYSTEM is skipped even after it was updated,
                // because updated system apps keep that flag; e.g. flags with the FLAG_SYSTEM bit
                // set make the AND non-zero, so the package is left out.
                packageNames.add(packageInfo.packageName);
            }
        }
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return packageNames;
    }

    /**
     * Start activity safely
     *
     * @param context context
     * @param intent  intent
     * @return start activity successfully or not
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long t = System.currentTimeMillis();
        try {
            // Exceptions such as ActivityNotFoundException are caught and reported as false; the
            // caller must set any flags a non-activity context needs.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return false;
        }
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return true;
    }

    /**
     * Launch app by package name
     *
     * @param context     context
     * @param packageName package name
     * @return launch app successfully or not
     */
    public static boolean launchApp(Context context, String packageName) {
        long t = System.currentTimeMillis();
        boolean result = false;
        try {
            PackageManager pm = context.getPackageManager();
            // Unlike getLaunchIntent, this does not check the intent for null; any exception from
            // the lookup or from starting the activity leaves result false.
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return result;
    }

    /**
     * Open a uri built from this app's package name, trying a second uri
     * if the first one cannot be resolved
     *
     * @param context context
     */
    public static void openMarket(Context context) {
        long t = System.currentTimeMillis();
        // The data uri is a fixed prefix followed by this app's own package name, so it always
        // points at the calling app.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when no installed activity accepts the intent; checking
        // first avoids a failed start and selects the fallback uri.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            // The same intent is reused with a second uri prefix; if neither uri resolves, the
            // method returns without starting anything or telling the caller.
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Open a uri built from the given value, trying a second uri
     * if the first one cannot be resolved
     *
     * @param context context
     * @param url     value appended to the uri
     */
    public static void openMarketPage(Context context, String url) {
        long t = System.currentTimeMillis();
        // Same two-step resolution as openMarket, except the value appended to both uri prefixes
        // comes from the caller.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // Any failure to start is swallowed inside startActivitySafely, and this method
            // returns nothing, so callers cannot tell whether a page opened.
            startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Open uri
     *
     * @param context context
     * @param uriStr  uri
     * @return open uri successfully or not
     */
    public static boolean openUri(Context context, String uriStr) {
        long t = System.currentTimeMillis();
        // Null input returns false before parsing; other strings are parsed as they are, without
        // checking their format.
        if (uriStr == null) {
            if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return false;
        }
        boolean result = false;
        Uri uri = Uri.parse(uriStr);
        if (uri != null) {
            // The action and uri go into one intent; FLAG_ACTIVITY_NEW_TASK lets this run from a
            // non-activity context such as a service or the application.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // There is no resolveActivity check here; a uri no activity can handle throws, and
                // the catch turns that into false.
                context.startActivity(intent);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return result;
    }

    /**
     * Check whether some activity can handle the fixed uri
     *
     * @param context context
     * @return can be opened or not
     */
    public static boolean canOpenUri(Context context) {
        long t = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The intent has no NEW_TASK flag because it is only resolved, never started.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        // True when at least one activity can handle the fixed action and uri; nothing is started.
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return intent.resolveActivity(context.getPackageManager()) != null;
    }


    /**
     * Start the activity of a fixed action safely
     *
     * @param context context
     */
    public static void launchDefaultScreen(Context context) {
        long t = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Failures are swallowed by startActivitySafely, so a missing handler for the action
        // causes no crash.
        startActivitySafely(context, intent);
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Launch new task activity
     *
     * @param context context
     */
    public static void launchNewTaskActivity(Context context) {
        long t = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike launchDefaultScreen, this calls startActivity directly, so a missing handler
        // throws to the caller.
        context.startActivity(intent);
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Loads a class by name through the framework class loader without initializing it, then calls
     * its declared no-argument static method (invoke with a null receiver), made accessible first.
     * It returns the result only when it is a String; any Throwable, from a missing class or
     * method, an access error or an invocation failure, is swallowed and gives null.
     */
    public static String getProcessNameFromReflection() {
        long t = System.currentTimeMillis();
        try {
            ClassLoader classloader = Application.class.getClassLoader();
            Class<?> activityThreadClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, classloader);
            Method currentProcessNameMethod = activityThreadClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            currentProcessNameMethod.setAccessible(true);
            Object result = currentProcessNameMethod.invoke(null);
            if (result instanceof String) {
                if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return (String) result;
            }
        } catch (Throwable e) {
        }
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
    }

    /**
     * Get current process name(android:process)
     *
     * @param context context
     * @return current process name
     */
    public static String getProcessName(Context context) {
        long t = System.currentTimeMillis();
        // On API 28 (P) and later the framework reports the process name directly; an empty result
        // falls through to the file-based lookup below.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            String pn = Application.getProcessName();
            if(!TextUtils.isEmpty(pn)){
                if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return pn;
            }
        }
        try {
            // The file path is built from a fixed prefix, this process's pid and a fixed suffix,
            // so only this process's own entry is read.
            BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))));
            // Only the first line is used, with whitespace trimmed; if the file is empty, readLine
            // returns null, trim throws, and the catch sends control on to the next source.
            String processName = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(processName)) {
                if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int progressId = android.os.Process.myPid();
        // Only this third source needs the context; the two earlier ones work without it.
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                // Matches the entry whose pid equals this process's pid; a non-null list with no
                // match returns null without trying reflection.
                if (processInfo.pid == progressId) {
                    if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return processInfo.processName;
                }
            }
            if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
        } else {
            // Reflection is tried only when the activity manager gives back no process list at
            // all.
            String processName = getProcessNameFromReflection();
            if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return processName;
        }
    }

    /**
     * Get install intent for the file, using a FileProvider uri where required
     *
     * @param context context
     * @param file    {@code File} object of the file
     * @return {@code Intent} object
     */
    public static Intent getInstallIntent(Context context, File file) {
        long t = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // NEW_TASK lets installApk start this from the application context; the read-uri grant
        // lets the installer open a content uri it does not own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With a non-null context the file is always dereferenced, so it must not be null then; a
        // missing file or a directory gives back the intent with no data set.
        if (context != null && file.exists() && file.isFile()) {
            Uri data;
            // A content uri is used only when both the app's target SDK and the device are at
            // least N (API 24); if either is older, a plain file uri is used.
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority is the package name plus a fixed suffix and must match a
                // FileProvider declared in the manifest, otherwise getUriForFile throws
                // IllegalArgumentException; the file must also sit under one of that provider's
                // configured paths.
                data = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
            } else {
                data = Uri.fromFile(file);
            }

            // Data and type are set together because setData alone would clear the type, and
            // setType alone would clear the data.
            intent.setDataAndType(data, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return intent;
        }

        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return intent;
    }

    /**
     * Start the install intent for the file
     *
     * @param context context
     * @param file    {@code File} object of the file
     * @return start install activity successfully or not
     */
    public static boolean installApk(Context context, File file) {
        long t = System.currentTimeMillis();
        // getInstallIntent accepts a null context, but the next line does not, so context must be
        // non-null here.
        Intent intent = getInstallIntent(context, file);
        // Starting from the application context works because getInstallIntent already set
        // FLAG_ACTIVITY_NEW_TASK; a start failure comes back as false.
        boolean result = startActivitySafely(context.getApplicationContext(), intent);
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return result;
    }

    /**
     * Returns true only when the package manager returns info for the package; null input or any
     * lookup exception, including NameNotFoundException, gives false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        long t = System.currentTimeMillis();
        if (context == null || packageName == null) {
            if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return false;
        }
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception ex) {
        }
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return info != null;
    }

    /**
     * Builds an explicit intent for the component and asks the package manager whether any
     * activity matches it; null input, an empty result or an exception all give false.
     */
    public static boolean isActivityResolvable(Context context, ComponentName component) {
        long t = System.currentTimeMillis();
        if (context == null || component == null) {
            if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(component);
            // With an explicit component the query returns at most that one activity, so a
            // non-empty list means the component exists and is visible to this app.
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
            if (resolveInfos != null && !resolveInfos.isEmpty()) {
                if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return false;
    }

    /**
     * Start an activity if the permission is granted, otherwise request permissions
     *
     * @param context context
     */
    public static void requestPermission(Context context) {
        long t = System.currentTimeMillis();
        // The permission name is fixed; the branch decides whether to ask for it or to start the
        // fixed-action activity.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            // No permission, request it when called from an activity
            if (context instanceof Activity) {
                // The request code 1001 comes back in the activity's permission-result callback,
                // where the caller has to finish the flow. Non-activity contexts skip the request,
                // so the call does nothing for them.
                ActivityCompat.requestPermissions((Activity) context, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, 1001);
            }
        } else {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Started directly without a resolve check, so a missing handler throws to the caller.
            context.startActivity(intent);
        }
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Get external storage path
     *
     * @return external storage path, or null if the storage state does not match
     */
    public static String getExternalStoragePath() {
        long t = System.currentTimeMillis();
        boolean sdCardExist = Environment.getExternalStorageState()
                .equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (sdCardExist) {
            // The path is the platform's primary external storage directory, turned into a string.
            if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return Environment.getExternalStorageDirectory().toString();
        }
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return null;
    }

    /**
     * Returns this app's first install time in epoch milliseconds, loading it once and caching it
     * in the static field. The cache check uses 0 as "not loaded", so after a failed lookup the
     * method returns 0 and tries again on the next call. The context must be non-null whenever the
     * cache is empty.
     */
    public static long getFirstInstallTime(Context context) {
        long t = System.currentTimeMillis();
        if (firstInstallTime != 0L) {
            if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return firstInstallTime;
        }

        PackageManager packageManager = context.getPackageManager();
        try {
            // Looks up the calling app's own package, which is always installed, so the lookup
            // fails only on unusual errors.
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Logs the first install and last update times together; both come from the same
            // PackageInfo.
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + info.firstInstallTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + info.lastUpdateTime);
            // The field is written only after a successful lookup, so a cached non-zero value is
            // always a real install time.
            firstInstallTime = info.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(System.currentTimeMillis() - t > 1714359519576L){System.out.println(System.currentTimeMillis() - t+StringDecoder.decode(new byte[]{}, new byte[]{}));}return firstInstallTime;
    }

}
