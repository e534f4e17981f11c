/*
 * Detects which custom Android ROM and version the device runs, and checks brand, model, screen
 * size and an app-op permission state. A static initializer runs once when the class loads: it
 * reads two ROM name properties into romNameA and romNameB, and most public checks compare against
 * those cached values. The version checks pull a version number out of romNameB with a pattern,
 * split it into numeric labels, and combine the result with isRomDetected. Properties come from a
 * system file on older releases and from a reflective property getter otherwise; the app-op check
 * also uses reflection.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("PrivateApi")
public class RomChecker {

    private static final String romPropertyKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String appOpsCheckOp = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String romPropertyKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String romVersionTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String modelTagOne = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String modelTagTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String brandTagOne = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String[] boardNames = new String[]{};
    /**
     * Lower-cased once at class load with the default locale, so every brand check compares
     * against this cached copy.
     */
    private static final String brand = Build.BRAND.toLowerCase();
    /**
     * Both names are set only by the static initializer and are lower-cased, or stay null if the
     * lookup fails.
     */
    private static String romNameA;
    private static String romNameB;

    /**
     * Guards largeScreenCached: until this is true, the cached value has not been computed yet.
     */
    private static boolean largeScreenChecked;
    private static boolean largeScreenCached;

    /**
     * From KitKat on, the answer comes only from the app-op check for op 24 for this package.
     * Below KitKat it tests one bit of the application flags, and any exception there yields
     * false.
     */
    public static boolean isDebuggable(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkAppOp(context, 24);
        }

        // Before KitKat the state is read from the application flags
        try {
            return (context.getApplicationInfo().flags & 0x8000000) == 0x8000000;
        } catch (final Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    private static boolean isLargeScreen(final Context context) {
        // Masks out the size bits of screenLayout, so large and extra-large layouts both count,
        // while small and normal layouts do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean containsRomVersionTag() {
        // A null or empty romNameB gives false before contains is reached, so no
        // NullPointerException is possible here.
        return !TextUtils.isEmpty(romNameB) && romNameB.contains(romVersionTag);
    }

    public static boolean isSupportedVersion() {
        // Starts as true, so any case that cannot be parsed (no name, no match, or not exactly
        // three labels) leaves the decision to isRomDetected alone.
        boolean allowInstallation = true;

        if (romNameB != null && !romNameB.equals("")) {
            final String versionRegex = StringDecoder.decode(new byte[]{}, new byte[]{});
            final Pattern versionPattern = Pattern.compile(versionRegex);
            final Matcher versionMatcher = versionPattern.matcher(RomChecker.romNameB);

            if (versionMatcher.find()) {
                final String version = versionMatcher.group();

                if (version != null && !version.equals("")) {
                    final String[] labels = version.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    if (labels.length == 3) {
                        // Integer.parseInt throws NumberFormatException on a non-numeric label,
                        // and nothing in this method catches it. Example: labels 5, 2, 3 give
                        // major 5 and minor 2, then build 3 < 4, so the result is false. Labels 5,
                        // 3, x pass at the minor step without parsing the third label.
                        final int majorVersion = Integer.parseInt(labels[0]);
                        allowInstallation = majorVersion >= 5;

                        if (allowInstallation) {
                            if (majorVersion == 5) {
                                int minorVersion = Integer.parseInt(labels[1]);
                                allowInstallation = minorVersion >= 2;

                                if (allowInstallation) {
                                    if (minorVersion == 2) {
                                        int build = Integer.parseInt(labels[2]);
                                        allowInstallation = build >= 4;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return isRomDetected() && allowInstallation;
    }

    public static boolean isVersionBelow8() {
        // Starts as false, unlike isSupportedVersion, so an unparsable or missing version makes
        // this check fail.
        boolean allowInstallation = false;

        if (romNameB != null && !romNameB.equals("")) {
            final String versionRegex = StringDecoder.decode(new byte[]{}, new byte[]{});
            final Pattern versionPattern = Pattern.compile(versionRegex);
            final Matcher versionMatcher = versionPattern.matcher(RomChecker.romNameB);

            if (versionMatcher.find()) {
                final String version = versionMatcher.group();

                if (version != null && !version.equals("")) {
                    final String[] labels = version.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    if (labels.length >= 1) {
                        final int majorVersion = Integer.parseInt(labels[0]);
                        // Only the first label matters. For example, a major version of 7 gives
                        // true and 8 gives false, still ANDed with isRomDetected.
                        allowInstallation = majorVersion < 8;
                    }
                }
            }
        }

        return isRomDetected() && allowInstallation;
    }

    public static boolean isRomTypeOne() {
        // The constant sits on the left of equals, so a null romNameA gives false instead of
        // throwing. The same holds for the other type checks.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romNameA);
    }

    public static boolean isRomTypeTwo() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romNameA);
    }

    public static boolean isRomTypeThree() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romNameA);
    }

    public static boolean isRomTypeFour() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romNameA);
    }

    public static boolean isRomTypeFive() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romNameA);
    }

    public static boolean hasRomName() {
        return !TextUtils.isEmpty(romNameA);
    }

    public static boolean isManufacturerMatch() {
        return Build.MANUFACTURER.toLowerCase().equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isBrandOneOf() {
        return brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isBrandContainsTwo() {
        return brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isBrandMarkerMatch() {
        return brand.contains(brandTagOne);
    }

    public static boolean isBrandAlternate() {
        return brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isModelMarkerOne() {
        final String model = Build.MODEL;
        // Build.MODEL is checked for null before lower-casing, and the match is a substring test,
        // not an equality test.
        return model != null && model.toLowerCase().contains(modelTagOne);
    }

    public static boolean isModelMarkerTwo() {
        final String model = Build.MODEL;
        return model != null && model.toLowerCase().contains(modelTagTwo);
    }

    // Below API 26 the ROM properties are read from a file under the system root; missing ones are looked up by reflection
    static {
        try {
            // Below API 26 this is filled from the file. From API 26 on it stays empty, so
            // getRomProperty falls through to the reflective lookup for every key.
            final Properties properties = new Properties();

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                FileInputStream inputStream = null;

                try {
                    inputStream = new FileInputStream(new File(Environment.getRootDirectory(), StringDecoder.decode(new byte[]{}, new byte[]{})));
                    properties.load(inputStream);
                } catch (final Exception exception) {
                    Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), exception, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } finally {
                    // Runs even when opening the file failed and inputStream is still null.
                    TextUtilsKit.closeQuietly(inputStream);
                }
            }

            try {
                // If the class or method cannot be found, the catch below leaves both ROM names
                // null, and every check based on them falls back to its negative or default
                // branch.
                final Class<?> systemProperties = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final Method method = systemProperties.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
                romNameA = getRomProperty(properties, method, StringDecoder.decode(new byte[]{}, new byte[]{}));
                romNameB = getRomProperty(properties, method, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (final Exception exception) {
                Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), exception, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } finally {}
    }

    @Nullable
    private static String getRomProperty(final Properties properties, final Method method, final String key) {
        // A value from the loaded file takes priority. Reflection is tried only when the key is
        // absent there.
        String value = properties.getProperty(key);

        if (value == null) {
            try {
                // Invoked as a static method with a null receiver. Any failure is swallowed, so
                // the key simply resolves to null.
                value = (String) method.invoke(null, key);
            } catch (final Exception ignored) {}
        }

        return value != null ? value.toLowerCase() : value;
    }

    public static boolean isRomDetected() {
        // Either an exact board-name match or the version tag inside romNameB is enough. The
        // version checks depend on this as their final gate.
        return isBoardInList(boardNames) || containsRomVersionTag();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean checkAppOp(final Context context, final int op) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean allow = false;

            try {
                final Method method = appOpsManager.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class, int.class, String.class);
                // The reflected method's result is unboxed and compared with 0. A zero mode counts
                // as allowed. A missing method, an invocation error or a non-Integer result all
                // land in the catch and yield false.
                allow = (int) method.invoke(appOpsManager, op, Binder.getCallingUid(), context.getPackageName()) == 0;
            } catch (final Exception exception) {
                exception.printStackTrace();
                allow = false;
            }

            return allow;
        } else {
            return false;
        }
    }

    private static boolean isBoardInList(final String[] boardNames) {
        final String boardName = Build.BOARD;

        // Without this guard, equals would be called on a null board name.
        if (boardName == null) return false;

        for (final String board : boardNames) {
            // The comparison is exact and case-sensitive, unlike the lower-cased brand and model
            // checks.
            if (boardName.equals(board)) return true;
        }

        return false;
    }

    public static boolean isLargeScreenCached(final Context context) {
        final boolean checked;

        // After the first call, the stored result is returned and the context argument is ignored,
        // so a later configuration change is not reflected.
        if (largeScreenChecked) {
            checked = largeScreenCached;
        } else {
            // The value is stored before the flag is set, so a call that sees largeScreenChecked
            // as true reads a value that has already been written in this thread.
            checked = largeScreenCached = isLargeScreen(context);
            largeScreenChecked = true;
        }

        return checked;
    }

}
