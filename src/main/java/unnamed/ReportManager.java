/*
 * Lazily creates one shared instance that holds the application context and a ReportTracker, and
 * sends reports through that tracker. reportEvent passes a key and a JSON object straight through.
 * uploadData wraps a string in a one-field JSON object, posts it, and announces progress on the
 * EventBus: message 1 before sending, 2 on a response and 3 on an error.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportManager {
    /**
     * This is volatile so that the double-checked lock in getInstance gives other threads a fully
     * built instance.
     */
    private static volatile ReportManager Instance;
    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private Context context;
    private ReportTracker requestClient;

    private ReportManager(Context context) {
        // The stored context is the application context, so the singleton does not keep the
        // caller's activity alive.
        this.context = context.getApplicationContext();
        requestClient = new ReportTracker(context);
    }

    public static ReportManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        // The unlocked check skips the lock once the instance exists. The second check inside the
        // lock stops two threads that both saw null from building two instances. Later calls
        // ignore their context argument.
        if (Instance == null) {
            synchronized (ReportManager.class) {
                try {
                    if (Instance == null) {
                        Instance = new ReportManager(context);
                    }
                } catch (Throwable e) {
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1714359518938L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        ReportManager result = ReportManager.Instance;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518938L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void reportEvent(String params, JSONObject json) {
        long startTime = System.currentTimeMillis();
        requestClient.sendEvent(params, json);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518938L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void uploadData(String str) {
        long startTime = System.currentTimeMillis();
        // Message 1 is posted before the JSON is built, so listeners get it even when building the
        // request fails.
        EventBus.getInstance().post(new EventMessage(1));
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), str);
            requestClient.postJson(jSONObject, new com.android.volley.Response.Listener() {//发送json数据
                public void onResponse(JSONObject object) {
                    long startTime = System.currentTimeMillis();
                    EventBus.getInstance().post(new EventMessage(2));
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1714359518938L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }

                @Override
                public void onResponse(Object o) {
                    long startTime = System.currentTimeMillis();
                    onResponse((JSONObject) o);
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1714359518938L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    long startTime = System.currentTimeMillis();
                    EventBus.getInstance().post(new EventMessage(3));
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1714359518938L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            });
        } catch (JSONException e) {
            // A failure while adding the field is logged and the upload is dropped: no request
            // goes out, and neither message 2 nor message 3 follows message 1.
            AdLogger.logException(ReportManager.TAG, e);
            e.printStackTrace();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518938L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
