/*
 * Interface whose default methods pair two naming schemes for the same purchase, config and
 * user-state calls. Each service-side default forwards to a delegate-side default, and that
 * default forwards back. On the way, the static of() copies convert PayInfo, PayResult and
 * UserState into PurchaseRequest, PurchaseResult and BalanceInfo. Only getUserId and
 * queryOrderStatus are abstract, so an implementer must override at least one method of each pair.
 * Otherwise the two defaults of that pair call each other without end.
 */
package com.talratra.guang.base.services.function;

import android.app.Activity;

import org.json.JSONArray;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ErrorCallback;
import unnamed.PayInfo;
import unnamed.ResultCallback2;
import unnamed.UserState;

/**
 * In-app purchase. The service ({@code InnerBuyServiceImpl}) and the registered delegate ({@code InnerBuyDelegate})
 * name the same calls differently; each name here leads to the other, so each side implements its own names and
 * answers both.
 */
public interface FunctionInnerBuy {

    /**
     * Source-retention marker with no members; it only labels the string argument of
     * fetchCommoditiesByType, and no value is checked at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CommodityType {
    }

    /** A paid order's id. */
    class PayResult {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    /** The delegate's name of {@link PayResult}. */
    class PurchaseResult extends PayResult {
        /**
         * Copies only the order id into a new object; a null result gives a PurchaseResult whose
         * id is null, not null itself.
         */
        static PurchaseResult of(PayResult result) {
            PurchaseResult copy = new PurchaseResult();
            copy.setOrderId(result == null ? null : result.getOrderId());
            return copy;
        }
    }

    /** The delegate's name of {@link PayInfo}. */
    class PurchaseRequest extends PayInfo {
        /**
         * Sets product id, name and extra info only; unlike PurchaseResult.of, it dereferences
         * info directly, so a null PayInfo throws NullPointerException.
         */
        static PurchaseRequest of(PayInfo info) {
            PurchaseRequest copy = new PurchaseRequest();
            copy.setProductId(info.getProductId());
            copy.setProductName(info.getProductName());
            copy.setExtraInfo(info.getExtraInfo());
            return copy;
        }
    }

    /** The delegate's name of {@link UserState}. */
    class BalanceInfo extends UserState {
        /**
         * Sets just id and token on a new BalanceInfo; any other UserState fields stay at
         * defaults, and a null state throws.
         */
        static BalanceInfo of(UserState state) {
            BalanceInfo copy = new BalanceInfo();
            copy.setId(state.getId());
            copy.setToken(state.getToken());
            return copy;
        }
    }

    /** An order's state as the order server answers it. */
    class OrderStatus {
        private String orderId;
        private int status;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Abstract, and separate from setUserId: setUserId is paired with removeOrder, not with this
     * getter.
     */
    String getUserId();

    void queryOrderStatus(String orderId, ResultCallback2<OrderStatus> callback, ErrorCallback errorCallback);

    // The service's names.

    default void fetchUserConfig(ResultCallback2<JSONArray> callback, ErrorCallback error) {
        queryEcpmList(callback, error);
    }

    default void verifyCode(String code, ResultCallback2<String> callback, ErrorCallback error) {
        fetchSignedData(code, callback, error);
    }

    default void pay(Activity activity, int payType, PayInfo payInfo, ResultCallback2<PayResult> callback, ErrorCallback error) {
        // Passing callback::onSuccess where a PurchaseResult callback is expected compiles because
        // PurchaseResult extends PayResult.
        purchaseCommodity(activity, payType, PurchaseRequest.of(payInfo), callback::onSuccess, error);
    }

    default void requestAuthorization(PayInfo payInfo, ResultCallback2<PayResult> callback, ErrorCallback error) {
        createOrder(PurchaseRequest.of(payInfo), callback::onSuccess, error);
    }

    default void fetchDefaultConfig(ResultCallback2<JSONArray> callback, ErrorCallback error) {
        fetchCommodityList(callback, error);
    }

    default void payWithTopActivity(PayInfo payInfo, ResultCallback2<PayResult> callback, ErrorCallback error) {
        payOrder(PurchaseRequest.of(payInfo), callback::onSuccess, error);
    }

    default void setUserId(String userId) {
        // The user id reaches removeOrder unchanged as its orderId argument; the pair shares one
        // value under two names.
        removeOrder(userId);
    }

    default void queryUserState(ResultCallback2<UserState> callback) {
        // This pair has no error callback, so a failure in the overriding side cannot be reported
        // through it.
        fetchBalance(callback::onSuccess);
    }

    default void fetchConfig(String key, ResultCallback2<JSONArray> callback, ErrorCallback error) {
        fetchCommoditiesByType(key, callback, error);
    }

    /** The stored value of a key, as the server signs it. */
    default void getStoreByKey(String key, ResultCallback2<String> callback, ErrorCallback error) {
        // No delegate partner of its own; it works only when verifyCode or fetchSignedData is
        // overridden, since it goes through that pair.
        verifyCode(key, callback, error);
    }

    // The delegate's names.

    default void queryEcpmList(ResultCallback2<JSONArray> callback, ErrorCallback error) {
        fetchUserConfig(callback, error);
    }

    default void fetchSignedData(String jsonData, ResultCallback2<String> callback, ErrorCallback error) {
        verifyCode(jsonData, callback, error);
    }

    default void purchaseCommodity(Activity activity, int method, PurchaseRequest request, ResultCallback2<PurchaseResult> callback, ErrorCallback error) {
        // The request is already a PayInfo and is handed straight to pay; each result is then
        // wrapped in a fresh PurchaseResult. A round trip through both defaults copies the request
        // and the result at every hop.
        pay(activity, method, request, result -> callback.onSuccess(PurchaseResult.of(result)), error);
    }

    default void createOrder(PurchaseRequest request, ResultCallback2<PurchaseResult> callback, ErrorCallback error) {
        requestAuthorization(request, result -> callback.onSuccess(PurchaseResult.of(result)), error);
    }

    default void fetchCommodityList(ResultCallback2<JSONArray> callback, ErrorCallback error) {
        fetchDefaultConfig(callback, error);
    }

    default void payOrder(PurchaseRequest request, ResultCallback2<PurchaseResult> callback, ErrorCallback error) {
        payWithTopActivity(request, result -> callback.onSuccess(PurchaseResult.of(result)), error);
    }

    default void removeOrder(String orderId) {
        setUserId(orderId);
    }

    default void fetchBalance(ResultCallback2<BalanceInfo> callback) {
        queryUserState(state -> callback.onSuccess(BalanceInfo.of(state)));
    }

    /**
     * The annotation does not restrict the string, so any key passed here reaches fetchConfig
     * unchanged.
     */
    default void fetchCommoditiesByType(@CommodityType String commodityType, ResultCallback2<JSONArray> callback, ErrorCallback error) {
        fetchConfig(commodityType, callback, error);
    }
}
