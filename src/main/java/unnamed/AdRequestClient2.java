/*
 * Sends one POST per call to the usage path, with a JSON body of the active-today flag and the
 * seconds. The single shared instance adds the request to the app's network queue, and the given
 * listeners receive the reply or the error.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports the app's use time (UsageTimer) to the backend, whose host is the code's own override. */
public class AdRequestClient2 {
    private static final AdRequestClient2 INSTANCE = new AdRequestClient2();
    private static final String USAGE_PATH = "usage/report";

    public static AdRequestClient2 getInstance() {
        return INSTANCE;
    }

    public void submitEvent(boolean activeToday, int seconds, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            // A failure to build the body is swallowed, so the request then goes out with whatever
            // fields were set.
            body.put("activeToday", activeToday).put("seconds", seconds);
        } catch (JSONException ignored) {
        }
        // The URL is the usage path passed through prependChannel with the app's debug flag.
        String url = DeviceInfoHelper.prependChannel(USAGE_PATH, Bootstrap.isDebug());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, listener, errorListener);
        // Adding the request to the queue is all this call does; it returns at once, and the
        // result arrives only through the two listeners.
        QueueManager.getNetworkQueue(Bootstrap.getApplicationContext()).add(request);
    }
}
