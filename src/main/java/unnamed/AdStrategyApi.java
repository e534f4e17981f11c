/*
 * Requests ad strategy data from the server and hands the results to the caller's Volley
 * listeners. There is one JSON request and two protobuf requests. Each fetch turns a URL part into
 * a full address through encryptWithAltKey, then builds a request from the application context and
 * runs it at once. Nothing is returned or stored.
 */
package unnamed;

import com.android.volley.RetryPolicy;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.json.JSONObject;

/**
 * 广告策略接口类
 */
public class AdStrategyApi extends NetworkRequestBase {

    public AdStrategyApi(Context context) {
        super(context);
    }

    @Override
    public String getSecretKey() {
        // 根据当前模式选择不同的值
        if (ComponentRegistry.getInstance(AppComponent.class).getMode() == 0) {
            // Mode 0 of the registered AppComponent selects this key, and any other mode selects
            // the one below. The mode is read on every call, so each request's address follows the
            // current mode.
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 生成服务端的访问地址
     */
    @Override
    public String encryptWithAltKey(String urlPart) {
        // The secret key, the base URL and the given part all feed buildSignature, so changing any
        // of them changes the final address.
        return DeviceInfoCollector.buildSignature(getSecretKey(), getBaseUrl(), urlPart);
    }

    /**
     * 获取广告策略
     *
     * @param successListener 正常执行时的回调函数
     * @param errorListener 异常执行时的回调函数
     */

    public void fetchAdStrategy(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // Uses the non-fake branch of getStrategyUrlPart, while fetchAdAutoStrategyFile uses the
        // fake branch of the same helper.
        String url = encryptWithAltKey(getStrategyUrlPart(false));
        // The body is an empty JSON object. Caching is off, so every call reaches the network.
        // With DefaultRetryPolicy(30000, 3, 1.0F), each retry doubles the timeout, so the four
        // attempts wait 30, 60, 120 and 240 seconds.
        JSONObject params = new JSONObject();
        ((JsonRequest2) JsonRequest2.createBuilder(Bootstrap.getApplicationContext())
                .setUrl(url)
                .setParams(params)
                .setSuccessListener(successListener)
                .setShouldCache(false)
                .setErrorListener(errorListener)
                .setMethod(1)
                .setCallback(new DefaultRetryPolicy(30000, 3, 1.0F)).build()).execute();
    }

    /**
     * API地址
     */
    private String getStrategyParam(boolean isFake) {
        if (isFake) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }


    /**
     * API地址
     */
    private String getStrategyUrlPart(boolean isFake) {
        if (isFake) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }


    public void fetchAdAutoStrategy(Response.Listener<AdAutoStrategyProto.AdAutoStrategyResponse> successListener, Response.ErrorListener errorListener) {
        // Unlike the other two fetches, this one takes its URL part from getStrategyParam.
        String url = encryptWithAltKey(getStrategyParam(true));
        // The request message is sent with no fields set. The response default instance given to
        // the factory names the message type expected back.
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder builder = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder();
        ((ProtobufRequestFactory) ProtobufRequestFactory.newBuilder(Bootstrap.getApplicationContext(), AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance())
                .setPayload(builder.build()).setUrl(url).setMethod(1).setSuccessListener(successListener).setErrorListener(errorListener).build()).execute();
    }


    public void fetchAdAutoStrategyFile(Response.Listener<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> successListener, Response.ErrorListener errorListener) {
        String url = encryptWithAltKey(getStrategyUrlPart(true));
        AdAutoStrategyFileProto.AdAutoStrategyFileRequest.Builder builder = AdAutoStrategyFileProto.AdAutoStrategyFileRequest.newBuilder();
        ((ProtobufRequestFactory) ProtobufRequestFactory.newBuilder(Bootstrap.getApplicationContext(), AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance())
                .setPayload(builder.build()).setUrl(url).setMethod(1).setSuccessListener(successListener).setErrorListener(errorListener).build()).execute();
    }

}
