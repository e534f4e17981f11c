/*
 * Reads the app's version name from the PackageManager once and splits it into numeric major,
 * minor and patch parts, each cached in a static field. Every number getter goes through
 * getVersionName and splits on the same separator string, and getFullVersion joins major and
 * minor. A value of -1 means not yet parsed, so a part missing from the name stays -1 and is
 * parsed again on each call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersionInfo {

    private static int majorVersion = -1;
    private static int minorVersion = -1;
    private static int patchVersion = -1;

    private static String versionName;
    private static String fullVersion;

    /**
     * 获取版本名称
     */
    public static String getVersionName(Context context) {
        // A failed lookup leaves versionName null, so this call returns an empty string and the
        // next call asks the PackageManager again.
        if (versionName == null) {
            PackageManager packageManager = context.getPackageManager();
            try {
                versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return versionName == null ? "" : versionName;
    }

    /**
     * 完整版本号
     */
    public static String getFullVersion(Context context) {
        if(fullVersion==null || fullVersion.equals("")){
            fullVersion= getMajorVersion(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) +getMinorVersion(context);
        }
        return fullVersion;
    }

    private static int getMajorVersion(Context context) {
        if (majorVersion == -1) {
            String[] versionArray = getVersionName(context).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (versionArray.length != 0) {
                // For a name that splits into 3, 12 and 5, this gives 3, the minor getter 12 and
                // the patch getter 5. A part that is not a plain integer makes Integer.parseInt
                // throw NumberFormatException.
                majorVersion = Integer.parseInt(versionArray[0]);
            }
        }
        return majorVersion;
    }

    public static int getPatchVersion(Context context) {
        if (patchVersion == -1) {
            String[] versionArray = getVersionName(context).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (versionArray.length >= 3) {
                patchVersion = Integer.parseInt(versionArray[2]);
            }
        }
        return patchVersion;
    }

    private static int getMinorVersion(Context context) {
        if (minorVersion == -1) {
            String[] versionArray = getVersionName(context).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (versionArray.length >= 2) {
                minorVersion = Integer.parseInt(versionArray[1]);
            }
        }
        return minorVersion;
    }
}
