/*
 * Builds and sends the SDK's ad network requests: plain JSON posts, an ad bid request, an
 * operation-count report, and a protobuf ad-config request. Each request method picks a decoded
 * path depending on whether Bootstrap's config is ready, then turns it into the final URL with
 * encryptWithAltKey, which signs it using the carrier name and getBaseUrl. State comes from shared
 * singletons: AdStateTracker supplies the operation counter, AdConfigCache supplies cached
 * strategy ids per position, and AdVersionRegistry decides whether bid support is flagged. Results
 * go straight to the caller's Volley listeners, and requestAdConfig first converts the protobuf
 * reply into a PositionConfigBean.
 */
package unnamed;

import com.android.volley.RetryPolicy;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import android.content.Context;

import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import org.json.JSONObject;

/**
 * 广告网络请求客户端
 */
public class AdNetworkClient extends NetworkRequestBase {
    private static final String apiUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    public AdNetworkClient(Context context) {
        super(context);
    }


    /**
     * Returns a decoded constant that encryptWithAltKey uses as one of its signature inputs, so
     * changing it changes every request URL.
     */
    @Override
    public String getBaseUrl() {
        long start = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - start;
        if(duration > 1714359518936L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
        return result;
    }

    /**
     * The return value is whatever DeviceInfoCollector.buildSignature produces from the carrier
     * name, the base URL and the given path. Every request method uses that result directly as its
     * URL.
     */
    @Override
    public String encryptWithAltKey(String url) {
        long start = System.currentTimeMillis();
        String result = DeviceInfoCollector.buildSignature(DeviceInfoCollector.getCarrierName(), getBaseUrl(), url);
        long duration = System.currentTimeMillis() - start;
        if(duration > 1714359518936L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
        return result;
    }

    /**
     * 请求JSON
     */
    public void requestJson(
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener
    ) {
        long start = System.currentTimeMillis();
        // Both branches pass through encryptWithAltKey, so the URL is always the signed form. Only
        // the decoded path depends on whether the config is ready.
        String url = Bootstrap.getConfig().isReady()
                ? encryptWithAltKey(StringDecoder.decode(new byte[]{}
                , new byte[]{}))
                : encryptWithAltKey(StringDecoder.decode(new byte[]{}
                , new byte[]{}));

        // No fields are added, so this request posts an empty JSON object.
        JSONObject requestJson = new JSONObject();

        // Method 1 is Volley's POST. DefaultRetryPolicy(15000, 3, 1f) starts with a 15 s timeout
        // and allows 3 retries. With multiplier 1, Volley grows each retry's timeout by its full
        // value: 15000, then 30000, then 60000, then 120000 ms.
        JsonRequest2 request = (JsonRequest2) JsonRequest2.createBuilder(Bootstrap.getApplicationContext())
                .setUrl(url)
                .setParams(requestJson)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setCallback(new DefaultRetryPolicy(15000, 3, 1f))
                .build();

        request.execute();
        long duration = System.currentTimeMillis() - start;
        if(duration > 1714359518936L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    /**
     * 请求广告配置
     */
    public void requestAdConfig(
            Config adInfo,
            Response.Listener<PositionConfigBean> listener,
            Response.ErrorListener errorListener
    ) {
        // Null name, label or network type are sent as empty strings through nullToEmpty.
        // realtimeBid is always true, and the tracker's counter is narrowed to int for
        // operationCount.
        long start = System.currentTimeMillis();
        String url = Bootstrap.getConfig().isReady()
                ? encryptWithAltKey(StringDecoder.decode(new byte[]{}
                , new byte[]{}))
                : encryptWithAltKey(StringDecoder.decode(new byte[]{}
                , new byte[]{}));

        // 使用protobuf格式
        AdConfigProto.AdConfigRequest.Builder builder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(StringUtil2.nullToEmpty(adInfo.getName()))
                .setSessionId(StringUtil2.nullToEmpty(adInfo.getLabel()))
                .setRealtimeBid(true)
                .setNetworkType(StringUtil2.nullToEmpty(NetworkTypeResolver.getNetworkType(Bootstrap.getApplicationContext())))
                .setOperationCount((int) AdStateTracker.getInstance().getCounter())
                .setRealTimeBidType(adInfo.getKind());

        // 如果当前广告位在缓存中存在，则设置 preStgId
        if (AdConfigCache.containsPositionId(adInfo.getName())) {
            builder.setPreStgId(StringUtil2.nullToEmpty(
                    AdConfigCache.getStgIdByPosition(adInfo.getName())
            ));
        } else {
            AppLog.logDebug(
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.getName() + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        // Bid support is flagged only when version info resolves and targetCode is at least 220.
        // For example, 220 sets it, 219 leaves it unset, and a null info skips the check entirely.
        AdVersionRegistry.AdVersionInfo versionInfo = AdVersionRegistry.resolveVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (versionInfo != null) {
            int targetCode = versionInfo.targetCode;
            if(targetCode >= 220){
                builder.setBidSupport(true);
            }
        }

        // Zero or negative counts leave stgType at its proto default. Null score or values maps
        // are skipped rather than written.
        if(adInfo.getCount() > 0){
            builder.setStgType(adInfo.getCount());
        }
        if(adInfo.getScore() != null){
            builder.setCachePrice(adInfo.getScore());
        }
        if(adInfo.getValues() != null){
            builder.putAllMaxBidEcpmMap(adInfo.getValues());
        }

        // The policy stays null unless AdPolicyManager allows this position, and that null is what
        // setCallback receives. When allowed, the timeout is the cached record's priorityIndex, or
        // 5000 when no record is cached, and the retry count is 0.
        TimeoutPolicy retryPolicy = null;
        if(AdPolicyManager.getInstance().isAdAllowed(adInfo.getName())) {
            AdConfig5 adData = AdConfigCache.loadAdShowRecord();
            int timeOut = adData != null ? adData.priorityIndex : 5000;
            retryPolicy = new TimeoutPolicy(timeOut, 0, 1f);
        }

        // The AdConfigResp default instance is passed as the response message type. The built
        // AdConfigRequest is the payload, and the request is sent as method 1 (POST) to the signed
        // URL.
        ProtobufRequestFactory request = (ProtobufRequestFactory) ProtobufRequestFactory.newBuilder(
                        Bootstrap.getApplicationContext(),
                        AdConfigProto.AdConfigResp.getDefaultInstance()
                )
                .setPayload(builder.build())
                .setUrl(url)
                .setMethod(1)
                .setCallback(retryPolicy)
                .setSuccessListener(adConfigResp -> {
                    long drt = System.currentTimeMillis();
                    // The response is converted only when a listener exists. A null listener means
                    // the reply is dropped without conversion. errorListener is passed through
                    // unchecked.
                    if(listener != null) {
                        listener.onResponse(ConfigConverter.convertAdConfig(adConfigResp));
                    }
                    long dr = System.currentTimeMillis() - drt;
                    if(dr > 1714359518936L) {
                        System.out.println(dr + StringDecoder.decode(new byte[]{}
                                , new byte[]{}));
                    }
                })
                .setErrorListener(errorListener)
                .build();

        request.execute();
        long duration = System.currentTimeMillis() - start;
        if(duration > 1714359518936L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    /**
     * 广告操作统计上报
     */
    public void reportOperationCount(
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener
    ) {
        long start = System.currentTimeMillis();
        String url = Bootstrap.getConfig().isReady()
                ? encryptWithAltKey(StringDecoder.decode(new byte[]{}
                , new byte[]{}))
                : encryptWithAltKey(StringDecoder.decode(new byte[]{}
                , new byte[]{}));

        JSONObject requestJson = new JSONObject();

        // JSONObject.put declares JSONException, hence the try. Any exception raised while
        // building or executing is wrapped in a VolleyError and sent to errorListener, so
        // errorListener must be non-null here.
        try {
            // The body carries a single entry: the current AdStateTracker counter under a decoded
            // key.
            requestJson.put(StringDecoder.decode(new byte[]{}
                            , new byte[]{})
                    , AdStateTracker.getInstance().getCounter());
            JsonRequest2 request = (JsonRequest2) JsonRequest2.createBuilder(Bootstrap.getApplicationContext())
                    .setUrl(url)
                    .setParams(requestJson)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .setCallback(new DefaultRetryPolicy(15000, 3, 1f))
                    .build();

            request.execute();

        } catch (Exception e){
            errorListener.onErrorResponse(new VolleyError(e));
        }
        long duration = System.currentTimeMillis() - start;
        if(duration > 1714359518936L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    /**
     * 发送JSON请求
     */
    public void postJson(
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener
    ) {
        long start = System.currentTimeMillis();
        String url = Bootstrap.getConfig().isReady()
                ? encryptWithAltKey(StringDecoder.decode(new byte[]{}
                , new byte[]{}))
                : encryptWithAltKey(StringDecoder.decode(new byte[]{}
                , new byte[]{}));

        // Like requestJson, this posts an empty JSON object with the same 15 s, 3-retry policy.
        // Only the decoded paths differ.
        JSONObject requestJson = new JSONObject();

        JsonRequest2 request = (JsonRequest2) JsonRequest2.createBuilder(Bootstrap.getApplicationContext())
                .setUrl(url)
                .setParams(requestJson)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setCallback(new DefaultRetryPolicy(15000, 3, 1f))
                .build();

        request.execute();
        long duration = System.currentTimeMillis() - start;
        if(duration > 1714359518936L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }

    /**
     * 请求广告竞价
     */
    public void requestAdBid(
            String position,
            String cacheMap,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener
    ) {
        long start = System.currentTimeMillis();
        String url = Bootstrap.getConfig().isReady()
                ? encryptWithAltKey(StringDecoder.decode(new byte[]{}
                , new byte[]{}))
                : encryptWithAltKey(StringDecoder.decode(new byte[]{}
                , new byte[]{}));

        try {
            // With org.json, putting a null value removes the key. A null position or cacheMap is
            // therefore omitted from the body rather than sent as null.
            JSONObject requestJson = new JSONObject();
            
            requestJson.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), position);
            requestJson.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{})
                    , cacheMap);
            requestJson.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{})
                    , NetworkTypeResolver.getNetworkType(Bootstrap.getApplicationContext()));
            requestJson.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{})
                    , AdStateTracker.getInstance().getCounter());

            // 如果当前广告位在缓存中存在，则设置 preStgId
            if (AdConfigCache.containsPositionId(position)) {
                requestJson.put(StringDecoder.decode(new byte[]{}
                                , new byte[]{})
                        , AdConfigCache.getStgIdByPosition(position));
            } else {
                AppLog.logDebug(
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + position,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

            // The same targetCode ≥ 220 rule as requestAdConfig adds a boolean true entry to the
            // JSON body.
            AdVersionRegistry.AdVersionInfo versionInfo = AdVersionRegistry.resolveVersion(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (versionInfo != null) {
                int targetCode = versionInfo.targetCode;
                if(targetCode >= 220) {
                    requestJson.put(StringDecoder.decode(new byte[]{}
                            , new byte[]{})
                            , true);
                }
            }

            JsonRequest2 request = (JsonRequest2) JsonRequest2.createBuilder(Bootstrap.getApplicationContext())
                    .setUrl(url)
                    .setParams(requestJson)
                    .setSuccessListener(listener)
                    .setErrorListener(errorListener)
                    .setMethod(1)
                    .setCallback(new DefaultRetryPolicy(15000, 3, 1f))
                    .build();

            request.execute();

        } catch (Exception e){
            // Failures from put or from building the request reach errorListener as a VolleyError
            // instead of propagating to the caller.
            errorListener.onErrorResponse(new VolleyError(e));
        }
        long duration = System.currentTimeMillis() - start;
        if(duration > 1714359518936L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }
}
