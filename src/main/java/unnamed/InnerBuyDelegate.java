/*
 * Implements the in-app purchase operations of InnerBuyKeys by forwarding every call unchanged to
 * an InnerBuyServiceImpl. The service is created in setApplication, after the superclass has
 * stored the application. setApplication must therefore run before any other method; until then
 * service is null and each forwarding call throws NullPointerException. Outcomes reach the caller
 * only through the callbacks passed in, which are handed over as received. getUserId is the only
 * method that returns a value directly.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;

public final class InnerBuyDelegate extends ApplicationHolder implements InnerBuyKeys {
    /**
     * Only setApplication assigns this field. Each call creates a new instance, discarding
     * whatever state the previous service held.
     */
    private InnerBuyServiceImpl service;

    @Override
    public void queryEcpmList(final ResultCallback2<JSONArray> callback, final ErrorCallback errorCallback) {long j = System.currentTimeMillis();
        // Both callbacks are passed along untouched; this class adds no threading, retries or
        // error handling of its own.
        service.queryEcpmList(callback, errorCallback);
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1714359518843L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    @Override
    public void setApplication(Application application) {long j = System.currentTimeMillis();
        // The superclass call runs first so the holder's application is in place before the
        // service is built from the same Application.
        super.setApplication(application);
        this.service = new InnerBuyServiceImpl(application);
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1714359518842L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    @Override
    public void fetchSignedData(final String jsonData, final ResultCallback2<String> callback, final ErrorCallback errorCallback) {long j = System.currentTimeMillis();
        // jsonData is passed through untouched; any signing happens inside the service.
        service.fetchSignedData(jsonData, callback, errorCallback);
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1714359518843L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    @Override
    public void purchaseCommodity(final Activity activity, final int method, final FunctionInnerBuy.PurchaseRequest request, final ResultCallback2<FunctionInnerBuy.PurchaseResult> callback, final ErrorCallback errorCallback) {long j = System.currentTimeMillis();
        // activity, method and request are forwarded without validation here, so an invalid method
        // value is left for the service to handle.
        service.purchaseCommodity(activity, method, request, callback, errorCallback);
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1714359518842L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    @Override
    public void createOrder(final FunctionInnerBuy.PurchaseRequest request, final ResultCallback2<FunctionInnerBuy.PurchaseResult> callback, final ErrorCallback errorCallback) {long j = System.currentTimeMillis();
        // createOrder and payOrder take the same request type. This class enforces no order
        // between them; each call forwards on its own.
        service.createOrder(request, callback, errorCallback);
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1714359518842L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    @Override
    public void fetchCommodityList(final ResultCallback2<JSONArray> callback, final ErrorCallback errorCallback) {long j = System.currentTimeMillis();
        // Unlike fetchCommoditiesByType, this call carries no type filter.
        service.fetchCommodityList(callback, errorCallback);
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1714359518842L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    @Override
    public String getUserId() {long j = System.currentTimeMillis();
        // The user id is returned synchronously from the service, with no caching in this class.
        String userId = service.getUserId();
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1714359518842L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
        return userId;
    }

    @Override
    public void payOrder(final FunctionInnerBuy.PurchaseRequest request, final ResultCallback2<FunctionInnerBuy.PurchaseResult> callback, final ErrorCallback errorCallback) {long j = System.currentTimeMillis();
        // The request object is handed over as is; any change the service makes to it is visible
        // to the caller.
        service.payOrder(request, callback, errorCallback);
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1714359518842L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    @Override
    public void queryOrderStatus(final String orderId, final ResultCallback2<FunctionInnerBuy.OrderStatus> callback, final ErrorCallback errorCallback) {long j = System.currentTimeMillis();
        // orderId is forwarded as given, including null or empty values.
        service.queryOrderStatus(orderId, callback, errorCallback);
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1714359518843L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    @Override
    public void removeOrder(final String orderId) {long j = System.currentTimeMillis();
        // There is no callback, so the caller gets no report of whether removal succeeded.
        service.removeOrder(orderId);
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1714359518842L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    @Override
    public void fetchBalance(final ResultCallback2<FunctionInnerBuy.BalanceInfo> callback) {long j = System.currentTimeMillis();
        // Only a success callback is accepted, so this path gives no way to receive a
        // balance-query error.
        service.fetchBalance(callback);
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1714359518843L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    @Override
    public void fetchCommoditiesByType(@FunctionInnerBuy.CommodityType final String commodityType, final ResultCallback2<JSONArray> callback, final ErrorCallback errorCallback) {long j = System.currentTimeMillis();
        // The CommodityType annotation is not checked at runtime here, so any string reaches the
        // service.
        service.fetchCommoditiesByType(commodityType, callback, errorCallback);
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1714359518842L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }
}
