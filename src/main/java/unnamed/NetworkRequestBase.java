/*
 * Base for request classes: it holds the application context and a Volley RequestQueue from
 * QueueManager, and forwards GET and POST calls to JsonRequestHelper with method codes 0 and 1. It
 * also builds signatures through DeviceInfoCollector.buildSignature, from a key, the subclass's
 * getBaseUrl and a value. cancelRequests cancels the queue and drops both the queue and the
 * context, so later builders receive nulls. Each method times its own work and prints only past a
 * large threshold, and the result never depends on that timing.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.base.net.BaseModel;

import org.json.JSONObject;

public abstract class NetworkRequestBase {
    public static final int REQUEST_METHOD_POST = 1;
    public static final int DEFAULT_TIMEOUT = 5000;
    public static final int REQUEST_METHOD_GET = 0;
    /**
     * context and appContext start as the same application context. cancelRequests clears only
     * context.
     */
    public Context context;
    public Context appContext;
    public RequestQueue requestQueue;

    /**
     * Using the application context keeps this object from holding on to an Activity.
     */
    public NetworkRequestBase(Context context) {
        this.context = context.getApplicationContext();
        this.appContext = this.context;
        this.requestQueue = QueueManager.getDefaultQueue(this.context);
    }

    public ApiRequest3.Builder buildRequestParams() {
        long startTime = System.currentTimeMillis();
        // The builder gets the context and queue as they are now, so after cancelRequests both are
        // null.
        ApiRequest3.Builder builder = ApiRequest3.Builder.create(this.context, this.requestQueue);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    public <T extends BaseModel> void getRequest(Object obj, String str, Class<T> cls, @Nullable ResponseCallback<JSONObject> callback, @NonNull ResponseCallback<ResponseWrapper<T>> callback2) {
        long startTime = System.currentTimeMillis();
        // Method code 0 matches Volley's Request.Method.GET. The first callback is optional and
        // receives raw JSON, while the second must be non-null and receives the parsed wrapper.
        JsonRequestHelper.requestModel(this, obj, 0, str, cls, callback, callback2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public <T extends BaseModel> void postRequest(Object obj, String str, Class<T> cls, @Nullable ResponseCallback<JSONObject> callback, @NonNull ResponseCallback<ResponseWrapper<T>> callback2) {
        long startTime = System.currentTimeMillis();
        // Method code 1 matches Volley's Request.Method.POST.
        JsonRequestHelper.requestModel(this, obj, 1, str, cls, callback, callback2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cancelRequests() {
        long startTime = System.currentTimeMillis();
        RequestQueue requestQueue = this.requestQueue;
        if (requestQueue != null) {
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519553L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // The filter returns true for every request, so all requests in this queue are
                    // cancelled, not only those this object added.
                    return true;
                }
            });
            // Clearing the queue makes a second cancelRequests call skip the cancel step.
            this.requestQueue = null;
        }
        this.context = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSimpleClassName() {
        long startTime = System.currentTimeMillis();
        // getClass resolves to the runtime subclass, so each subclass reports its own name.
        String simpleName = getClass().getSimpleName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simpleName;
    }

    public abstract String getBaseUrl();

    /**
     * Subclasses can override this key, which changes both encryptWithSecret and
     * encryptWithSource.
     */
    public String getSecretKey() {
        long startTime = System.currentTimeMillis();
        String secretKey = DeviceInfoCollector.getChannelName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return secretKey;
    }

    public String encryptWithSecret(String str, String str2) {
        long startTime = System.currentTimeMillis();
        // The key comes from getSecretKey, while the caller supplies the other two parts.
        String result = DeviceInfoCollector.buildSignature(getSecretKey(), str, str2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String encryptWithPrimaryKey(String str) {
        long startTime = System.currentTimeMillis();
        // The key is DeviceInfoCollector.getOperatorName. This and the next two signing methods
        // differ only in where the key comes from.
        String result = DeviceInfoCollector.buildSignature(DeviceInfoCollector.getOperatorName(), getBaseUrl(), str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String encryptWithSecondaryKey(String str) {
        long startTime = System.currentTimeMillis();
        // The key is DeviceInfoCollector.getConnectionType.
        String result = DeviceInfoCollector.buildSignature(DeviceInfoCollector.getConnectionType(), getBaseUrl(), str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String encryptWithSource(String str) {
        long startTime = System.currentTimeMillis();
        // This equals encryptWithSecret with getBaseUrl as its first argument.
        String result = encryptWithSecret(getBaseUrl(), str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String encryptWithAltKey(String str) {
        long startTime = System.currentTimeMillis();
        // The key is DeviceInfoCollector.getAccessType.
        String result = DeviceInfoCollector.buildSignature(DeviceInfoCollector.getAccessType(), getBaseUrl(), str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
