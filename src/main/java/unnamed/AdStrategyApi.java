package unnamed;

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
        if (ServiceRegistry.getService(ConfigService.class).getMode() == 0) {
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
        return EncryptUtils.buildSignature(getSecretKey(), getBaseUrl(), urlPart);
    }

    /**
     * 获取广告策略
     *
     * @param successListener 正常执行时的回调函数
     * @param errorListener 异常执行时的回调函数
     */

    public void fetchAdStrategy(RequestCallbacks.SuccessListener<JSONObject> successListener, RequestCallbacks.ErrorListener errorListener) {
        String url = encryptWithAltKey(getStrategyUrlPart(false));
        JSONObject params = new JSONObject();
        ((JsonRequest2) JsonRequest2.createBuilder(Bootstrap.getApplicationContext())
                .url(url)
                .body(params)
                .listener(successListener)
                .shouldCache(false)
                .errorListener(errorListener)
                .method(1)
                .retryPolicy(new RetryPolicy(30000, 3, 1.0F)).build()).execute();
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


    public void fetchAdAutoStrategy(RequestCallbacks.SuccessListener<AdAutoStrategyProto.AdAutoStrategyResponse> successListener, RequestCallbacks.ErrorListener errorListener) {
        String url = encryptWithAltKey(getStrategyParam(true));
        AdAutoStrategyProto.AdAutoStrategyRequest.Builder builder = AdAutoStrategyProto.AdAutoStrategyRequest.newBuilder();
        ((ProtobufRequestFactory) ProtobufRequestFactory.newBuilder(Bootstrap.getApplicationContext(), AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance())
                .body(builder.build()).url(url).method(1).listener(successListener).errorListener(errorListener).build()).execute();
    }


    public void fetchAdAutoStrategyFile(RequestCallbacks.SuccessListener<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> successListener, RequestCallbacks.ErrorListener errorListener) {
        String url = encryptWithAltKey(getStrategyUrlPart(true));
        AdAutoStrategyFileProto.AdAutoStrategyFileRequest.Builder builder = AdAutoStrategyFileProto.AdAutoStrategyFileRequest.newBuilder();
        ((ProtobufRequestFactory) ProtobufRequestFactory.newBuilder(Bootstrap.getApplicationContext(), AdAutoStrategyFileProto.AdAutoStrategyFileResponse.getDefaultInstance())
                .body(builder.build()).url(url).method(1).listener(successListener).errorListener(errorListener).build()).execute();
    }

}
