/*
 * Sends events on top of NetworkRequestBase. track forwards to the EventTracker for the context,
 * trackInBackground runs that same call on BackgroundExecutor, and trackAsync sends a request to a
 * caller-given URL and only logs on success. Each method prints its elapsed time only when it
 * exceeds a fixed constant.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 数据上报基础封装，支持异步 子线程
 */
public class TimedTracker extends NetworkRequestBase {

    public TimedTracker(Context context) {
        super(context);
    }

    /**
     * Runs track under timing. It is the body of the background task.
     */
    private void trackInternal(String event, JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        track(event, jsonObject);
        long end = System.currentTimeMillis() - start;
        if(end>1714359519439L) {
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 同步上报
     */
    public void track(String event, JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        // Uses the context field inherited from the base class.
        EventTracker.getInstance(context).track(event, jsonObject);
        long end = System.currentTimeMillis() - start;
        if(end>1714359519439L) {
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 异步上报
     */
    public void trackAsync(String content) {
        long start = System.currentTimeMillis();
        // The URL is the content string as given, sent with method code 0 and no params. The
        // success listener only writes a debug log.
        buildRequestParams()
                .setUrl(content)
                .setMethod(0)
                .setParams(null)
                .setSuccessListener(response -> {
                    long responseStart = System.currentTimeMillis();
                    AppLog.logDebug(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                    long responseEnd = System.currentTimeMillis() - responseStart;
                    if(responseEnd>1714359519439L) {
                        System.out.println(responseEnd + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                })
                .build()
                .sendPlain();

        long end = System.currentTimeMillis() - start;
        if(end>1714359519439L) {
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 后台上报
     */
    public void trackInBackground(String content, JSONObject eventName) {
        long start = System.currentTimeMillis();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                trackInternal(content, eventName);
            }
        });
        long end = System.currentTimeMillis() - start;
        if(end>1714359519439L) {
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public String getBaseUrl() {
        long start = System.currentTimeMillis();
        String url = StringDecoder.decode(new byte[]{},new byte[]{});
        long end = System.currentTimeMillis() - start;
        if(end>1714359519439L) {
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return url;
    }
}
