/*
 * Turns an exception from a network request into a short toast message and reports whether the
 * exception was a Volley error. handleException and handleError both funnel into showNetworkError
 * with no caller message; handleError first drops any argument that is not an Exception.
 * showNetworkError picks a string resource by Volley error subtype. It falls back to a generic
 * network-error string when no usable text remains, and it posts the toast on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.R;
import com.talratra.guang.base.net.YGServerError;

public class NetworkErrorHandler {

    public static boolean handleException(Context poContext, Exception poEx) {
        long logTime = System.currentTimeMillis();
        // Passing null as the message means any non-Volley exception gets the generic
        // network-error text.
        boolean result = showNetworkError(poContext, poEx, null);
        long elapsed = System.currentTimeMillis() - logTime;
        if (elapsed > 1714359519555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean handleError(Context poContext, Object poError) {
        long logTime = System.currentTimeMillis();
        Exception loEx = null;
        // A null or non-Exception object becomes null, so the user still sees the generic toast
        // and the method returns false.
        if (null != poError && poError instanceof Exception) {
            loEx = (Exception) poError;
        }
        boolean result = showNetworkError(poContext, loEx, null);
        long elapsed = System.currentTimeMillis() - logTime;
        if (elapsed > 1714359519555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean showNetworkError(final Context poContext, final Exception poEx, String psErrorMsg) {
        long methodTime = System.currentTimeMillis();
        // Without a context no string can be loaded and no toast shown, so the method returns
        // false before doing anything else.
        if (null == poContext) {
            long elapsed = System.currentTimeMillis() - methodTime;
            if (elapsed > 1714359519555L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        boolean isShowed = false;
        // Only Volley errors set the return value to true, and for them the caller's psErrorMsg is
        // always overwritten. YGServerError is tested first, so its own message is used instead of
        // a resource string.
        if (null != poEx && poEx instanceof VolleyError) {
            isShowed = true;

            if (poEx instanceof YGServerError) {
                psErrorMsg = poEx.getMessage();
            } else if (poEx instanceof TimeoutError) {
                psErrorMsg = poContext.getString(R.string.yg_sdk_network_error_timeout_tips);
            } else if (poEx instanceof ServerError) {
                psErrorMsg = poContext.getString(R.string.yg_sdk_network_error_server_error_tips);
            } else if (poEx instanceof ParseError) {
                psErrorMsg = poContext.getString(R.string.yg_sdk_network_error_parse_error_tips);
            } else if (poEx instanceof NetworkError) {
                psErrorMsg = poContext.getString(R.string.yg_sdk_net_work_error);
            } else if (poEx instanceof AuthFailureError) {
                psErrorMsg = poContext.getString(R.string.yg_sdk_net_work_error);
            } else {
                psErrorMsg = poContext.getString(R.string.yg_sdk_net_work_error);
            }
        }

        // Covers a Volley error whose message is null or blank, such as a YGServerError with an
        // empty message, and a non-Volley call that has no message.
        if (null == psErrorMsg || TextUtils.isEmpty(psErrorMsg.trim())) {
            psErrorMsg = poContext.getString(R.string.yg_sdk_net_work_error);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils2.makeToast(poContext, psErrorMsg, Toast.LENGTH_SHORT).show();
        } else {
            // psErrorMsg is reassigned above, so the anonymous Runnable needs this final copy to
            // capture it.
            final String psErrorMsgTmp = psErrorMsg;
            ThreadHelper.runOnMain(new Runnable() {
                @Override
                public void run() {
                    long logTime = System.currentTimeMillis();
                    if (null != poContext) {
                        ToastUtils2.makeToast(poContext, psErrorMsgTmp, Toast.LENGTH_SHORT).show();
                    }
                    long elapsed = System.currentTimeMillis() - logTime;
                    if (elapsed > 1714359519554L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - methodTime;
        if (elapsed > 1714359519555L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isShowed;
    }
}
