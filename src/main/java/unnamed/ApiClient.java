package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order server's calls of the in-app purchase ({@link InnerBuyServiceImpl}): commodity lists, code checks,
 * orders and their state. Each is a JSON POST to the user server, addressed like the other account calls
 * ({@link DeviceInfoHelper#buildSignatureWithSuffix}, which honours the stored host in debug mode).
 */
public class ApiClient extends NetworkRequestBase {
    private static final String USER_CONFIG_PATH = "commodity/user-list";
    private static final String VERIFY_CODE_PATH = "commodity/verify-code";
    private static final String CREATE_ORDER_PATH = "order/create";
    private static final String AUTHORIZE_PATH = "order/authorize";
    private static final String ORDER_STATUS_PATH = "order/status";
    private static final String USER_STATE_PATH = "order/user-state";
    private static final String CONFIG_PATH = "commodity/list";

    public ApiClient(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        // Decoded again on every call. post hands it to the URL builder along with the path.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Every call of this client goes through here: always a POST, sent plain, with the params as
     * the JSON body.
     */
    private void post(String path, JSONObject params, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        buildRequestParams()
                .setUrl(DeviceInfoHelper.buildSignatureWithSuffix(path, getBaseUrl(), LogConfig.isEnabled()))
                .setParams(params)
                .setSuccessListener(success)
                .setErrorListener(error)
                .setMethod(REQUEST_METHOD_POST)
                .build()
                .sendPlain();
    }

    /**
     * Builds a JSON object from alternating key and value arguments. Keys must be Strings, or the
     * cast throws ClassCastException. A failing put is logged, the remaining pairs are skipped and
     * the partial object is still returned.
     */
    private static JSONObject params(Object... keyValues) {
        JSONObject json = new JSONObject();
        try {
            // The i + 1 bound drops an unpaired last key.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                json.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void fetchUserConfig(String userId, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        post(USER_CONFIG_PATH, params("userId", userId), success, error);
    }

    public void verifyCode(String code, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        post(VERIFY_CODE_PATH, params("code", code), success, error);
    }

    /**
     * payType goes in as a number, and extraInfo goes under the key "extra".
     */
    public void createOrder(String userId, String productId, String productName, int payType, String extraInfo,
                            Response.Listener<JSONObject> success, Response.ErrorListener error) {
        post(CREATE_ORDER_PATH, params("userId", userId, "productId", productId, "productName", productName,
                "payType", payType, "extra", extraInfo), success, error);
    }

    public void reportEvent(String userId, String productId, int payType, Response.Listener<JSONObject> success,
                            Response.ErrorListener error) {
        post(AUTHORIZE_PATH, params("userId", userId, "productId", productId, "payType", payType), success, error);
    }

    public void postWithParam(String orderId, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        post(ORDER_STATUS_PATH, params("orderId", orderId), success, error);
    }

    /**
     * Posts an empty JSON object to order/user-state.
     */
    public void getRequestCallbackDummy(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        post(USER_STATE_PATH, params(), success, error);
    }

    public void fetchConfig(String key, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        post(CONFIG_PATH, params("key", key), success, error);
    }
}
