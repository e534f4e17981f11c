/*
 * Keeps one shared JsonPostClient behind a lazily created singleton and passes JSON payloads to
 * it. postJson and putJson both forward to the client, but to different client methods. When the
 * caller passes a null listener, they put in one that ignores the response, so the client always
 * gets non-null callbacks. postJsonWithTag forwards a string key with the payload and always uses
 * its own listeners, which ignore both success and failure.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class EventDispatcher {

    /**
     * Volatile is required for the double-checked locking in getInstance, so that another thread
     * never sees a reference to a partly built instance.
     */
    private static volatile EventDispatcher instance;
    /**
     * Evaluated once, when the singleton is constructed, so it uses whatever context Bootstrap
     * returns at the first getInstance call.
     */
    private JsonPostClient sender = new JsonPostClient(Bootstrap.getApplicationContext());

    private EventDispatcher() {
    }

    /**
     * The unsynchronized first check keeps later calls lock-free; the lock is taken only while the
     * instance is still null.
     */
    public static EventDispatcher getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                // Checked again under the lock because two threads can both pass the outer check;
                // without this each would build its own instance and its own client.
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        // Reading the volatile field once into a local means the returned reference is the same
        // one that was checked.
        EventDispatcher eventDispatcher = instance;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519313L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventDispatcher;
    }

    /**
     * Either listener may be null; the request still goes out, and its outcome is simply not
     * reported.
     */
    public void postJson(JSONObject jSONObject, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // Without this substitution the client would receive null callbacks.
        if (successListener == null) {
            successListener = response -> {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519313L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }
        if (errorListener == null) {
            errorListener = error -> {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519313L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }
        // Hands over the payload and the listeners that were chosen; what happens to the request
        // is decided by the client.
        this.sender.postJson(jSONObject, successListener, errorListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519313L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same null-listener handling as postJson, but forwards to postJsonWithFlag instead of
     * postJson.
     */
    public void putJson(JSONObject jSONObject, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        if (successListener == null) {
            successListener = response -> {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519313L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }
        if (errorListener == null) {
            errorListener = error -> {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519313L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }
        this.sender.postJsonWithFlag(jSONObject, successListener, errorListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519313L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fire-and-forget: the caller supplies no listeners and has no way to learn whether the
     * request succeeded.
     */
    public void postJsonWithTag(String str, JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        // The first argument is passed through as the key, unchanged, with the payload.
        this.sender.postJsonWithKey(str, jSONObject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jSONObject) {
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1714359519312L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1714359519313L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519313L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
