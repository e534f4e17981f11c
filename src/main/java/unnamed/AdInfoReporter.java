/*
 * Keeps a process-wide record of string details about the ad being shown, written through named
 * setters and read back as a copy, and sends bid win and loss notices as GET requests. All setters
 * write one shared map, locked on the map itself, and snapshot copies it under the same lock, so a
 * reader never sees a half-done put. Both notice kinds take the same path: a URL without an http
 * or https prefix is dropped, and a single OkHttp client is created on first use and reused.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The material of the ad being shown (title, app, landing page, bid info), kept for the reports, and the bid
 * win/loss notices sent to the URLs a bid server gave.
 */
public final class AdInfoReporter {
    private static final String TAG = "AdInfoReporter";
    /**
     * Insertion order is kept, so a snapshot lists fields in the order they were first set;
     * setting a key again replaces its value without moving it.
     */
    private static final Map<String, String> INFO = new LinkedHashMap<>();
    /**
     * Stays null until the first notice with a usable URL, then is shared by every later notice.
     */
    private static OkHttpClient client;

    private AdInfoReporter() {
    }

    private static void put(String key, String value) {
        synchronized (INFO) {
            INFO.put(key, value);
        }
    }

    /** A copy of what was recorded for the current ad. */
    public static Map<String, String> snapshot() {
        synchronized (INFO) {
            // A new map is returned, so callers can read or change it without holding the lock or
            // affecting later writes.
            return new LinkedHashMap<>(INFO);
        }
    }

    public static void setTitle(String v) { put("title", v); }
    public static void setAdFrom(String v) { put("adFrom", v); }
    public static void setIm(String v) { put("im", v); }
    public static void setPostId(String v) { put("postId", v); }
    public static void setSource(String v) { put("source", v); }
    public static void setBidInfo(String v) { put("bidInfo", v); }
    public static void setBidExtra(String v) { put("bidExtra", v); }
    public static void setAdTitle(String v) { put("adTitle", v); }
    public static void setAdDescription(String v) { put("adDescription", v); }
    public static void setAdAppName(String v) { put("adAppName", v); }
    public static void setAdPackageName(String v) { put("adPackageName", v); }
    public static void setAdLandingUrl(String v) { put("adLandingUrl", v); }
    public static void setAdClassName(String v) { put("adClassName", v); }
    public static void setAppName(String v) { put("appName", v); }
    public static void setAppPackage(String v) { put("appPackage", v); }
    public static void setCorporation(String v) { put("corporation", v); }
    public static void setDescription(String v) { put("description", v); }

    /** Tells the bid server this bid won. */
    public static void reportWinNotice(String url) {
        notice(url);
    }

    /** Tells the bid server this bid lost. */
    public static void reportLossNotice(String url) {
        notice(url);
    }

    private static void notice(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        // Locking on the class means two first notices at the same moment still create only one
        // client.
        synchronized (AdInfoReporter.class) {
            if (client == null) {
                client = new OkHttpClient();
            }
        }
        // enqueue runs the request on OkHttp's own threads, so the caller returns at once and a
        // failure is only logged.
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "notice failed: " + url, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is never read; closing the response frees its connection for reuse.
                response.close();
            }
        });
    }
}
