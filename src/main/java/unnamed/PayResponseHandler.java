/*
 * Handles the createOrder reply for InnerBuyServiceImpl.pay. It reads an order id, encoded order
 * info and a long, then persists the long through the service. It then decodes the order info and
 * starts the payment component that matches payType. The outcome arrives later in
 * SdkPaySuccessListener (type 1) or SdkPayFailureListener (type 2). Those listeners read this
 * handler's public fields to reach the caller's callbacks and the service.
 */
package unnamed;

import com.android.volley.Response;
import android.app.Activity;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONObject;

public class PayResponseHandler implements Response.Listener {
    public final ErrorCallback errorCallback;
    public final int payType;
    public final ResultCallback2<FunctionInnerBuy.PayResult> successCallback;
    public final InnerBuyServiceImpl service;
    public final Activity activity;


    public PayResponseHandler(InnerBuyServiceImpl service, ErrorCallback error, int payType, ResultCallback2<FunctionInnerBuy.PayResult> successCallback, Activity activity) {
        this.service = service;
        this.errorCallback = error;
        this.payType = payType;
        this.successCallback = successCallback;
        this.activity = activity;
    }

    public void onSuccess(JSONObject jsonObject) {
        // A null reply fails with -1 before anything is persisted.
        if (jsonObject == null) {
            errorCallback.onError(new ErrorInfo2(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        String orderId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String orderInfo = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cacheTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Persisted before decoding, so the value stays saved even when decoding or payment
        // startup fails.
        InnerBuyServiceImpl.saveCacheState(service, cacheTime);
        try {
            orderInfo = TimedTextConverter.decodeText(orderInfo);
            // Type 1 pays with the Application context. Type 2 uses the caller's activity and also
            // passes the order id. Other values start nothing and call no callback; pay() sends
            // only 1 or 2.
            if (payType == 1) {
                ComponentRegistry.getInstance(AuthPayApi.class)
                        .pay(InnerBuyServiceImpl.getApplication(service), orderInfo, new SdkPaySuccessListener(this, orderId));
            } else if (payType == 2) {
                ComponentRegistry.getInstance(AuthApi.class)
                        .pay(activity, orderInfo, orderId, new SdkPayFailureListener(this, orderId));
            }
        } catch (Exception e) {
            // Any failure to decode or start payment is logged and reported to the caller as -1.
            AdReporter.logCode(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            errorCallback.onError(new ErrorInfo2(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects the request to yield a JSONObject.
        this.onSuccess((JSONObject) response);
    }
}
