package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for dsbridge's DWebView (com.github.wendux:DSBridge-Android, served from JitPack only): a WebView with
 * the "_dsbridge" JS interface. JS calls "namespace.method" with {"data": arg, "_dscbstub": callback}; the Java
 * object added under that namespace answers through its @JavascriptInterface method, (arg) synchronously or
 * (arg, CompletionHandler) asynchronously, the answer going back to the callback by evaluateJavascript.
 */
public class DWebView extends WebView {
    private static final String BRIDGE_NAME = "_dsbridge";
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Map<Integer, OnReturnValue<?>> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int callID = 0;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Only call and returnValue are exposed here; dsbridge also registers its own "_dsb"
     * namespace, so a page that asks through it, for example whether a native method exists, gets
     * code -1 from this stub.
     */
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return DWebView.this.call(methodName, argStr);
            }

            @JavascriptInterface
            public void returnValue(String value) {
                DWebView.this.returnValue(value);
            }
        }, BRIDGE_NAME);
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    String call(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            String namespace = "";
            int dot = methodName.lastIndexOf('.');
            if (dot >= 0) {
                namespace = methodName.substring(0, dot);
                methodName = methodName.substring(dot + 1);
            }
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) {
                return ret.toString();
            }
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            final String callback = args.optString("_dscbstub", null);
            Object arg = args.opt("data");
            Method async = find(target.getClass(), methodName, true);
            if (async != null) {
                async.invoke(target, arg, new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object retValue) {
                        answer(retValue, true);
                    }

                    @Override
                    public void complete() {
                        answer(null, true);
                    }

                    @Override
                    public void setProgressData(Object value) {
                        answer(value, false);
                    }

                    private void answer(Object value, boolean complete) {
                        if (callback == null) {
                            return;
                        }
                        try {
                            JSONObject data = new JSONObject();
                            data.put("code", 0);
                            data.put("data", value);
                            final String script = callback + "(" + data + ")" + (complete ? ";delete window." + callback : "");
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                evaluateJavascript(script, null);
                            } else {
                                mainHandler.post(() -> evaluateJavascript(script, null));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                ret.put("code", 0);
                return ret.toString();
            }
            Method sync = find(target.getClass(), methodName, false);
            if (sync == null) {
                return ret.toString();
            }
            Object value = sync.invoke(target, arg);
            ret.put("code", 0);
            ret.put("data", value);
            return ret.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return ret.toString();
        }
    }

    private static Method find(Class<?> c, String name, boolean async) {
        for (Method m : c.getMethods()) {
            if (!m.getName().equals(name) || m.getAnnotation(JavascriptInterface.class) == null) {
                continue;
            }
            Class<?>[] p = m.getParameterTypes();
            if (async && p.length == 2 && p[1] == CompletionHandler.class) {
                return m;
            }
            if (!async && p.length == 1) {
                return m;
            }
        }
        return null;
    }

    void returnValue(String value) {
        try {
            JSONObject o = new JSONObject(value);
            int id = o.getInt("id");
            boolean complete = o.optBoolean("complete", true);
            @SuppressWarnings("unchecked")
            OnReturnValue<Object> handler = (OnReturnValue<Object>) handlerMap.get(id);
            if (handler != null) {
                handler.onValue(o.opt("data"));
                if (complete) {
                    handlerMap.remove(id);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * dsbridge holds calls until the page's bridge reports itself ready, but this stub sends each
     * call at once, so a page that is still loading may miss it.
     */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        int id = callID++;
        if (handler != null) {
            handlerMap.put(id, handler);
        }
        JSONArray array = new JSONArray();
        if (args != null) {
            for (Object a : args) {
                array.put(a);
            }
        }
        JSONObject info = new JSONObject();
        try {
            info.put("method", method);
            info.put("callbackId", id);
            info.put("data", array.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String script = "window._handleMessageFromNative(" + info + ")";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    public void callHandler(String method, OnReturnValue<?> handler) {
        callHandler(method, null, handler);
    }

    /** Runs a script in the page (dsbridge's one-argument form), on the main thread. */
    public void evaluateJavascript(final String script) {
        post(() -> evaluateJavascript(script, null));
    }
}
