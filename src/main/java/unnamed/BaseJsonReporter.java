/*
 * Abstract base that takes tracked events and sends JSON bodies over the network with Volley.
 * track and flush pass their work to an EventBatcherScheduler, which the constructor creates with
 * this reporter as its argument. sendRequest builds a request through createRequest, whose success
 * listener passes each response back to that scheduler's enqueue. Subclasses supply getPath, which
 * becomes the request tag; getBaseUrl is fixed here for every subclass. Each method also times
 * itself and prints the elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public abstract class BaseJsonReporter extends NetworkRequestBase implements EventSink2, EventSink {
    /**
     * One scheduler per reporter, shared by track, flush and the success listener, so new events
     * and server responses reach the same instance.
     */
    private final EventBatcherScheduler tracker;

    public BaseJsonReporter(Context context) {
        super(context);
        // The scheduler receives this reporter while construction is still running, before any
        // subclass constructor body has executed.
        this.tracker = new EventBatcherScheduler(this);
    }

    @Override
    public final void track(String eventCode, JSONObject event) {
        long start = System.currentTimeMillis();
        tracker.track(eventCode, event);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519442L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long start = System.currentTimeMillis();
        tracker.flush();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519442L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns an unfinished builder with only the success listener set; sendRequest adds tag,
     * body, retries and the other listeners before building.
     */
    public final JsonObjectRequest.Builder createRequest() {
        long start = System.currentTimeMillis();
        JsonObjectRequest.Builder builder = new JsonObjectRequest.Builder(appContext)
                .setListener(new Response.Listener() {
                    // Every successful response goes to tracker.enqueue, so the scheduler sees
                    // what the server returned.
                    public void handleResponse(JSONObject response) {
                        long start = System.currentTimeMillis();
                        tracker.enqueue(response);
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1714359519442L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onResponse(Object response) {
                        long start = System.currentTimeMillis();
                        handleResponse((JSONObject) response);
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1714359519442L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519442L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    @Override
    public void sendRequest(JSONObject body) {
        long start = System.currentTimeMillis();
        createRequest()
                .setTag(getPath())
                .setBody(body)
                .setRetryAttempts(1)
                .setCacheListener(new Response.Listener() {
                    public void handleResponse(JSONObject data) {
                        long start = System.currentTimeMillis();
                        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1714359519442L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onResponse(Object data) {
                        long start = System.currentTimeMillis();
                        handleResponse((JSONObject) data);
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1714359519442L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long start = System.currentTimeMillis();
                        // error.getMessage() may be null, in which case string concatenation
                        // appends the text "null" and does not throw.
                        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1714359519442L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .build()
                .sendPlain();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519442L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final String getBaseUrl() {
        long start = System.currentTimeMillis();
        String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519442L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseUrl;
    }

    /**
     * 子类实现，获取path
     *
     * @return path
     */
    public abstract String getPath();
}
