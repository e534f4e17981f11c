package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the analytics events that EventDispatcher hands over to the app's event endpoint, one request each. The host
 * is the code's own (DeviceInfoHelper.getChannel: the stored override when the debug flag is on).
 */
public class JsonPostClient extends NetworkRequestBase {
    /**
     * Relative path only: send() builds the full URL from it with DeviceInfoHelper.prependChannel,
     * so no base URL is needed.
     */
    static final String EVENT_PATH = "event";

    public JsonPostClient(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        return "";
    }

    public void postJson(JSONObject json, Response.Listener<JSONObject> ok, Response.ErrorListener error) {
        send(REQUEST_METHOD_POST, json, ok, error);
    }

    /** The same event sent with PUT: it replaces an earlier one of the same name. */
    public void postJsonWithFlag(JSONObject json, Response.Listener<JSONObject> ok, Response.ErrorListener error) {
        send(2, json, ok, error);
    }

    /** The event under its name: {name: event}. */
    public void postJsonWithKey(String key, JSONObject json, Response.Listener<JSONObject> ok,
                                Response.ErrorListener error) {
        JSONObject body = new JSONObject();
        try {
            body.put(key, json);
        } catch (JSONException e) {
            // A body that cannot be built is logged and dropped, and neither listener is called,
            // so the caller hears nothing back.
            AppLog.logException(getSimpleClassName(), e);
            return;
        }
        send(REQUEST_METHOD_POST, body, ok, error);
    }

    private void send(int method, JSONObject body, Response.Listener<JSONObject> ok, Response.ErrorListener error) {
        // The debug flag is read for each request, so turning it on changes the host of the next
        // event without a new client.
        buildRequestParams()
                .setUrl(DeviceInfoHelper.prependChannel(EVENT_PATH, FeatureFlags.isEnabled()))
                .setParams(body)
                .setSuccessListener(ok)
                .setErrorListener(error)
                .setMethod(method)
                .build()
                .sendPlain();
    }
}
