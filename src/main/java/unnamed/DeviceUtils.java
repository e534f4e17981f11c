/*
 * Static helpers that read device, network, SIM, locale, screen and clipboard state through
 * Android system services, with ROM classification delegated to RomChecker. Service names and
 * other literals are decoded by StringDecoder on each call. getStatusBarHeight and getDeviceId
 * keep their results in statics, so later calls skip the lookup. Most methods catch failures and
 * return an empty string, null, false or a locale-based default instead.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtils {

    private static String cachedOperator = "";
    /**
     * -1 means the value is not resolved yet. A failed lookup leaves it at -1, so the next call
     * retries.
     */
    private static int cachedDimension = -1;
    /**
     * This stays null until an id is read. If the permission is missing it stays null, so later
     * calls try again.
     */
    private static String cachedDeviceId;
    /**
     * getNetworkType returns only LEVEL_LOW, LEVEL_MEDIUM or LEVEL_HIGH; the other levels are not
     * produced in this class.
     */
    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_MEDIUM = 2;
    public static final int LEVEL_HIGH = 3;
    public static final int LEVEL_PREMIUM = 4;
    public static final int LEVEL_ULTRA = 5;
    public static final int LEVEL_MAX = 6;

    /**
     * There is no try block, unlike getClipboardText, so a failed service lookup or cast
     * propagates to the caller.
     */
    public static void setClipboardText(Context context, String str) {
        ClipboardManager appService = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appService.setText(str);
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Returns the pixel width of the default display in its current orientation, so the value
     * swaps with the height on rotation.
     */
    public static int getScreenWidth(Context context) {
        return ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getWidth();
    }

    /**
     * The result comes only from RomChecker, and a manufacturer match wins. For example, if both
     * checks pass, the result is LEVEL_MEDIUM (2), not LEVEL_HIGH.
     */
    public static int getNetworkType() {
        if (RomChecker.isManufacturerMatch()) {
            return LEVEL_MEDIUM;
        }
        return RomChecker.isBrandAlternate() ? LEVEL_HIGH : LEVEL_LOW;
    }

    public static String getNetworkTypeName(Context context) {

        // Only the 2G and 3G subtype groups assign this. An exception thrown before that point
        // leaves it empty.
        String networkType = "";
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return "";
            }
            // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE. Every other type
            // gets the second decoded label.
            if (activeNetworkInfo.getType() == 1) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (activeNetworkInfo.getType() != 0) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                // Subtypes 1, 2, 4, 7 and 11 are TelephonyManager's GPRS, EDGE, CDMA, 1xRTT and
                // IDEN codes. Subtypes 3, 5, 6, 8, 9 and 10 are UMTS, EVDO_0, EVDO_A, HSDPA, HSUPA
                // and HSPA.
                switch (activeNetworkInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        // Any other subtype, LTE (13) for example, returns its label here directly
                        // instead of falling through to the final return.
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If an exception was caught, this returns the empty string.
        return networkType;
    }

    /**
     * Returns null on any failure. The clipboard's own getText can also return null when it holds
     * no text.
     */
    public static CharSequence getClipboardText(Context context) {
        try {
            return ((ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getText();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void requestPermission(Activity activity) {
        // The permission is checked against the application context, and 0 is PERMISSION_GRANTED.
        // The request uses request code 0 and is made only on API 23 or higher, where runtime
        // permissions exist.
        if (activity != null && Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
            ActivityCompat.requestPermissions(activity, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, 0);
        }
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(displayMetrics);
        // The width and height are joined by a decoded separator, with the width first.
        return displayMetrics.widthPixels + StringDecoder.decode(new byte[]{}, new byte[]{}) + displayMetrics.heightPixels;
    }

    // Invokes a static (String, String) method looked up by name; falls back to the second argument on failure.
    private static String callReflectively(String str, String str2) {
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The Class object is passed as the receiver, which Method.invoke ignores for a static
            // method. Any lookup or invocation failure returns str2 unchanged.
            return (String) cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{String.class, String.class}).invoke(cls, new Object[]{str, str2});
        } catch (Exception unused) {
            return str2;
        }
    }

    public static void adjustViewHeight(Context context, View view) {
        // On API levels below 19, the view is left untouched.
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context);
            if (layoutParams != null) {
                // If getStatusBarHeight failed, it returns -1, which equals
                // ViewGroup.LayoutParams.MATCH_PARENT.
                layoutParams.height = statusBarHeight;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    public static String getSimCountry(Context context) {
        String str;
        try {
            str = ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimCountryIso().toLowerCase();
        } catch (Throwable unused) {
            str = null;
        }
        // An empty or failed SIM lookup falls back to the default locale's country. That country
        // can itself be empty.
        if (str == null || str.equals("")) {
            str = Locale.getDefault().getCountry().toLowerCase();
        }
        return str;
    }

    /**
     * The context argument is unused. The id comes entirely from ComponentManager's app info
     * provider.
     */
    public static String getChannelId(Context context) {
        return ComponentManager.Companion.getInstance().getAppInfoProvider().getChannelId();
    }

    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // Returns true only for a connected network of type 1 (TYPE_WIFI). Mobile data and
                // other types give false.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == 1) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean checkEnvironmentFlags() {
        // Returns true as soon as any RomChecker test passes. Evaluation short-circuits in the
        // order written.
        return RomChecker.isBrandContainsTwo() || RomChecker.isBrandOneOf() || RomChecker.isRomDetected()
                || RomChecker.isBrandAlternate() || RomChecker.isModelMarkerTwo() || RomChecker.isModelMarkerOne()
                || RomChecker.isManufacturerMatch();
    }

    // Resolves a dimension resource id by reflection once and caches its pixel size.
    public static int getStatusBarHeight(Context context) {
        int i = cachedDimension;
        if (i != -1) {
            return i;
        }
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // newInstance needs an accessible no-argument constructor. The field's value is turned
            // into a resource id via toString and Integer.parseInt, so a non-numeric value throws
            // and leaves the cache at -1.
            Object newInstance = cls.newInstance();
            cachedDimension = context.getResources().getDimensionPixelSize(Integer.parseInt(cls.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(newInstance).toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedDimension;
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // The lookup goes through the application context. Only NoSuchFieldError is caught, so
            // other exceptions reach the caller.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    return true;
                }
            }
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getLocaleString(Context context) {
        Locale locale = Locale.getDefault();
        String str = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                str = telephonyManager.getSimCountryIso();
                // With a non-empty SIM country, the format receives the lowercased locale language
                // and the SIM country, for example "en" and "us".
                if (!(str == null || str.equals(""))) {
                    str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{locale.getLanguage().toLowerCase(), str.toLowerCase()});
                }
            }
        } catch (Throwable unused) {
        }
        // If the SIM lookup failed or gave an empty value, the locale's own language and country
        // are used instead.
        if (str == null || str.equals("")) {
            str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase()});
        }
        return str == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : str;
    }

    public static int getIdentifierDimension(Context context) {
        // getIdentifier returns 0 when no resource matches the name, type and package. This method
        // then returns 0 instead of calling getDimensionPixelSize.
        if (context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
            return context.getResources().getDimensionPixelSize(context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return 0;
    }

    public static String getDeviceId(Context context) {
        // Consent is checked before the cache, so a cached id is hidden once consent is withdrawn.
        // On API 29 and above the result is always empty.
        if (Build.VERSION.SDK_INT >= 29 || !AppConfig.getInstance().isConsentGiven()) {
            return "";
        }
        if (cachedDeviceId != null) {
            return cachedDeviceId;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 0 is PERMISSION_GRANTED. Without it, cachedDeviceId keeps its previous value, which may
        // be null.
        if (telephonyManager != null && ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            cachedDeviceId = telephonyManager.getDeviceId();
        }
        return cachedDeviceId;
    }

    public static String getTimeZoneDisplayName() {
        // false asks for the standard-time name, not the daylight one, and 0 is TimeZone.SHORT.
        return TimeZone.getDefault().getDisplayName(false, 0);
    }

    public static String getSimOperator2(Context context) {
        // The decoded default is returned for a null context or for any Throwable from the
        // telephony lookup.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context == null) {
            return str;
        }
        try {
            // getSimOperator gives the SIM's MCC+MNC digits, and it can be empty when no SIM is
            // ready.
            return ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimOperator();
        } catch (Throwable unused) {
            return str;
        }
    }

    /** The ROM family (1-5, as {@link RomChecker} tells them apart), 0 for any other. */
    public static int getRomType() {
        // The checks run in order and the first match wins, so a device passing several checks
        // gets the lowest number.
        if (RomChecker.isRomTypeOne()) {
            return 1;
        } else if (RomChecker.isRomTypeTwo()) {
            return 2;
        } else if (RomChecker.isRomTypeThree()) {
            return 3;
        } else if (RomChecker.isRomTypeFour()) {
            return 4;
        } else if (RomChecker.isRomTypeFive()) {
            return 5;
        }
        return 0;
    }
}
