/*
 * Static helpers that configure Android WebViews, run preset scripts in their pages, rewrite URLs
 * and decide which URLs leave the WebView for another activity. configureWebView registers each
 * view it sets up in a shared list of weak references, and setBlockNetworkImages later walks that
 * list to change every registered view that is still alive. Both methods that touch the list lock
 * on the class object. The event dispatchers all go through executeScript, which picks the
 * JavaScript call by SDK level. normalizeUrl keeps a URL that matches matchesUrlPattern and passes
 * any other URL to encodeUrl.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * WebView 辅助类（DWebView 版本）
 */
public class WebViewHelper {
    
    /**
     * Public constant decoded once when the class loads; encodeUrl also returns it when encoding
     * fails.
     */
    public static final String urlPrefix = StringDecoder.decode(new byte[]{},
            new byte[]{});
    
    /** 注册的 WebView 弱引用列表 */
    private static ArrayList<WeakReference<DWebView>> webViewRefs;
    
    /**
     * 添加 WebView 引用
     *
     * @param webView DWebView 对象
     */
    public static void registerWebView(DWebView webView) {
        // A null view is ignored and nothing is registered.
        if (webView == null) {
            return;
        }
        // Same class lock as setBlockNetworkImages, so the list is never scanned while another
        // thread edits it.
        synchronized (WebViewHelper.class) {
            // The list is created lazily on the first registration; until then
            // setBlockNetworkImages returns without doing anything.
            if (webViewRefs == null) {
                webViewRefs = new ArrayList<>();
            }
            // Dead entries are gathered and removed after the loop, because removing from an
            // ArrayList during a for-each loop would throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> invalidRefs = new ArrayList<>();
            for (WeakReference<DWebView> ref : webViewRefs) {
                if (ref == null) {
                    invalidRefs.add(ref);
                } else {
                    // A cleared reference means the view has been garbage collected.
                    DWebView webViewRef = ref.get();
                    if (webViewRef == null) {
                        invalidRefs.add(ref);
                    } else if (webViewRef == webView) {
                        // Identity match: registering the same view again returns early, leaving
                        // the list unchanged, including any dead entries seen so far.
                        return;
                    }
                }
            }
            webViewRefs.removeAll(invalidRefs);
            // Only a weak reference is kept, so the registry does not hold a view in memory.
            // Example: with entries [A, cleared, null], registering B leaves [A, B].
            webViewRefs.add(new WeakReference<>(webView));
        }
    }
    
    /**
     * JS 执行工具方法
     */
    private static void executeScript(DWebView webView, String script) {
        String scriptWithPrefix;
        // API 19 and up use evaluateJavascript and discard the result; older versions load the
        // script as a URL with a different decoded prefix.
        if (Build.VERSION.SDK_INT >= 19) {
            scriptWithPrefix = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + script;
            webView.evaluateJavascript(scriptWithPrefix, null);
        } else {
            scriptWithPrefix = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + script;
            webView.loadUrl(scriptWithPrefix);
            SensorsDataAutoTrackHelper.loadUrl2(webView, scriptWithPrefix);
        }
    }
    
    /**
     * 对 URL 进行编码
     */
    public static String encodeUrl(@NonNull String url) {
        // Result is a decoded prefix followed by the URL-encoded input; the charset name is
        // decoded too, and an unsupported charset makes the method return urlPrefix instead.
        try {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return urlPrefix;
        }
    }
    
    /**
     * 标准化 URL
     */
    public static String normalizeUrl(@NonNull String url) {
        String normalized = url;
        // A URL starting with the decoded marker gets another decoded string put in front of it
        // before the pattern check.
        if (normalized.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            normalized = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + normalized;
        }
        // Matching URLs come back unchanged apart from that prefix; all others come back in the
        // form built by encodeUrl.
        return matchesUrlPattern(normalized) ? normalized : encodeUrl(normalized);
    }
    
    /**
     * 判断是否为目标 URL
     */
    public static boolean isTargetUrl(String url) {
        // True if either decoded substring occurs anywhere in the URL; null gives false rather
        // than throwing.
        return url != null && (url.contains(StringDecoder.decode(new byte[]{},
                new byte[]{})) || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
    
    /**
     * 销毁 WebView
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            // On API 15 and later the view is detached from its parent first; the cast assumes any
            // parent is a ViewGroup.
            if (Build.VERSION.SDK_INT >= 15) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }
            webView.removeAllViews();
            // The view must not be used after destroy.
            webView.destroy();
        }
    }
    
    /**
     * 如果可以后退则后退
     */
    public static boolean goBackIfPossible(WebView webView) {
        // webView must be non-null; the return value tells the caller whether a back step was
        // taken, so it can run its own back handling on false.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
    
    /**
     * 在页面中执行预设脚本
     */
    public static void dispatchPauseEvent(DWebView webView) {
        // The script is fixed and decoded here; callers only choose the view.
        executeScript(webView, StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
    
    /**
     * 在页面中执行预设脚本
     */
    public static void dispatchResumeEvent(DWebView webView) {
        executeScript(webView, StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
    
    /**
     * 按参数在页面中执行两段预设脚本之一
     */
    public static void dispatchOnlineEvent(DWebView webView, boolean isOnline) {
        // isOnline picks one of two decoded scripts; both take the same SDK-dependent path in
        // executeScript.
        String script = isOnline ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        executeScript(webView, script);
    }
    
    /**
     * 在页面中执行预设脚本
     */
    public static void dispatchDestroyEvent(DWebView webView) {
        executeScript(webView, StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }
    
    /**
     * 配置 WebView（用于 DWebView）
     */
    @TargetApi(19)
    public static void configureWebView(Context context, DWebView webView, boolean showDebugger) {
        // A null view leaves everything unchanged, including the registry.
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            // WebView applies this switch process-wide, so the last configure call decides
            // debugging for every WebView in the app.
            android.webkit.WebView.setWebContentsDebuggingEnabled(showDebugger);
        }
        webView.setWebChromeClient(new android.webkit.WebChromeClient());
        WebSettings settings = webView.getSettings();
        // Without settings the method stops here, so the view is neither registered nor tracked.
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        // File and content access stay on, but pages loaded from file URLs may not read other
        // files or other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLoadsImagesAutomatically(true);
        // -1 is WebSettings.LOAD_DEFAULT.
        settings.setCacheMode(-1);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(true);
        // Database files go under a private app directory (mode 0 is Context.MODE_PRIVATE) whose
        // name is decoded.
        settings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{},
                new byte[]{}), 0).getPath());
        settings.setGeolocationEnabled(true);
        // Views enter the registry only here, so only views set up by this method are reached by
        // setBlockNetworkImages.
        registerWebView(webView);
        if (Build.VERSION.SDK_INT >= 21) {
            // 1 is WebSettings.MIXED_CONTENT_NEVER_ALLOW.
            settings.setMixedContentMode(1);
        }
        removeJsInterfaces(webView);
        AnalyticsHelper.enableWebViewTracking(webView);
        DeviceInfo2.setChannel(settings.getUserAgentString());
        settings.setMediaPlaybackRequiresUserGesture(false);
    }
    
    /**
     * 设置是否阻止网络图片
     */
    public static void setBlockNetworkImages(boolean block) {
        // Same class lock as registerWebView.
        synchronized (WebViewHelper.class) {
            // Nothing has been registered yet, so there is nothing to change.
            if (webViewRefs == null) {
                return;
            }
            ArrayList<WeakReference<DWebView>> invalidRefs = new ArrayList<>();
            for (WeakReference<DWebView> ref : webViewRefs) {
                if (ref == null) {
                    invalidRefs.add(ref);
                } else {
                    DWebView webView = ref.get();
                    if (webView == null) {
                        invalidRefs.add(ref);
                    } else {
                        WebSettings settings = webView.getSettings();
                        if (settings != null) {
                            // Applies to each live registered view; views set up only through
                            // configureWebViewWithListener are not in the list and stay unchanged.
                            settings.setBlockNetworkImage(block);
                        }
                    }
                }
            }
            // Entries found dead during the pass are pruned afterwards.
            webViewRefs.removeAll(invalidRefs);
        }
    }
    
    /**
     * 移除 JS 接口
     */
    public static void removeJsInterfaces(WebView webView) {
        // Runs only below API 17; on newer versions the method does nothing. Three decoded
        // interface names are removed.
        if (webView != null && Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 配置 WebView 并设置监听器
     */
    @TargetApi(19)
    public static void configureWebViewWithListener(DWebView webView, boolean showDebugger, WebViewHelper.PageListener listener) {
        if (webView == null) {
            return;
        }
        // 2 is View.OVER_SCROLL_NEVER.
        webView.setOverScrollMode(2);
        if (Build.VERSION.SDK_INT >= 19) {
            // Same process-wide debugging switch as in configureWebView.
            DWebView.setWebContentsDebuggingEnabled(showDebugger);
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Unlike configureWebView, this profile turns off file access, databases and geolocation,
        // and it neither registers the view nor enables analytics tracking.
        settings.setAllowFileAccess(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(-1);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(false);
        settings.setGeolocationEnabled(false);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(1);
        }
        removeJsInterfaces(webView);
        DeviceInfo2.setChannel(settings.getUserAgentString());
        settings.setMediaPlaybackRequiresUserGesture(false);
        // This client replaces any WebViewClient set earlier on the view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    // The listener is told before the base implementation runs.
                    listener.onPageFinished2(view, url);
                }
                super.onPageFinished(view, url);
            }
            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // True, so the WebView does not load the URL, only when a listener exists and
                // claims it; otherwise the default WebViewClient decision applies.
                return listener != null && listener.shouldOverrideUrl(view, url) ? true : super.shouldOverrideUrlLoading(view, url);
            }
        });
    }
    
    /**
     * 打开外部 URL
     */
    public static boolean openExternalUrl(Context context, String url) {
        // URLs that start with neither decoded prefix are handed to an activity; URLs that do are
        // handled here only when they end with the decoded suffix.
        if (!url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && !url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // A blocked scheme is swallowed: true is returned without starting anything.
            if (isBlockedScheme(url)) {
                return true;
            } else {
                try {
                    context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
                    return true;
                } catch (Exception e) {
                    // A failed start still returns true, so the caller treats the URL as handled.
                    return true;
                }
            }
        } else if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
                return true;
            } catch (Exception e) {
                // Here a failed start returns false, so the caller can let the WebView load the
                // URL itself.
                return false;
            }
        } else {
            // Other URLs with those prefixes are left to the caller, which can load them in the
            // WebView.
            return false;
        }
    }
    
    /**
     * 匹配 URL 模式
     */
    public static boolean matchesUrlPattern(String url) {
        // The decoded pattern is compiled on every call, and both pattern and input are trimmed,
        // so surrounding whitespace never changes the result; matches() requires the whole URL to
        // fit.
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}).trim());
        boolean matches = pattern.matcher(url.trim()).matches();
        return matches ? true : matches;
    }
    
    /**
     * 判断是否为被阻止的协议
     */
    private static boolean isBlockedScheme(String url) {
        // Null counts as blocked; otherwise a URL is blocked when it starts with any of four
        // decoded prefixes.
        if (url == null) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else {
            return url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 执行 JavaScript
     */
    public static void evaluateScript(BaseWebView webView, String script) {
        try {
            // Null, empty or whitespace-only scripts are skipped; any exception from the view is
            // printed and swallowed.
            if (webView != null && script != null && !TextUtils.isEmpty(script.trim())) {
                webView.evaluateJavascript(script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * POST JSON 消息
     */
    public static void postJsonMessage(WebView webView, String url, JSONObject data) {
        // The message gets three decoded keys: two set to 0 and one holding data.
        JSONObject message = new JSONObject();
        try {
            message.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            message.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            message.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSON text is sent as a UTF-8 POST body to url.
        byte[] postData = message.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, postData);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
    }
    
    /**
     * 页面加载完成与 URL 拦截监听器
     */
    public interface PageListener {
        /**
         * Called from onPageFinished with the same view and URL.
         */
        void onPageFinished2(WebView view, String url);
        /**
         * Return true to take over the URL; false lets the default WebViewClient decision stand.
         */
        boolean shouldOverrideUrl(WebView view, String url);
    }
}
