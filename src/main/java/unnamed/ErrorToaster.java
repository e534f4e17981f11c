/*
 * Turns an exception into a short toast message and reports whether it was a Volley error. Both
 * convenience methods funnel into showErrorMessage. It picks a message by Volley error subclass
 * and falls back to a default for blank text. It shows the toast on the main thread, posting
 * through MainThreadPoster when called from another thread.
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
import com.syvetor.basis.net.CommonServerError;

public class ErrorToaster {

    /**
     * 显示异常的toast
     *
     * @param context 上下文
     * @param e       异常
     * @return 如果不是Volley异常返回false，否则返回true
     */
    public static boolean showError(final Context context, final Exception e) {
        return showErrorMessage(context, e, null);
    }

    /**
     * 显示异常的toast
     *
     * @param context 上下文
     * @param e       异常对象
     * @return 如果不是Volley异常返回false，否则返回true
     */
    public static boolean showErrorObject(final Context context, final Object e) {
        Exception error = null;
        // Anything that is not an Exception, including null, becomes null, so the default text is
        // shown and false is returned.
        if (e != null && e instanceof Exception) {
            error = (Exception) e;
        }
        return showErrorMessage(context, error, null);
    }

    /**
     * 显示错误提示信息
     *
     * @param applicationContext 上下文
     * @param error              异常
     * @param errMsg             非Volley异常时显示的提示信息
     * @return 如果不是Volley异常返回false，否则返回true
     */
    public static boolean showErrorMessage(final Context applicationContext, Exception error, String errMsg) {
        // Without a context nothing is shown and false is returned, even for a Volley error.
        if (applicationContext == null) {
            return false;
        }
        boolean handled = false;
        if (error != null && error instanceof VolleyError) {
            // CommonServerError is tested first, so it shows its own message; if that message is
            // blank, the default below replaces it.
            if (error instanceof CommonServerError) {
                errMsg = ((CommonServerError) error).getMessage();
                handled = true;
            } else if (error instanceof TimeoutError) {
                errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                handled = true;
            } else if (error instanceof ServerError) {
                errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                handled = true;
            } else if (error instanceof ParseError) {
                errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                handled = true;
            } else if (error instanceof NetworkError) {
                errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                handled = true;
            } else if (error instanceof AuthFailureError) {
                errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                handled = true;
            } else {
                errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                handled = true;
            }
        } else {
            // For non-Volley errors the caller's errMsg is kept and a toast is still shown.
            handled = false;
        }

        // Whitespace-only text counts as empty because it is trimmed before the check.
        if (errMsg == null || TextUtils.isEmpty(errMsg.trim())) {
            errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Toasts are shown directly only on the main looper; other threads hand the work to
        // MainThreadPoster.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastHelper2.makeText(applicationContext, errMsg, Toast.LENGTH_SHORT).show();
        } else {
            // The message is copied into a final local so the anonymous Runnable can capture it.
            final String text = errMsg;
            MainThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    if (applicationContext == null) {
                        return;
                    }
                    ToastHelper2.makeText(applicationContext, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
        // True for every VolleyError, whatever message ended up shown.
        return handled;
    }
}
