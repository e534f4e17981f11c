/*
 * Gathers device, network, telephony, screen, location and app-package facts for the rest of the
 * program through static methods that share one set of static caches. Identifier lookups follow
 * fixed fallback chains: getDeviceId tries an override from the registered AppComponent, then (in
 * debug) resolveDeviceId and CachedIdentifier, then the cached or freshly read Settings.Secure
 * value via getAndroidId. Several lookups (IMEI, MAC, Android ID, location, install time, tablet
 * check) remember their first usable result in static fields, so later calls skip the system
 * services. The user agent and a system property are filled by initDeviceInfoAsync on a background
 * task and read back through getUserAgent and getCachedPropertyValue, which return null until that
 * task has stored them. None of the caches is synchronized.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Holds no instance state; every member is static, so the cache fields below are shared by all
 * callers in the process.
 */
public class DeviceInfo {

    /**
     * Result of the tablet check; meaningful only once tabletChecked is true.
     */
    private static boolean tabletFlag;
    /**
     * Set before the first tablet check, so isTabletCached computes the size class at most once.
     */
    private static boolean tabletChecked;
    /**
     * Filled by setUserAgent, normally from the background task in initDeviceInfoAsync; null until
     * then.
     */
    private static String userAgent;
    /**
     * Cached result of getLastKnownLocation, ordered longitude first, then latitude; stays null
     * while no location has been found, so lookups repeat.
     */
    private static double[] lastLocation;
    /**
     * Zero means not cached yet; getFirstInstallTime stores whatever it reads, and a failed read
     * leaves zero, so the next call reads again.
     */
    private static long firstInstallTime;
    /**
     * Fixed when the class loads from the running device's SDK level, which is 19 or above.
     */
    public static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= 19;
    /**
     * Null means the IMEI has not been looked up, or the last lookup stored null; getImei returns
     * any non-null value as is.
     */
    private static String imei = null;
    /**
     * Filled by setPropertyValue from the background task; read back by getCachedPropertyValue.
     */
    private static String propertyValue;
    /**
     * Cached MAC text; getMacAddress stores any non-null result, including an empty string, so an
     * empty answer is kept for the process lifetime.
     */
    private static String macAddress = null;
    /**
     * Set once a background fetch has been dispatched, so initDeviceInfoAsync never dispatches a
     * second one after that.
     */
    private static boolean asyncStarted;
    /**
     * Shared by getDeviceId and getAndroidId; once non-null it is returned without reading
     * Settings again.
     */
    private static String androidId;

    /**
     * Reads a Settings.Secure integer under a decoded key with a default of 0, so a missing
     * setting counts as disabled; any value other than 0 gives true.
     */
    public static boolean isAdbEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        boolean enabled = false;
        int value;
        try {
            value = Settings.Secure.getInt(context.getContentResolver(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        } catch (Throwable e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Any failure of the settings read, including a null context, is reported as disabled
            // rather than thrown.
            return false;
        }
        if (value != 0) {
            enabled = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }


    /**
     * Stores the value in the shared field and hands it back unchanged, so a caller can store and
     * use it in one expression.
     */
    public static String setPropertyValue(String value) {
        long startTime = System.currentTimeMillis();
        propertyValue = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Resolves an identifier by trying sources in a fixed order and returning the first non-empty
     * one: the component's override, then (only in debug) resolveDeviceId and CachedIdentifier
     * with the component's property key, then the shared androidId cache, then a fresh Settings
     * read. When no AppComponent is registered, only the last two sources are used. If the
     * component asks to skip the settings lookup, the result is an empty string once the earlier
     * sources yield nothing.
     */
    public static String getDeviceId(Context context) {
        long startTime = System.currentTimeMillis();
        AppComponent component = ComponentRegistry.getInstance(AppComponent.class);
        if (component != null) {
            String override = component.getDeviceIdOverride();
            // An override wins over every other source, debug or not.
            if (!TextUtils.isEmpty(override)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519577L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return override;
            }
        }
        // The clipboard, provider and cached-identifier sources are consulted only for a debug
        // component.
        if (component != null && component.isDebug()) {
            String resolved = resolveDeviceId(context, component.getPropertyKey());
            if (!TextUtils.isEmpty(resolved)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519577L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return resolved;
            }
            String cached = CachedIdentifier.resolveCachedValue(context, component.getPropertyKey());
            if (!TextUtils.isEmpty(cached)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519577L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return cached;
            }
        }
        // Also returns a cached empty string if getAndroidId stored one earlier, since the test is
        // only against null.
        String cachedId = androidId;
        if (cachedId != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedId;
        }
        // Checked after the cache, so a value cached before the skip flag was turned on is still
        // returned.
        if (component != null && component.shouldSkipSettingsLookup()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // getAndroidId repeats the cache and skip checks, then reads Settings when the context is
        // non-null; a null context gives null here.
        String id = getAndroidId(context);
        // Only a non-empty id is cached here, so an empty or null result leads to a new lookup on
        // the next call.
        if (!TextUtils.isEmpty(id)) {
            androidId = id;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * Same scheme as isAdbEnabled with a different decoded Settings.Secure key: default 0,
     * non-zero means enabled, and any failure means false.
     */
    public static boolean isDevelopmentEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        boolean enabled = false;
        int value;
        try {
            value = Settings.Secure.getInt(context.getContentResolver(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        } catch (Throwable e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (value != 0) {
            enabled = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Starts from a decoded default and replaces it with the telephony service's SIM operator code
     * when a context is present and the call does not throw.
     */
    public static String getSimOperator(Context context) {
        long startTime = System.currentTimeMillis();
        String operator = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                operator = ((TelephonyManager) context.getSystemService(
                        StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimOperator();
            } catch (Throwable e) {
            }
        }
        // A failed service call leaves the decoded default in place, so callers get that default
        // instead of an exception.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return operator;
    }

    /**
     * True only for an active, connected network whose type is 1, the ConnectivityManager
     * TYPE_WIFI value; a null context, missing service or exception gives false.
     */
    public static boolean isWifiConnected(Context context) {
        long startTime = System.currentTimeMillis();
        boolean connected = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == 1) {
                        connected = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return connected;
    }

    /**
     * Passes true into evaluateProcessSuffix, so the result is true when the collected device id
     * ends in a character with an odd code and false otherwise, including when there is no id.
     */
    public static boolean getProcessSuffixFlag() {
        long startTime = System.currentTimeMillis();
        boolean flag = evaluateProcessSuffix(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Like isWifiConnected but accepts any connected active network regardless of its type.
     */
    public static boolean isNetworkConnected(Context context) {
        long startTime = System.currentTimeMillis();
        boolean connected = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        connected = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return connected;
    }

    /**
     * Prefers the SIM's country code from the telephony service and falls back to the default
     * Locale's country in lower case.
     */
    public static String getSimCountryCode(Context context) {
        long startTime = System.currentTimeMillis();
        String countryIso = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                countryIso = telephonyManager.getSimCountryIso();
            }
        } catch (Throwable e) {
        }
        // The fallback covers a null context, a missing service, an exception and an empty SIM
        // answer; it can still be empty when the default Locale has no country.
        if (countryIso == null || countryIso.equals("")) {
            // toLowerCase without an argument uses the default locale's case rules.
            countryIso = Locale.getDefault().getCountry().toLowerCase();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countryIso;
    }

    /**
     * Looks for a stored identifier under the given key, first through CachedIdentifier's
     * clipboard reader, then its provider reader, and returns an empty string when neither yields
     * a non-empty value.
     */
    public static String resolveDeviceId(Context context, String key) {
        long startTime = System.currentTimeMillis();
        String fromClipboard = CachedIdentifier.readFromClipboard(context, key);
        if (!TextUtils.isEmpty(fromClipboard)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fromClipboard;
        }
        String fromProvider = CachedIdentifier.readFromProvider(context, key);
        if (!TextUtils.isEmpty(fromProvider)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fromProvider;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Returns the cached IMEI if one is stored; otherwise reads it from the telephony service when
     * the device SDK allows it, the component does not block it and the permission is granted.
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        long startTime = System.currentTimeMillis();
        String cachedImei = imei;
        if (cachedImei != null) {
            // A cached empty string is returned without logging.
            if (!TextUtils.isEmpty(cachedImei)) {
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }
            String result = imei;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        String deviceImei = null;
        AppComponent component = ComponentRegistry.getInstance(AppComponent.class);
        int sdkInt = Build.VERSION.SDK_INT;
        // From SDK 29 on the IMEI is not read at all; the empty string is cached so later calls
        // return it at once.
        if (sdkInt >= 29) {
            AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            deviceImei = "";
        } else if (!component.isImeiBlocked() && ContextCompat.checkSelfPermission(context,
                StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // SDK 26 and later use getImei; older levels use getDeviceId, which returns the same
            // identifier on those levels.
            deviceImei = sdkInt >= 26 ? telephonyManager.getImei() : telephonyManager.getDeviceId();
            if (deviceImei == null) {
                imei = "";
                AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceImei);
            }
        } else {
            AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Overwrites whatever the branches above stored, so the cached value always equals the
        // value returned.
        imei = deviceImei;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceImei;
    }


    /**
     * Starts at most one background fetch of a system property and the WebView default user agent,
     * storing them through setPropertyValue and setUserAgent.
     */
    public static void initDeviceInfoAsync(Context context) {
        long startTime = System.currentTimeMillis();
        if (asyncStarted) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Dispatches only when neither value has been stored yet; if either was already set,
        // nothing runs and asyncStarted stays false.
        if (userAgent == null && propertyValue == null) {
            ThreadHelper.dispatchAsync(new Runnable() {
                @Override
                public void run() {
                    long runStart = System.currentTimeMillis();
                    try {
                        DeviceInfo.setPropertyValue(System.getProperty(
                                StringDecoder.decode(new byte[]{}, new byte[]{})));
                        // The user agent is fetched after the property, so if the property step
                        // throws, the user agent is not fetched in that run.
                        DeviceInfo.setUserAgent(WebSettings.getDefaultUserAgent(context));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    long runElapsed = System.currentTimeMillis() - runStart;
                    if (runElapsed > 1714359519577L) {
                        System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Set on the calling thread right after dispatch, before the task has finished, so the
            // values may still be null when this method returns.
            asyncStarted = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps the active network to one of several decoded labels: one for type 1 (TYPE_WIFI), one
     * per group of type 0 (TYPE_MOBILE) subtypes, and one for any other type.
     */
    public static String getNetworkType(Context context) {
        long startTime = System.currentTimeMillis();
        String networkType = "";
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}))).getActiveNetworkInfo();
            // No active network gives an empty string, which also stays the result if an exception
            // is thrown before a label is chosen.
            if (activeNetworkInfo == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519577L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
            if (activeNetworkInfo.getType() == 1) {
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (activeNetworkInfo.getType() == 0) {
                // The subtype is a TelephonyManager network-type constant; 1 and 2 share one
                // label, the long list shares another, 13 (NETWORK_TYPE_LTE) has its own, and any
                // unlisted subtype, such as 0 or 16, falls to the default label.
                switch (activeNetworkInfo.getSubtype()) {
                    case 1:
                    case 2:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 13:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return networkType;
    }

    /**
     * Delegates to the utility library's SIM check; any Throwable from it is treated as a ready
     * SIM.
     */
    public static boolean isSimCardReady() {
        long startTime = System.currentTimeMillis();
        boolean simCardReady;
        try {
            simCardReady = PhoneUtils.isSimCardReady();
        } catch (Throwable e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simCardReady;
    }

    /**
     * Compares the trimmed Build.MANUFACTURER with a decoded name, ignoring case; a null
     * manufacturer is replaced by a decoded default first.
     */
    public static boolean isManufacturerOne() {
        long startTime = System.currentTimeMillis();
        String manufacturer = Build.MANUFACTURER;
        String trimmed = manufacturer == null
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : manufacturer.trim();
        boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(trimmed);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matches;
    }

    /**
     * True when either of two decoded location providers is enabled; the service cast assumes the
     * decoded name resolves to a LocationManager.
     */
    private static boolean isLocationEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        LocationManager locationManager = (LocationManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean firstEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean secondEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean enabled = firstEnabled || secondEnabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Walks the network interfaces until one has a name equal, ignoring case, to a decoded name,
     * then formats its hardware address byte by byte with a decoded format.
     */
    private static String getMacFromNetworkInterface() {
        long startTime = System.currentTimeMillis();
        String mac;
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            NetworkInterface networkInterface;
            do {
                // When the enumeration runs out, nextElement throws NoSuchElementException, which
                // the catch below turns into an empty string.
                networkInterface = networkInterfaces.nextElement();
                if (networkInterface == null) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519577L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return "";
                }
            } while (!networkInterface.getName()
                    .equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // A matching interface without a hardware address also gives an empty string.
            byte[] hardwareAddress = networkInterface.getHardwareAddress();
            if (hardwareAddress == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519577L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : hardwareAddress) {
                // Each byte is formatted separately, so six address bytes produce six formatted
                // pieces joined in order.
                builder.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), b));
            }
            // drop the trailing separator
            if (!TextUtils.isEmpty(builder)) {
                builder.deleteCharAt(builder.length() - 1);
            }
            mac = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mac;
    }

    /**
     * Returns the cached identifier, or an empty string when the component asks to skip the
     * lookup, or else reads a decoded Settings.Secure string and caches it.
     */
    public static String getAndroidId(Context context) {
        long startTime = System.currentTimeMillis();
        String cachedId = androidId;
        if (cachedId != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedId;
        }
        AppComponent component = ComponentRegistry.getInstance(AppComponent.class);
        // Unlike getDeviceId, this check runs before any read, so a skip request stops the
        // Settings read even when a context is present.
        if (component != null && component.shouldSkipSettingsLookup()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String id = null;
        if (context != null) {
            id = Settings.Secure.getString(context.getContentResolver(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Stores whatever Settings returns, including an empty string, which getDeviceId will
            // then return from its cache; a null result keeps the cache empty.
            androidId = id;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }


    /**
     * Reads the value stored by setPropertyValue; null until the background task in
     * initDeviceInfoAsync has run.
     */
    public static String getCachedPropertyValue() {
        long startTime = System.currentTimeMillis();
        String value = propertyValue;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns the cached coordinates or, when allowed, the most accurate last-known fix among
     * enabled providers, as a two-element array of longitude then latitude; null when nothing is
     * available.
     */
    public static double[] getLastKnownLocation(Context context) {
        long startTime = System.currentTimeMillis();
        double[] cached = lastLocation;
        if (cached != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cached;
        }
        // Gives up only when both decoded permissions are denied on SDK 23 or later; holding
        // either one is enough, and below 23 no runtime check is made.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(context,
                StringDecoder.decode(new byte[]{}, new byte[]{})) != 0
                && ContextCompat.checkSelfPermission(context,
                StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A disabled location service also yields null, and nothing is cached, so later calls
        // check again.
        if (!isLocationEnabled(context)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // keep the most accurate of the last known locations
        Location bestLocation = null;
        // getProviders(true) lists only enabled providers; each one's last fix is compared by
        // getAccuracy, where a smaller radius is better.
        for (String provider : locationManager.getProviders(true)) {
            Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
            if (lastKnownLocation == null
                    || bestLocation != null && !(lastKnownLocation.getAccuracy() < bestLocation.getAccuracy())) {
                continue;
            }
            bestLocation = lastKnownLocation;
        }
        if (bestLocation != null) {
            // The array is cached before returning, so later calls skip the permission and
            // provider checks and return this same array.
            double[] coordinates = lastLocation = new double[]{bestLocation.getLongitude(), bestLocation.getLatitude()};
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return coordinates;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    /**
     * Returns the number of processors the runtime reports as available to the process at the time
     * of the call.
     */
    public static int getProcessorCount() {
        long startTime = System.currentTimeMillis();
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return availableProcessors;
    }


    /**
     * Reads versionName from this package's PackageInfo; any exception gives an empty string,
     * though a package without a versionName can still give null.
     */
    public static String getAppVersionName(Context context) {
        long startTime = System.currentTimeMillis();
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    /**
     * Stores the user agent in the shared field and returns it unchanged.
     */
    public static String setUserAgent(String value) {
        long startTime = System.currentTimeMillis();
        userAgent = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Runs a decoded shell command and returns its first output line, trimmed, or null when there
     * is no output or an IOException occurs.
     */
    private static String readMacFromShell() {
        long startTime = System.currentTimeMillis();
        String result = null;
        try {
            Process process = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
            InputStreamReader streamReader = new InputStreamReader(process.getInputStream());
            LineNumberReader lineReader = new LineNumberReader(streamReader);
            String line = "";

            // The loop body breaks on the first non-null line, so at most one line is ever
            // consumed.
            while (line != null) {
                line = lineReader.readLine();
                if (line != null) {
                    result = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Reads the MAC from the WifiManager's current connection info, upper-cased with English
     * rules; a null context gives an empty string, while missing connection info gives null.
     */
    private static String getWifiMacAddress(Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // The application context is used to obtain the Wi-Fi service rather than the caller's
        // context.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        WifiInfo connectionInfo;
        try {
            connectionInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure of getConnectionInfo is treated like absent info, so the method returns
            // null below.
            connectionInfo = null;
        }
        if (connectionInfo == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String wifiMac = connectionInfo.getMacAddress();
        if (!TextUtils.isEmpty(wifiMac)) {
            // Case mapping with Locale.ENGLISH keeps letters A to F stable whatever the default
            // locale is.
            wifiMac = wifiMac.toUpperCase(Locale.ENGLISH);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wifiMac;
    }


    /**
     * Builds a tag from the default language and a country, both lower case, joined by a decoded
     * format; the SIM's country is preferred and the default Locale's country is the fallback.
     */
    public static String getLocaleTag(Context context) {
        long startTime = System.currentTimeMillis();
        Locale locale = Locale.getDefault();
        String simCountryIso = null;

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                simCountryIso = telephonyManager.getSimCountryIso();
                if (simCountryIso != null && !simCountryIso.equals("")) {
                    // With language "en" and SIM country "GB", the two arguments become "en" and
                    // "gb" before formatting.
                    simCountryIso = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            locale.getLanguage().toLowerCase(), simCountryIso.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }

        // Reached when the telephony service is missing, throws, or reports no SIM country; the
        // Locale's country may itself be empty.
        if (simCountryIso == null || simCountryIso.equals("")) {
            simCountryIso = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        if (simCountryIso == null) {
            simCountryIso = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simCountryIso;
    }

    /**
     * Returns the stored user agent, which stays null until setUserAgent has been called.
     */
    public static String getUserAgent() {
        long startTime = System.currentTimeMillis();
        String ua = userAgent;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ua;
    }

    /**
     * Masks screenLayout with 0xf (SCREENLAYOUT_SIZE_MASK) and treats size class 3 (LARGE) or 4
     * (XLARGE) as a tablet; NORMAL (2) and SMALL (1) are not.
     */
    private static boolean isTablet(Context context) {
        long startTime = System.currentTimeMillis();
        boolean tablet = (context.getResources().getConfiguration().screenLayout & 0xf) >= 3;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tablet;
    }

    /**
     * Gets an id from DeviceInfoCollector for the registered application and derives a boolean
     * from it; with no application or an empty id the result is false whatever flag was passed.
     */
    public static boolean evaluateProcessSuffix(boolean flag) {
        long startTime = System.currentTimeMillis();
        Application application = ComponentRegistry.getInstance(AppComponent.class).getApplication();
        String id;
        if (application == null) {
            id = "";
        } else {
            id = DeviceInfoCollector.getDeviceId(application);
        }
        if (TextUtils.isEmpty(id)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // the flag is inverted unless the last character's code is odd
        char lastChar = id.charAt(id.length() - 1);
        // An id ending in '7' (code 55, odd) returns flag unchanged, while one ending in '8' (code
        // 56, even) returns its opposite; with flag true, '7' gives true and '8' gives false.
        if (lastChar % 2 != 1) {
            flag ^= true;
        }
        // Logs the last character between two decoded strings, with no tag.
        AppLog.logDebug(null,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + lastChar
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    /**
     * Runs isTablet once and then returns the stored answer; a configuration change later in the
     * process does not update it.
     */
    public static boolean isTabletCached(Context context) {
        long startTime = System.currentTimeMillis();
        if (tabletChecked) {
            boolean cached = tabletFlag;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cached;
        }
        // The checked marker is set before the computation, so a second caller never repeats it.
        tabletChecked = true;
        boolean tablet = tabletFlag = isTablet(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tablet;
    }


    /**
     * Returns the cached install time if it is positive; otherwise reads firstInstallTime from
     * this package's PackageInfo and caches it, keeping 0 when the package lookup fails.
     */
    public static long getFirstInstallTime(Context context) {
        long startTime = System.currentTimeMillis();
        long cached = firstInstallTime;
        long installTime = 0L;
        if (cached > 0L) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cached;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            installTime = packageManager.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        firstInstallTime = installTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return installTime;
    }


    /**
     * Returns the cached MAC or picks a source by device SDK: the Wi-Fi service below 23, a shell
     * command at exactly 23, and the network interface list from 24 on.
     */
    public static String getMacAddress(Context context) {
        long startTime = System.currentTimeMillis();
        String cachedMac = DeviceInfo.macAddress;
        if (cachedMac != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedMac;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        String mac;
        if (sdkInt < 23) {
            mac = getWifiMacAddress(context);
        } else if (sdkInt < 24) {
            mac = readMacFromShell();
        } else {
            mac = getMacFromNetworkInterface();
        }
        // Only a null result is left uncached, so a retry happens only after the Wi-Fi or shell
        // source returned null; an empty string is kept.
        if (mac != null) {
            DeviceInfo.macAddress = mac;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mac;
    }


    /**
     * Fills a DisplayMetrics from the default display of the decoded window service and returns
     * its height in pixels.
     */
    public static int getScreenHeight(Context context) {
        long startTime = System.currentTimeMillis();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return heightPixels;
    }


    /**
     * Checks a decoded app operation for this package's uid and returns true only when the mode is
     * 0 (MODE_ALLOWED); below SDK 19 it returns true without checking.
     */
    public static boolean isAppOpAllowed(Context context) {
        long startTime = System.currentTimeMillis();
        int sdkInt = Build.VERSION.SDK_INT;
        boolean allowed = true;
        if (sdkInt >= 19) {
            int mode;
            try {
                ApplicationInfo applicationInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        applicationInfo.uid, applicationInfo.packageName);
                // The mode tested below comes from this second check only.
                mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        applicationInfo.uid, applicationInfo.packageName);
            } catch (Exception e) {
                e.printStackTrace();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519577L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (mode != 0) {
                allowed = false;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return allowed;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Same as getScreenHeight but returns the default display's width in pixels.
     */
    public static int getScreenWidth(Context context) {
        long startTime = System.currentTimeMillis();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return widthPixels;
    }

    /**
     * Joins width and height around a decoded separator, width first; a 1080 by 2340 display gives
     * "1080", the separator, then "2340".
     */
    public static String getScreenResolution(Context context) {
        long startTime = System.currentTimeMillis();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        String resolution = widthPixels + StringDecoder.decode(new byte[]{}, new byte[]{})
                + heightPixels;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resolution;
    }

    /**
     * Reads the integer versionCode from this package's PackageInfo; any exception leaves 0.
     */
    public static int getAppVersionCode(Context context) {
        long startTime = System.currentTimeMillis();
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    /**
     * Same check as isManufacturerOne against a different decoded manufacturer name and default.
     */
    public static boolean isManufacturerTwo() {
        long startTime = System.currentTimeMillis();
        String manufacturer = Build.MANUFACTURER;
        String trimmed = manufacturer == null
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : manufacturer.trim();
        boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(trimmed);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matches;
    }

    /**
     * Reads the subscriber id only when the app targets an SDK below 29 and the decoded permission
     * is granted; otherwise it returns a decoded fallback.
     */
    public static String getSubscriberId(Context context) {
        long startTime = System.currentTimeMillis();
        // This gate uses the app's targetSdkVersion, not the device SDK that getImei checks, so an
        // app targeting 29 or above always gets the fallback here.
        if (context.getApplicationInfo().targetSdkVersion >= 29) {
            AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (ContextCompat.checkSelfPermission(context,
                StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
            // The result is returned directly and not cached, so each call queries the telephony
            // service again.
            String subscriberId = ((TelephonyManager) context.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}))).getSubscriberId();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519577L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return subscriberId;
        }
        String fallback = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519577L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fallback;
    }

}
