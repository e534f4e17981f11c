/*
 * Sends statistics reports to a server as JSON request bodies. Each report method first turns a
 * path into the request URL through encryptWithSource, which combines the carrier name, getBaseUrl
 * and the path through DeviceInfoCollector, then sends the JSONObject with method code 1.
 * reportShowCount and reportAdResult use the inherited buildRequestParams builder with their own
 * listeners, which only log; reportAdResult also passes the outcome to AdReporter. uploadReport
 * collects device attributes and gives the caller's own listeners to a JsonRequest2. Exceptions
 * thrown while a request is built are printed and swallowed, and in that case no listener runs.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatisticsReporter extends NetworkRequestBase {


    public StatisticsReporter(Context context) {
        super(context);
    }

    /**
     * 上报次数
     *
     * @param count 次数
     */
    public void reportShowCount(int count) {

        long startTime = System.currentTimeMillis();

        // The URL is computed before the try, so an exception from encryptWithSource reaches the
        // caller instead of being printed.
        String url = encryptWithSource(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject jsonObject = new JSONObject();
            // The count is the only field in the request body.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);

            // Both listeners only write debug logs, so the caller learns nothing about the outcome
            // of this report.
            buildRequestParams().setUrl(url).setParams(jsonObject).setSuccessListener(response -> {

                long startTime2 = System.currentTimeMillis();

                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));

                long endTime2 = System.currentTimeMillis();
                if (endTime2 - startTime2 > 1714359519244L) {
                    System.out.println(endTime2 - startTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }).setErrorListener(error -> {
                long startTime2 = System.currentTimeMillis();

                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());

                long endTime2 = System.currentTimeMillis();
                if (endTime2 - startTime2 > 1714359519244L) {
                    System.out.println(endTime2 - startTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }).setMethod(1).build().sendPlain();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519244L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports an ad result code and message and records the outcome through
     * AdReporter.logCodeEvent. Its last argument is true when the request succeeds and false when
     * it fails, while the third argument is false in both cases.
     */
    public void reportAdResult(int adCode, String adMsg) {

        long startTime = System.currentTimeMillis();

        // As in reportShowCount, a failure here is thrown to the caller, not caught below.
        String url = encryptWithSource(StringDecoder.decode(new byte[]{}, new byte[]{}));


        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCode);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adMsg);

            buildRequestParams().setUrl(url).setParams(jsonObject).setSuccessListener(response -> {

                long startTime2 = System.currentTimeMillis();

                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adCode
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adMsg
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdReporter.logCodeEvent(adCode, adMsg, false, true);

                long endTime2 = System.currentTimeMillis();
                if (endTime2 - startTime2 > 1714359519244L) {
                    System.out.println(endTime2 - startTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }).setErrorListener(error -> {
                long startTime2 = System.currentTimeMillis();

                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                AdReporter.logCodeEvent(adCode, adMsg, false, false);

                long endTime2 = System.currentTimeMillis();
                if (endTime2 - startTime2 > 1714359519244L) {
                    System.out.println(endTime2 - startTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }).setMethod(1).build().sendPlain();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519244L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends device attributes, and the caller's listeners receive the server's response or error.
     * If building the request throws, neither listener is called.
     */
    public void uploadReport(Response.Listener<JSONObject> callbackCustomError,
                             Response.ErrorListener errorListener) {

        long startTime = System.currentTimeMillis();

        String url = encryptWithSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {

            JSONObject jsonObject = new JSONObject();

            // The user agent and cached property are percent-encoded with the one-argument
            // URLEncoder.encode, which uses the platform default charset. Each one is left out of
            // the body when it is null or empty.
            String value = DeviceInfo.getUserAgent();
            String cachedPropertyValue = DeviceInfo.getCachedPropertyValue();
            if (!TextUtils.isEmpty(value)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(value));
            }

            if (!TextUtils.isEmpty(cachedPropertyValue)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(cachedPropertyValue));
            }

            // Install time and the developer-options, adb and local-network-interface values are
            // always put in the body, whatever they return.
            long firstInstallTime = DeviceInfo.getFirstInstallTime(appContext);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstInstallTime);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isDevelopmentEnabled(appContext));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isAdbEnabled(appContext));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils2.hasLocalNetworkInterface());

            // The SIM field is added only while Fallbacks has not disabled the SIM check.
            if (!Fallbacks.INSTANCE.isSimCheckDisabled()) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isSimCardReady());
            }

            // The selected key is sent as a one-element JSON array, and only when this check is
            // enabled and the key is non-empty.
            if (!Fallbacks.INSTANCE.isSelectedKeyDisabled()) {
                String selectedKey = ConfigLoader.getInstance().getSelectedKey();
                if (!TextUtils.isEmpty(selectedKey)) {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(selectedKey);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonArray);
                }
            }


            // The full body is logged before it is sent.
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());

            // Unlike the other reports, this one uses JsonRequest2 and execute() instead of
            // buildRequestParams() and sendPlain().
            JsonRequest2 networkRequest = (JsonRequest2) JsonRequest2.createBuilder(appContext)
                    .setUrl(url)
                    .setParams(jsonObject)
                    .setSuccessListener(callbackCustomError)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .build();

            networkRequest.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519244L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overrides the base-class hook. Every report here uses its result as the request URL, built
     * by DeviceInfoCollector.buildSignature from the carrier name, getBaseUrl and the given path.
     */
    @Override
    public String encryptWithSource(String path) {

        long startTime = System.currentTimeMillis();

        String result = DeviceInfoCollector.buildSignature(DeviceInfoCollector.getCarrierName(), getBaseUrl(), path);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519244L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The base address that encryptWithSource puts into every URL; it is decoded from a constant
     * on each call.
     */
    @Override
    public String getBaseUrl() {

        long startTime = System.currentTimeMillis();

        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519244L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
