/*
 * Gathers static helpers that set up, track, drive and tear down Android WebViews. initWebView
 * applies a fixed set of WebSettings, registers the view in the shared weak-reference list
 * webViews through registerWebView, and removes named JavaScript interfaces on old releases.
 * setBlockNetworkImage later walks that same list, so it only reaches views that went through
 * initWebView or registerWebView. The other helpers build script strings by splicing arguments
 * after a decoded marker, run scripts, route links, post JSON bodies and events, and destroy
 * views. Each method times itself and prints the elapsed milliseconds only when a fixed threshold
 * is passed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * webview工具类
 */
public class WebViewUtils {

    /**
     * Weak references to registered WebViews, created lazily by registerWebView and guarded by the
     * class lock; entries whose view was collected stay until registerWebView or
     * setBlockNetworkImage prunes them.
     */
    private static ArrayList<WeakReference<WebView>> webViews;

    /**
     * 插入参数变量到固定的标记之后
     */
    public static String insertAfterMarker(String marker, Object parameter) {
        final long startTime = System.currentTimeMillis();
        // A null or blank marker, or a null parameter, skips the splice and the marker is returned
        // unchanged.
        if (marker != null && !TextUtils.isEmpty(marker.trim()) && parameter != null) {
            // Only the first occurrence of the decoded marker counts, and the insertion point is
            // index + 1, right after the first character of that match.
            int index = marker.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (index != -1) {
                if (parameter instanceof String) {//判断是否为string类型
                    // String parameters are wrapped in decoded delimiters; any other object is
                    // inserted through its toString form by string concatenation.
                    parameter = StringDecoder.decode(new byte[]{}, new byte[]{}) + parameter + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                // Example: a match at index 3 in a 6-character marker gives characters 0 to 3,
                // then the parameter, then characters 4 and 5.
                marker = marker.substring(0, index + 1) + parameter + marker.substring(index + 1, marker.length());
            }
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519229L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return marker;
    }

    /**
     * 使用dwebview 调用js方法
     */
    public static void evaluateJs(DWebView webview, String jsMethod) {
        final long startTime = System.currentTimeMillis();
        // A null view or script, or a script that is blank after trimming, runs nothing; any
        // exception from the DWebView call is printed, not thrown.
        if(webview != null && jsMethod != null){
            try {
                if(!TextUtils.isEmpty(jsMethod.trim())){
                    // This single-argument DWebView overload takes no callback, so no script
                    // result comes back to the caller.
                    webview.evaluateJavascript(jsMethod);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519229L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 处理链接，返回true表示已拦截
     */
    public static boolean openUrl(Context context, String url) {
        final long startTime = System.currentTimeMillis();
        // A URL starting with either decoded prefix returns false, meaning not intercepted, so the
        // caller's WebView loads it itself. url must be non-null here, because startsWith runs
        // before the null check in shouldSkipOpen.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))|| url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519229L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return false;
        } else {
            // A URL that shouldSkipOpen matches is reported as intercepted without launching
            // anything.
            if (shouldSkipOpen(url)) {//无需跳转
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519229L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return true;
            } else {//其他情况
                try {
                    // Any other URL goes to the system as an Intent with a decoded action. A
                    // launch failure, such as no activity to handle it, is swallowed, and true is
                    // still returned.
                    context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
                } catch (Exception e) {
                }
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519229L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return true;
            }

        }
    }

    /**
     * Returns true for a null URL or for one starting with any of four decoded prefixes, tested in
     * order, and the first match ends the checks.
     */
    private static boolean shouldSkipOpen(String url) {
        final long startTime = System.currentTimeMillis();
        if (url == null) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519229L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519229L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519229L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519229L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return true;
        }
        boolean result = url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519229L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    /**
     * 初始化webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initWebView(Context mContext, WebView webView, boolean needDebug) {
        final long startTime = System.currentTimeMillis();
        // A null view or context returns before any setting is touched.
        if (webView == null || mContext == null) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519228L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        int apiversion = Build.VERSION.SDK_INT;
        // The application context supplies the private directory used for the database path below.
        Context applicationContext = mContext.getApplicationContext();

        if (apiversion >= Build.VERSION_CODES.KITKAT) {
            // This static switch is process-wide, so needDebug turns remote debugging on or off
            // for every WebView in the app, not just this one.
            WebView.setWebContentsDebuggingEnabled(needDebug);
        }

        // A plain WebChromeClient replaces whatever client the view had before.
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = webView.getSettings();
        // Without settings the method stops here, so the view is neither registered nor stripped
        // of interfaces.
        if (webSettings == null) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519228L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }


        // 设置默认配置
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(true);
        // getDir with mode 0 (private) creates the directory when it is missing, and its path
        // becomes the database location.
        webSettings.setDatabasePath(applicationContext.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).getPath());
        webSettings.setGeolocationEnabled(true);
        // Text zoom is fixed at 100 percent.
        webSettings.setTextZoom(100);
        // File URLs may not reach other file or web origins, even though file access itself is
        // allowed above.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // 注册webview
        WebViewUtils.registerWebView(webView);

        if (apiversion >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, a secure page is never allowed to load insecure subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Interface removal runs last and only acts below Jelly Bean MR1.
        WebViewUtils.removeJsInterfaces(webView);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519228L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 以弱引用记录webview，并清理已回收的引用
     */
    public static void registerWebView(WebView webView) {
        long startTime = System.currentTimeMillis();
        if (webView == null) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519228L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }

        // The class lock serialises this method with setBlockNetworkImage, which iterates the same
        // list.
        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                webViews = new ArrayList<WeakReference<WebView>>();
            }

            // Stale entries go into a side list and are removed after the loop, because removing
            // inside the for-each would throw ConcurrentModificationException.
            ArrayList<WeakReference<WebView>> needRemoves = new ArrayList<WeakReference<WebView>>();

            for (WeakReference<WebView> w : webViews) {
                if (w == null) {
                    needRemoves.add(w);
                    continue;
                }

                if (w.get() == null) {
                    needRemoves.add(w);
                    continue;
                }

                // Views are compared by identity. A view already present returns early, which also
                // skips pruning any stale entries found so far.
                if (w.get() == webView) {
                    final long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519228L){
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    return;
                }
            }

            webViews.removeAll(needRemoves);
            // Example: registering A, B, then A again leaves two entries; once B is collected, the
            // next registration of a new view drops B's entry.
            webViews.add(new WeakReference<WebView>(webView));
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519228L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    /**
     * 执行js脚本
     */
    public static void evaluateBooleanJs(final WebView webView, String jsparams, final ValueCallback<Boolean> callback) {
        final long startTime = System.currentTimeMillis();
        // An empty script is answered with false and ends the call only when a callback is
        // supplied.
        if (TextUtils.isEmpty(jsparams)) {
            if (callback != null) {
                callback.onReceiveValue(false);
                return;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Two decoded regex patterns are stripped from the script before it is embedded.
                jsparams = jsparams.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "").replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

                // The script is placed twice into a decoded format template. The result arrives
                // later on the main thread as a JSON-encoded string.
                webView.evaluateJavascript(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), jsparams, jsparams), new ValueCallback<String>() {

                    @Override
                    public void onReceiveValue(String value) {
                        final long innerStartTime = System.currentTimeMillis();
                        if (callback != null) {
                            // The callback receives true only when the returned string exactly
                            // equals a decoded expected value; any other string gives false.
                            callback.onReceiveValue(TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), value));
                        }
                        final long innerElapsed = System.currentTimeMillis() - innerStartTime;
                        if (innerElapsed > 1714359519229L){
                            System.out.println(innerElapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }
                });

            } catch (Exception e) {

                // If preparing or dispatching the script throws, the callback is told true.
                if (callback != null) {
                    callback.onReceiveValue(true);
                }
            }

        } else {

            // Before KitKat there is no evaluateJavascript with a result, so the callback is told
            // true and nothing runs.
            if (callback != null) {
                callback.onReceiveValue(true);
            }
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519229L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 根据标志位置插入其他字符串
     */
    public static String insertArgsAfterMarker(String marker, Object... parameter) {
        final long startTime = System.currentTimeMillis();
        // Uses the same splice point as insertAfterMarker, but joins several arguments with a
        // decoded separator.
        if (marker != null && !TextUtils.isEmpty(marker.trim()) && parameter != null) {
            int index = marker.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (index != -1) {
                StringBuffer args = new StringBuffer();
                args.append(marker.substring(0, index + 1));

                int i = 0;
                for (Object s : parameter) {
                    // Null arguments are skipped and do not advance i, so no separator is emitted
                    // for them; for (a, null, b) the output is a, separator, b.
                    if (s != null) {

                        if (s instanceof String) {
                            s = StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{});
                        }

                        if (i == 0) {
                            args.append(s);
                        } else {
                            args.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            args.append(s);
                        }
                        i++;
                    }
                }

                // The tail after the first character of the marker match is appended unchanged.
                args.append(marker.substring(index + 1, marker.length()));
                marker = args.toString();
            }
        }

        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519229L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return  marker;
    }

    /**
     * 在旧系统版本上移除webview的js接口
     */
    public static void removeJsInterfaces(WebView webView) {
        final long startTime = System.currentTimeMillis();
        if (webView == null) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519229L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }

        // Only below API 17 are three decoded interface names removed; on API 17 and later nothing
        // happens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {

            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519229L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void postEvent(int code, String info){
        final long startTime = System.currentTimeMillis();
        // A null info returns at once, and no event is posted.
        if (info == null) {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519229L){
                System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        WebEvent[] _event = new WebEvent[1];
        _event[0] = new WebEvent(code, info);
        // The WebEvent carries code and info to whatever EventBus subscribers are registered.
        EventBus.getInstance().post(_event[0]);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519229L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 使用postUrl 请求访问数据
     */
    public static void postJsonUrl(WebView webView, String syncUrl, JSONObject data) {
        final long startTime = System.currentTimeMillis();
        // The body holds data under a third decoded key, beside two decoded keys set to 0. If a
        // put fails, the failure is printed and the later keys are left out.
        JSONObject newData = new JSONObject();
        try {
            newData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            newData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            newData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] postData = newData.toString().getBytes();
        webView.postUrl(syncUrl, postData);
        // After the view posts the request, the same URL and bytes are reported to the Sensors
        // Data tracking helper.
        SensorsDataAutoTrackHelper.postUrl2(webView, syncUrl, postData);

        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519229L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 销毁webView
     */
    public static void destroyWebView(WebView webView) {
        final long startTime = System.currentTimeMillis();
        if (webView != null) {
            // On API 15 and up, the view is first detached from its parent; then its children are
            // removed and it is destroyed, in that order.
            if (Build.VERSION.SDK_INT >= 15) {
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
            }
            webView.removeAllViews();
            // After destroy the view must not be used again; its weak entry in webViews stays
            // until a later pass prunes it.
            webView.destroy();
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519229L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 设置所有已注册的webview是否阻止加载网络图片
     */
    public static void setBlockNetworkImage(boolean block) {
        final long startTime = System.currentTimeMillis();
        // Applies the flag to each live registered view under the class lock and prunes cleared
        // references in the same pass; if no list exists yet, nothing happens.
        synchronized (WebViewUtils.class) {
            if (webViews != null) {
                ArrayList<WeakReference<WebView>> needRemoves = new ArrayList<WeakReference<WebView>>();
                for (WeakReference<WebView> w : webViews) {
                    if (w == null) {
                        needRemoves.add(w);
                        continue;
                    }

                    WebView v = w.get();

                    if (v == null) {
                        needRemoves.add(w);
                        continue;
                    }

                    WebSettings s = v.getSettings();
                    if (s != null) {
                        // true stops images from loading over the network, and false lets them
                        // load again.
                        s.setBlockNetworkImage(block);
                    }
                }
                webViews.removeAll(needRemoves);
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519229L){
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return;
            }
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519228L){
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
