package unnamed;

/** The backend host of the server-to-server bid requests, and URLs on it. */
public class UrlHelper {
    /** The backend host (the stored host override applies in the test environment). */
    public static String getHost() {
        return DeviceInfoHelper.getChannel(AppEnv.isTestEnv());
    }

    public static String buildUrl(String host, String path, String query) {
        // Plain concatenation with no "/" or "?" added, so path and query must carry their own.
        return host + path + query;
    }
}
