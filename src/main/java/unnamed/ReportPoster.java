/*
 * Wraps four caller strings into one JSON object and sends its text with the inherited requestAd
 * call to the logging URL, using the application context, so the response goes to the caller's
 * callback.
 */
package unnamed;

import org.json.JSONObject;

public class ReportPoster extends AdSourceHolder<Object> {

    public void postReport(String eventType, String eventData, String userInfo, String extraParams, BidCallback<Object> callback) {
        long methodStart = System.currentTimeMillis();
        JSONObject requestJson = new JSONObject();
        // If any put throws, the remaining puts are skipped and the body is still sent with
        // whatever fields were already added.
        try {
            requestJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            requestJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventData);
            requestJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userInfo);
            requestJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraParams);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String bodyJson = requestJson.toString();
        // The request is sent even when building the JSON failed, so the callback is always handed
        // to requestAd.
        requestAd(Bootstrap.getApplicationContext(), UrlConstants.logUrl, bodyJson, callback);
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1714359518870L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
