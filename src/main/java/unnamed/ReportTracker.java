/*
 * Sends analytics and report data on top of NetworkRequestBase. sendEvent hands an event to the
 * EventTracker singleton for the inherited appContext. postJson wraps the caller's object under
 * one decoded key and posts it through the inherited request builder, to a URL made by
 * encryptWithPrimaryKey. getBaseUrl returns a decoded string, and each method prints its elapsed
 * time when past a fixed threshold.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportTracker extends NetworkRequestBase
{
    private final String logTag = StringDecoder.decode(new byte[0], new byte[0]);

    public ReportTracker(Context context)
    {
        super(context);
    }

    public void sendEvent(String eventName, JSONObject data)
    {
        long startTime = System.currentTimeMillis();
        EventTracker eventTracker = EventTracker.getInstance(appContext);
        eventTracker.track(eventName, data);
        long elapsedTime = System.currentTimeMillis() -
                startTime;
        if(elapsedTime >
                1714359518939L)
        {
            System.out.println(elapsedTime +
                    StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public void postJson(JSONObject data, Response.Listener<JSONObject> successListener,
                         Response.ErrorListener errorListener)
    {
        long startTime = System.currentTimeMillis();
        // The URL is computed outside the try, so an exception thrown here is not caught by this
        // method.
        String url = encryptWithPrimaryKey(StringDecoder.decode(new byte[0], new byte[0]));

        try
        {
            JSONObject jsonData = new JSONObject();
            // The caller's object becomes the only value of a new outer object; a JSONException
            // here skips the build, so no request is sent.
            jsonData.put(StringDecoder.decode(new byte[0], new byte[0]), data);

            buildRequestParams()
                    .setUrl(url)
                    .setParams(jsonData)
                    .setSuccessListener(successListener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .build()
                    .sendPlain();
        } catch(JSONException exception)
        {
            // On failure the exception is logged and printed, and neither listener is called.
            AppLog.logException(logTag, exception);
            exception.printStackTrace();
        }

        long elapsedTime = System.currentTimeMillis() -
                startTime;
        if(elapsedTime >
                1714359518939L)
        {
            System.out.println(elapsedTime +
                    StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public String getBaseUrl()
    {
        long startTime = System.currentTimeMillis();
        String baseUrl = StringDecoder.decode(new byte[0], new byte[0]);
        long elapsedTime = System.currentTimeMillis() -
                startTime;
        if(elapsedTime >
                1714359518939L)
        {
            System.out.println(elapsedTime +
                    StringDecoder.decode(new byte[0], new byte[0]));
        }
        return baseUrl;
    }
}
