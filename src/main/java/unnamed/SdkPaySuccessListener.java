/*
 * Receives the outcome of an AuthPayApi payment (pay type 1) and passes it on. On success it gives
 * the caller a PayResult holding the order id; on failure it forwards the SDK's code and message.
 * Both paths log through AdReporter and report through InnerBuyServiceImpl.reportPayEvent.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public class SdkPaySuccessListener implements PayCallback2 {
    private final PayResponseHandler handler;
    private final String orderId;

    public SdkPaySuccessListener(PayResponseHandler handler, String orderId) {
        this.handler = handler;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess() {
        AdReporter.logMessage(orderId);
        FunctionInnerBuy.PayResult result = new FunctionInnerBuy.PayResult();
        result.setOrderId(orderId);
        handler.successCallback.onSuccess(result);
        // Reported as code 200 with an empty message, after the caller has been notified.
        InnerBuyServiceImpl.reportPayEvent(handler.service, orderId, handler.payType, 200, "");
    }

    @Override
    public void onError(int code, String message) {
        AdReporter.logCode(code, message);
        // The SDK's own code and message reach the caller unchanged.
        handler.errorCallback.onError(new ErrorInfo2(code, message));
        InnerBuyServiceImpl.reportPayEvent(handler.service, orderId, handler.payType, code, message);

    }
}
