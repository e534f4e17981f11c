/*
 * Links a Context to a WebView and a WebViewCallback, holding the last two through weak references
 * so the bridge alone does not keep them alive. release drops all three and sets released. After
 * release the getters return null; they can also return null earlier if a referent has been
 * garbage-collected.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewBridge {

    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Held strongly until release, unlike the WebView and the callback.
     */
    public Context context;
    public WeakReference<WebView> webViewRef;
    public WeakReference<WebViewCallback> callbackRef;
    /**
     * Set by release and never reset; nothing in this class reads it.
     */
    public boolean released = false;

    public WebViewBridge(Context context, WebView webView, WebViewCallback callback) {
        this.context = context;
        this.webViewRef = new WeakReference<>(webView);
        this.callbackRef = new WeakReference<>(callback);
    }

    /**
     * Calling this more than once does no harm: the null checks make later calls simply set the
     * fields again.
     */
    public void release() {
        long startTime = System.currentTimeMillis();
        released = true;
        if (webViewRef != null) {
            webViewRef.clear();
            webViewRef = null;
        }
        if (callbackRef != null) {
            callbackRef.clear();
            callbackRef = null;
        }
        context = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519542L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public WebView getWebView() {
        long startTime = System.currentTimeMillis();
        // Null after release, or when the WebView has already been garbage-collected.
        WebView result = webViewRef != null ? webViewRef.get() : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519542L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public WebViewCallback getCallback() {
        long startTime = System.currentTimeMillis();
        WebViewCallback result = callbackRef != null ? callbackRef.get() : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519542L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
