/*
 * Static helpers that start activities to launch installed apps, open URIs or scheme links, and
 * reach an app store. Each returns false or falls back rather than throwing when the start fails.
 * startActivitySafely is the shared path. openUrlScheme and openUri add the new-task flag before
 * handing their intent to it, and openAppStore retries through openUrlScheme when its first intent
 * cannot start.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;

public class PackageChecker {

    public static void commonFactor(){
        StringDecoder.decode(new byte[]{},new byte[]{});
    }

    public static boolean launchApp(Context context, String str) {
        try {
            // getLaunchIntentForPackage returns null for a package with no launch entry. That case
            // and any other failure to start are caught and reported as false.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(str));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int i) {
        try {
            // The request code i is what the activity's onActivityResult receives back.
            activity.startActivityForResult(intent, i);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // The formatted result is discarded.
    public static void formatParams(String value, String param, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5) {
        String format = StringDecoder.decode(new byte[]{},new byte[]{});
        try {
            String.format(format, URLEncoder.encode(value, StringDecoder.decode(new byte[]{},new byte[]{})), param, Boolean.valueOf(flag1), Boolean.valueOf(flag2), Boolean.valueOf(flag3), Boolean.valueOf(flag4), Boolean.valueOf(flag5));
        } catch (Exception unused) {
        }
    }

    public static boolean openUrlScheme(Context context, String name) {


        if (context == null || TextUtils.isEmpty(name)) {
            return false;
        }


        // The link is a decoded prefix followed directly by name, and name is not encoded.
        String u = StringDecoder.decode(new byte[]{},new byte[]{}) + name;



        Uri uri = Uri.parse(u);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},new byte[]{}), uri);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is required when context is not an
        // Activity.
        intent.setFlags(268435456);

        return startActivitySafely(context, intent);
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void preloadString() {
        StringDecoder.decode(new byte[]{},new byte[]{});
    }

    public static boolean openUri(Context context, String uri) {

        // A null context or an empty uri returns false before any parsing.
        if (context == null || TextUtils.isEmpty(uri)) {
            return false;
        }


        Uri parse = Uri.parse(uri);
        if (parse != null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{},new byte[]{}), parse);
            intent.setFlags(268435456);
            return startActivitySafely(context, intent);
        }
        return false;
    }

    public static void openAppStore(Context context) {


        String uriString = StringDecoder.decode(new byte[]{},new byte[]{});
        // The decoded store URI is tried first. Only if starting it fails is the decoded scheme
        // name opened through openUrlScheme.
        if (!startActivitySafely(context, new Intent(StringDecoder.decode(new byte[]{},new byte[]{}), Uri.parse(uriString)))) {

            openUrlScheme(context, StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
