/*
 * Fetches an encrypted authorization string through AlipayApiClient, turns it into the text
 * Alipay's AuthTask expects, runs the authorization, and reports the outcome to an
 * AlipayAuthCallback. Data moves in one pass inside the request's success callback: JSON field,
 * then Base64 decoding, then Base64Decryptor, then UTF-8 text, then authV2, then ParsedUrlParts.
 * The outcome is read from ParsedUrlParts getters and routed to success, cancel or error. Every
 * notification goes through a helper that drops it when the callback is null.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AlipayAuthHelper {
    private static final String STATUS_SUCCESS_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Values compared against the parsed host to classify the authorization result.
     */
    private static final String RESULT_SUCCESS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESULT_CANCELLED = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESULT_FAILED = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESULT_NETWORK_ERROR = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Values compared against the parsed fragment; success needs both the host and the fragment to
     * match.
     */
    private static final String RESULT_CODE_SUCCESS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESULT_CODE_FAILED = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESULT_CODE_UNKNOWN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Runs the whole flow from the response callback, so an outcome is reported only after
     * requestPlain answers. A request error is forwarded with its exception message, which may be
     * null.
     */
    public static void login(Activity activity, AlipayAuthCallback callback) {
        try {
            AlipayApiClient.getInstance().requestPlain(jsonObject -> {
                JSONObject orderInfo = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (orderInfo == null) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                String orderInfoStr = orderInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                orderInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(orderInfoStr)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Base64.decode throws on malformed input; that escapes to the outer catch only if
                // requestPlain invokes this callback before returning.
                byte[] decryptData = Base64.decode(orderInfoStr, Base64.DEFAULT);
                decryptData = Base64Decryptor.decrypt(decryptData);
                String decrypt = new String(decryptData, StandardCharsets.UTF_8);
                Map<String, String> authResult = new AuthTask(activity).authV2(decrypt, true);
                ParsedUrlParts urlParts = new ParsedUrlParts(authResult, true);
                String host = urlParts.getHost();
                // Checks run in order. For example, a success host with a non-success fragment
                // skips the first branch, matches neither the cancelled nor the failed host, and
                // is then classified by fragment.
                if (TextUtils.equals(host, RESULT_SUCCESS)
                        && TextUtils.equals(urlParts.getFragment(), RESULT_CODE_SUCCESS)) {
                    // AlipayAuthBean is built from title then path, and only when both are
                    // non-empty; otherwise it counts as an error.
                    if (!TextUtils.isEmpty(urlParts.getTitle())
                            && !TextUtils.isEmpty(urlParts.getPath())) {
                        notifySuccess(callback, new AlipayAuthBean(urlParts.getTitle(), urlParts.getPath()));
                    } else {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else if (TextUtils.equals(host, RESULT_CANCELLED)) {
                    notifyCancel(callback);
                } else if (TextUtils.equals(host, RESULT_FAILED)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (TextUtils.equals(urlParts.getFragment(), RESULT_CODE_FAILED)) {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, apiError -> {
                notifyError(callback, apiError.getMessage());
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void notifyError(AlipayAuthCallback callback, String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }

    private static void notifyCancel(AlipayAuthCallback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    private static void notifySuccess(AlipayAuthCallback callback, AlipayAuthBean bean) {
        if (callback != null) {
            callback.onSuccess(bean);
        }
    }
}
