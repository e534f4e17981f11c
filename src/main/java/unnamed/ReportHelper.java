/*
 * Pushes single user-profile properties to analytics. Each one is built as a one-key JSON object
 * whose key is a decoded string, then passed to AnalyticsHelper.setProfile with false. Errors are
 * caught and dropped, so callers get no result or failure signal.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户行为分析统计工具
 */
public class ReportHelper {

    public static void reportMessage(String channel) {
        // A null or empty channel sends nothing.
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        try {
            JSONObject profile = new JSONObject();
            profile.put(
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}), channel);
            AnalyticsHelper.setProfile(profile, false);
        } catch (Exception ignore) {
        }
    }

    public static void reportBoolean(boolean status) {
        // This method and reportStatus catch only JSONException, so a runtime exception from
        // setProfile reaches the caller, unlike in reportMessage, reportSource and
        // reportNetworkType.
        try {
            JSONObject profile = new JSONObject();
            profile.put(
                    StringDecoder.decode(new byte[]{}, 
                    new byte[]{}), status);
            AnalyticsHelper.setProfile(profile, false);
        } catch (JSONException e) {
        }
    }

    public static void reportStatus(String status) {
        try {
            JSONObject profile = new JSONObject();
            profile.put(
                    StringDecoder.decode(new byte[]{}, 
                    new byte[]{}), status);
            AnalyticsHelper.setProfile(profile, false);
        } catch (JSONException e) {
        }
    }

    public static void reportSource(String status) {
        try {
            JSONObject profile = new JSONObject();
            profile.put(
                    StringDecoder.decode(new byte[]{}, 
                    new byte[]{}), status);
            AnalyticsHelper.setProfile(profile, false);
        } catch (Exception ignore) {
        }
    }

    public static void reportNetworkType() {
        try {
            // A three-way choice: a suspicious environment takes the first decoded value;
            // otherwise the feature flag picks between the other two. For example, a normal
            // environment with the feature allowed reports the middle value.
            String nwType = DeviceCheck.isSuspiciousEnvironment(Bootstrap.getApplicationContext()) ?
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) :
                    (AppConfig.getInstance().isFeatureAllowed() ?
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) :
                    StringDecoder.decode(new byte[]{}, 
                    new byte[]{}));
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(new byte[]{}, 
                    new byte[]{}), nwType);
            AnalyticsHelper.setProfile(profile, false);
        } catch (Exception ignore) {}
    }

}
