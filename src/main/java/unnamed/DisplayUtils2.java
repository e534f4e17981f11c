/*
 * Converts between px, dp and sp using display density, reads screen and bar sizes, and answers
 * questions about system settings, locale, fullscreen flags, installed packages, system features
 * and connectivity. Screen-size reads go through getScreenSize, which starts from DisplayMetrics
 * and overwrites width and height with reflective and real-size readings when those calls succeed.
 * The visible- and content-height methods build on that pair and subtract status or navigation bar
 * sizes depending on orientation, RomChecker results and Settings values. All members are static;
 * the only mutable shared state is cachedFeatureFlag, filled on the first hasCachedSystemFeature
 * call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 屏幕尺寸、密度换算及系统设置相关工具
 */
public class DisplayUtils2 {

    /**
     * Setting names are produced by StringDecoder once, at class initialisation, and shared by the
     * setting readers below.
     */
    private static final String hiddenFlagName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String secureSettingName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String secureOffSettingName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String globalSettingName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String globalSettingKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Null means not yet computed; after the first hasCachedSystemFeature call it holds that
     * result for the rest of the process.
     */
    private static Boolean cachedFeatureFlag = null;


    /**
     * Settings.Global needs API 17, hence the annotation; a missing setting defaults to 0, so an
     * absent value counts as off.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isGlobalSettingOff(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), globalSettingName, 0) == 0;
    }


    /**
     * True on API 21 and above.
     */
    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Clears the same two flags that enterFullscreen adds; each clear only removes bits, so their
     * order does not matter.
     */
    public static void exitFullscreen(Activity activity) {
        final Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * 获取ActionBar高度, 主题中未定义时返回0
     */
    public static int getActionBarHeight(Context context) {
        // Stays 0 when the theme does not resolve actionBarSize.
        int bar = 0;
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            // With resolveRefs true, data holds a complex dimension that is converted using the
            // current metrics, e.g. 56dp at density 3.0 gives 168px.
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }
        return bar;
    }

    /**
     * An absent setting reads as 0 and so returns true.
     */
    public static boolean isSecureSettingOff(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), secureOffSettingName, 0) == 0;
    }


    /**
     * 获取密度
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int pxToDp(Context context, int pxValue) {
        final float scale = getDensity(context);
        // Adding 0.5 before the int cast rounds non-negative input to nearest: 100px at density
        // 3.0 gives 33.83, so 33; 101px gives 34.17, so 34.
        return (int) (pxValue / scale + 0.5);
    }

    public static void enterFullscreen(Activity activity) {
        final Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Any non-Activity context returns true because it has no window flags to inspect; for an
     * Activity this is the negation of isFullscreen.
     */
    public static boolean isNotFullscreen(Context context) {
        return !(context instanceof Activity)
                || (((Activity) context).getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public static int floatPxToDp(float pxValue) {
        // Uses the class-wide system density rather than a Context, e.g. 45.5px at density 2.0
        // gives 22.75 + 0.5, so 23.
        final float scale = density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取当前系统设置的语言地区标识.
     *
     * @return String 语言地区标识
     */
    public static String getLocaleTag(Context context) {
        Configuration config = context.getResources().getConfiguration();
        Locale locale;
        // On API 24 and above the first entry of the locale list is used; older versions read the
        // deprecated single locale field.
        if (Build.VERSION.SDK_INT >= NOUGAT_API) {
            locale = config.getLocales().get(0);
        } else {
            //noinspection deprecation
            locale = config.locale;
        }
        // Joins language and country with a decoded separator; Locale.getCountry can be empty, in
        // which case the tag ends right after the separator.
        return locale.getLanguage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + locale.getCountry();
    }

    /**
     * 按资源名获取尺寸, 未找到资源时返回-1
     */
    private static int getNavigationBarResourceHeight(Context context) {
        int statusBarHeight;
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getIdentifier returns 0 when no such resource exists, so -1 tells getNavigationBarHeight
        // to fall back to a screen-height difference.
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = -1;
        }
        return statusBarHeight;
    }

    public static boolean hasPermanentMenuKey2(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 11 this reports true, API 11 to 13 report false, and from API 14
        // ViewConfiguration decides.
        if (sdkInt < Build.VERSION_CODES.HONEYCOMB) { // < 11
            return true;
        } else if (sdkInt >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) { // >= 14
            return ViewConfiguration.get(context).hasPermanentMenuKey();
        } else {
            return false;
        }
    }

    /**
     * 获取屏幕宽高, 能取到真实尺寸时优先使用真实尺寸
     */
    private static int[] getScreenSize(Context context) {
        // Service name comes from StringDecoder and the result is cast to WindowManager.
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Starting values from DisplayMetrics, kept when the later reflective reads fail.
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        try {
            // Two reflective no-arg Display methods replace the width and height; if the first
            // succeeds and the second throws, width is replaced while height keeps the metrics
            // value.
            widthPixels = (Integer) Display.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(display);
            heightPixels = (Integer) Display.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(display);
        } catch (Exception e) {
            // 反射失败时保留DisplayMetrics中的值
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Point realSize = new Point();
                display.getRealSize(realSize);
                Display.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Point.class).invoke(display, realSize);
                widthPixels = realSize.x;
                heightPixels = realSize.y;
            } catch (Exception e) {
                // 失败时保留之前取到的值
            }
        }
        // Index 0 is width, index 1 is height.
        return new int[]{widthPixels, heightPixels};
    }

    public static boolean isGlobalSettingOn(Context context) {
        // Non-zero means on; a missing setting reads as 0 and returns false.
        return Settings.Global.getInt(context.getContentResolver(), globalSettingKey, 0) != 0;
    }

    public static boolean hasNoNavigationKeys(Context context) {
        boolean hasPermanentMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // True only when neither a permanent menu key nor a back key is reported;
        // getNavigationBarHeight returns 0 otherwise.
        return !hasPermanentMenuKey && !hasBackKey;
    }

    public static boolean isSecureSettingOn(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), secureSettingName, 0) != 0;
    }

    /**
     * Compile-time constant used in place of Build.VERSION_CODES.N, so the version checks above
     * compile against it.
     */
    private static final int NOUGAT_API = 24; //Build.VERSION_CODES.N = 24

    /**
     * 判断当前地区代码是否与指定值一致(忽略大小写)
     */
    public static boolean isCountryCodeMatch(Context context) {
        Configuration config = context.getResources().getConfiguration();
        Locale locale;
        if (Build.VERSION.SDK_INT >= NOUGAT_API) {
            locale = config.getLocales().get(0);
        } else {
            //noinspection deprecation
            locale = config.locale;
        }
        String countryCode = locale.getCountry();
        // Compares the country of the primary locale with a decoded code, ignoring case.
        return countryCode.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isNavigationBarEnabled(Context context) {
        // Any reflection failure inside readHiddenBoolean yields false, so this returns false as
        // well.
        if (!readHiddenBoolean()) {
            return false;
        }

        // For brands matched by RomChecker.isBrandOneOf the secure setting decides; every other
        // device gets true.
        if (RomChecker.isBrandOneOf()) {
            return isSecureSettingOn(context);
        } else {
            return true;
        }
    }

    public static int getVisibleHeight(Activity activity) {
        // DeviceUtils2.hasNotch supplies the flag that picks which branch of computeVisibleHeight
        // runs.
        return computeVisibleHeight(activity, DeviceUtils2.hasNotch(activity));
    }

    /**
     * 获取分辨率
     */
    public static DisplayMetrics getDisplayMetrics2(Context context) {
        return context.getResources().getDisplayMetrics();
    }


    public static int getViewVisibleHeight(View view) {
        // Same as getVisibleHeight, but the flag comes from
        // DeviceUtils2.isNavigationBarVisibleForView.
        return computeVisibleHeight(view.getContext(), DeviceUtils2.isNavigationBarVisibleForView(view));
    }

    public static int getRomDimensionPixelSize(Context context) {
        int result = 0;
        // A manufacturer match looks up a named dimension resource; otherwise a class is loaded by
        // name, instantiated, and a public field's string form is parsed as a resource id.
        if (RomChecker.isManufacturerMatch()) {
            int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            try {
                Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int dimenId = Integer.parseInt(field.get(obj).toString());
                if (dimenId > 0) {
                    result = context.getResources().getDimensionPixelSize(dimenId);
                }
            } catch (Exception e1) {
                // Any exception is printed and result stays 0; ids of 0 or less also leave it at
                // 0.
                e1.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 横屏时按条件扣除状态栏或导航栏尺寸
     */
    public static int computeVisibleHeight(Context context, boolean b) {
        // Works on index 0 of the screen pair, the width.
        int actualWidth = getScreenSizePair(context)[0];
        boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (!b) {
            // With b false, only landscape plus isBrandMarkerMatch below API 26 subtracts twice
            // the status bar height, e.g. 2340 minus 2 times 80 gives 2180.
            return isLandscape && RomChecker.isBrandMarkerMatch() && Build.VERSION.SDK_INT < 26
                    ? actualWidth - 2 * StatusBarHelper.getStatusBarHeight(context.getResources()) : actualWidth;
        }
        // With b true, landscape plus isBrandAlternate with the secure setting not off subtracts
        // element 1 of DeviceUtils2.getNavigationBarSize; all other cases keep the full width.
        return isLandscape && RomChecker.isBrandAlternate() && !isSecureSettingOff(context)
                ? actualWidth - DeviceUtils2.getNavigationBarSize(context)[1] : actualWidth;
    }

    public static int[] getScreenSizePair(Context context) {
        // Each call re-queries the display and allocates a new array.
        return getScreenSize(context);
    }

    public static float getScaledDensity(Context context) {
        // scaledDensity includes the user's font scale, so the sp conversions follow that setting.
        return context.getResources().getDisplayMetrics().scaledDensity;
    }

    private static boolean readHiddenBoolean() {

        boolean result = false;
        Class<?> hiddenClass = null;
        try {
            // Loads a class by decoded name and calls its declared no-arg static method, invoked
            // with a null target, to obtain an instance.
            hiddenClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = hiddenClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})); // Access private method
            method.setAccessible(true);

            Object instance = method.invoke(null);
            // The second method is looked up on the instance's runtime class; setAccessible lets
            // non-public methods be invoked.
            final Method method1 = instance.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method1.setAccessible(true);

            // The return value is cast to Boolean and unboxed; a null instance or a non-Boolean
            // result throws, is printed, and false is returned.
            result = (Boolean) method1.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 竖屏时按条件扣除两倍状态栏高度
     */
    private static int computeContentHeight(Context context, boolean b) {
        // Works on index 1 of the screen pair, the height.
        int actualHeight = getScreenSizePair(context)[1];
        boolean isNewOrientation = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        int result = actualHeight;
        // Only when b is false, in portrait, with isBrandMarkerMatch below API 26 is twice the
        // status bar height subtracted, e.g. 2340 minus 160 gives 2180; every other case returns
        // the full height.
        if (!b) {
            if (isNewOrientation) {
                if (RomChecker.isBrandMarkerMatch() && Build.VERSION.SDK_INT < 26) {
                    //获取状态栏高度得到内容区域的高度
                    result = actualHeight - 2 * StatusBarHelper.getStatusBarHeight(context.getResources());
                }
            }
        }
        return result;
    }

    public static int getViewContentHeight(View view) {
        // The flag comes from DeviceUtils2.isNavigationBarVisibleForView.
        return computeContentHeight(view.getContext(), DeviceUtils2.isNavigationBarVisibleForView(view));
    }

    public static boolean isFullscreen(Activity activity) {
        // True only when every FLAG_FULLSCREEN bit is set in the window attributes.
        return (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public static int spToPx(Context context, int spValue) {
        final float scale = getScaledDensity(context);
        // e.g. 14sp at scaledDensity 3.0 gives 42.5, truncated to 42.
        return (int) (spValue * scale + 0.5);
    }

    /**
     * 判断外部存储状态是否与指定状态一致
     */
    public static boolean isExternalStorageStateMatched() {
        // True only when the current external storage state equals the decoded state name.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Environment.getExternalStorageState());
    }

    public static int getScreenWidth(Context context) {
        // Taken from resource DisplayMetrics, so it may differ from getScreenSizePair, which can
        // use the real display size.
        return getDisplayMetrics2(context).widthPixels;
    }

    public static int getActivityContentHeight(Activity activity) {
        // The flag comes from DeviceUtils2.hasNotch.
        return computeContentHeight(activity, DeviceUtils2.hasNotch(activity));
    }

    public static int getNavigationBarHeight(Context context) {
        // A device with a hardware menu or back key gets 0.
        if (!hasNoNavigationKeys(context))
            return 0;

        int statusBarHeight = getNavigationBarResourceHeight(context);
        // A found resource height, including 0, is returned as is.
        if (statusBarHeight >= 0)
            return statusBarHeight;
        else { // 未找到资源时用屏幕高度差计算
            // Fallback: screen-pair height minus getFullScreenHeight, e.g. 2340 minus 2200 gives
            // 140.
            return getScreenSizePair(context)[1] - getFullScreenHeight(context);
        }
    }

    /** Utility function for apps that might not be present on the device. */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 request no extra package details; unknown packages throw
            // NameNotFoundException, which maps to false.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException nameNotFound) {
            return false;
        }
    }

    public static int pxToSp(Context context, int pxValue) {
        final float scale = getScaledDensity(context);
        // e.g. 42px at scaledDensity 3.0 gives 14.5, truncated to 14.
        return (int) (pxValue / scale + 0.5);
    }

    public static final boolean hasCachedSystemFeature(Context context) {
        // The first call checks two decoded feature names and caches whether either exists; later
        // calls ignore the context and return the cached value.
        if (cachedFeatureFlag == null) {
            final PackageManager packageManager = context.getPackageManager();
            final boolean hasFirstFeature = packageManager.hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final boolean hasSecondFeature = packageManager.hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedFeatureFlag = hasFirstFeature || hasSecondFeature;
        }
        return cachedFeatureFlag;
    }

    @SuppressLint("MissingPermission")
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Any non-null active network info counts as connected; the info's own connection state is
        // not checked.
        return manager.getActiveNetworkInfo() != null;
    }

    /**
     * 屏幕高度, 满足条件时加上资源中的导航栏高度
     */
    public static int getFullScreenHeight(Context context) {
        int result = getDisplayMetrics2(context).heightPixels;
        // The resource navigation bar height is added only when RomChecker.isManufacturerMatch is
        // true and the global setting is on; otherwise the plain metrics height is returned.
        if (!RomChecker.isManufacturerMatch() || !isGlobalSettingOn(context)) {
            return result;
        }
        return result + getNavigationBarResourceHeight(context);
    }

    public static int dpToPxRaw(int value) {
        // Uses the system density captured at class load, e.g. 16dp at 2.75 gives 44.5, truncated
        // to 44.
        return (int) (value * density + 0.5f);
    }

    public static int dpToPxWithContext(Context context, int value) {
        // Same rounding as dpToPxRaw, but with the Context's density.
        return (int) (value * getDensity(context) + 0.5);
    }

    /**
     * Read once from Resources.getSystem() when the class initialises, so later density changes
     * are not reflected.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
}
