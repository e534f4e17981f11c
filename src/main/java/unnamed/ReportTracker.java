package unnamed;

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

    public void postJson(JSONObject data, RequestCallbacks.SuccessListener<JSONObject> successListener,
                         RequestCallbacks.ErrorListener errorListener)
    {
        long startTime = System.currentTimeMillis();
        String url = encryptWithPrimaryKey(StringDecoder.decode(new byte[0], new byte[0]));

        try
        {
            JSONObject jsonData = new JSONObject();
            jsonData.put(StringDecoder.decode(new byte[0], new byte[0]), data);

            buildRequestParams()
                    .url(url)
                    .jsonParams(jsonData)
                    .success(successListener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch(JSONException exception)
        {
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
