/*
 * Implements FunctionInnerBuy by sending purchase, code-check, user-state and config requests
 * through ApiClient, and turning each JSON reply or Volley error into a call on the caller's
 * ResultCallback2 or ErrorCallback. A numeric id, a token, a timestamp and a device-derived key
 * are loaded from MMKV in the constructor and kept in fields. Server replies write them back, so
 * verifyCode and queryUserState can often answer without a request. Payments go through
 * PayResponseHandler, whose SDK listeners call the static helpers here to persist state and report
 * each outcome.
 */
package unnamed;

import com.android.volley.Response;
import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyServiceImpl implements FunctionInnerBuy {

    /**
     * These constants are used only by persistCache and clearCache; the constructor and
     * queryUserState build their MMKV keys inline instead.
     */
    private static final String cachedIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cacheTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});


    private static final String userIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Millis of the last successful user-state fetch. A value of 0 means no fetch has succeeded,
     * so queryUserState sends a request unless cachedId is positive.
     */
    private long cacheTime;
    /**
     * Set only through setUserId, and sent with fetchUserConfig, createOrder and reportEvent, so
     * those calls send null until it is set.
     */
    private String userId;
    private ApiClient api;
    private Application application;
    /**
     * When positive, queryUserState answers from memory. It is overwritten by persistCache and by
     * a successful user-state reply.
     */
    private long cachedId;
    private String cachedToken;
    /**
     * Device-derived key saved alongside the cache; if it differs from buildUserId(),
     * queryUserState wipes the cache.
     */
    private String savedUserId;

    /**
     * Reads the persisted state once. When absent, cachedId defaults to 0 and cachedToken to
     * empty; cacheTime and savedUserId use MMKV's own defaults, 0 and null.
     */
    public InnerBuyServiceImpl(Application application) {
        this.application = application;
        this.api = new ApiClient(application);
        MMKV s = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.cachedId = s.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        this.cacheTime = s.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.cachedToken = s.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        this.savedUserId = s.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Static bridge that lets PayResponseHandler reach the private persistCache.
     */
    public static void saveCacheState(InnerBuyServiceImpl service, long cachedId) {
        service.persistCache(cachedId);
    }

    public static Application getApplication(InnerBuyServiceImpl service) {
        return service.application;
    }

    /**
     * Used by the SDK listeners for every payment outcome; on success they pass code 200 and an
     * empty message.
     */
    public static void reportPayEvent(InnerBuyServiceImpl service, String orderId, int payType, int code, String msg) {
        service.trackPayEvent(orderId, payType, code, msg);
    }

    /**
     * Writes the id together with the current buildUserId(), so the next queryUserState sees a
     * matching key and keeps the cache. It leaves cachedToken and cacheTime unchanged.
     */
    private void persistCache(long cachedId) {

        this.cachedId = cachedId;
        MMKV mmkv = MmkvFactory.getMmkv(storeName);
        mmkv.encode(cachedIdKey, this.cachedId);
        mmkv.encode(userIdKey, buildUserId());

    }

    @Override
    public void fetchUserConfig(final ResultCallback2<JSONArray> callback, ErrorCallback error) {
        // Success needs a JSON array under the decoded key; a missing or non-array field becomes
        // error -1, not an empty list.
        this.api.fetchUserConfig(this.userId, data -> {
            JSONArray array = data.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (array != null) {
                callback.onSuccess(array);
            } else {
                error.onError(new ErrorInfo2(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }, volleyError -> error.onError(ErrorInfo2.fromVolleyError(volleyError)));
    }

    @Override
    public void verifyCode(final String code, final ResultCallback2<String> resultCallback, final ErrorCallback errorCallback) {
        // An empty or null code fails with -1 and sends no request.
        if (TextUtils.isEmpty(code)) {
            if (errorCallback != null) {
                errorCallback.onError(new ErrorInfo2(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        // A code that was already accepted is checked locally
        if (!TextUtils.isEmpty(cachedToken)) {
            // Once a token is cached, only that exact string passes. Any other code fails with 2
            // and the server is not asked.
            if (cachedToken.equals(code)) {
                resultCallback.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                errorCallback.onError(new ErrorInfo2(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        this.api.verifyCode(code, new Response.Listener() {
            public void onSuccess(JSONObject jsonObject) {
                // Status 1 accepts the code and caches it in memory and MMKV, so later calls take
                // the local branch. Statuses 2 and 3 become the error code. Any other value,
                // including a missing field (optInt gives 0), becomes error 0.
                int status = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (status == 1) {
                    setCachedToken(code);
                    MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .encode(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                    resultCallback.onSuccess(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (status == 2) {
                    errorCallback.onError(new ErrorInfo2(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
                } else if (status == 3) {
                    errorCallback.onError(new ErrorInfo2(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                } else {
                    errorCallback.onError(new ErrorInfo2(0, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onResponse(Object o) {
                // Volley hands over an untyped Object; the cast expects ApiClient's request to
                // yield a JSONObject.
                onSuccess((JSONObject) o);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures here use code 500 with the Volley message, whereas the other
                // methods use ErrorInfo2.fromVolleyError.
                errorCallback.onError(new ErrorInfo2(500, error.getMessage()));
            }
        });
    }

    @Override
    public void pay(Activity activity, int payType, final PayInfo payInfo, final ResultCallback2<FunctionInnerBuy.PayResult> resultCallback, final ErrorCallback errorCallback) {
        // Only 0, 1 and 2 are accepted; for example, payType 3 fails with -1 and no order is
        // created.
        if (payType != 0 && payType != 1 && payType != 2) {
            errorCallback.onError(new ErrorInfo2(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        // 0 falls back to pay type 1
        if (payType == 0) {
            payType = 1;
        }
        // The reply goes to PayResponseHandler with the normalised payType, so 0 arrives there as
        // 1 and starts the same SDK.
        this.api.createOrder(this.userId, payInfo.getProductId(), payInfo.getProductName(), payType, payInfo.getExtraInfo(),
                new PayResponseHandler(this, errorCallback, payType, resultCallback, activity), error -> {
                    // Order-creation failures are logged through AdReporter before the caller is
                    // told.
                    ErrorInfo2 errorInfo = ErrorInfo2.fromVolleyError(error);
                    AdReporter.logCode(errorInfo.getErrorCode2(),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo.getMessage());
                    errorCallback.onError(errorInfo);
                });
    }

    @Override
    public void requestAuthorization(final PayInfo payInfo, final ResultCallback2<FunctionInnerBuy.PayResult> resultCallback, ErrorCallback errorCallback) {
        // Fails with -1, before any request, when PackageUtils reports the checked package as not
        // installed.
        if (!PackageUtils.isAppInstalled(application, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            errorCallback.onError(new ErrorInfo2(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        // Sends event type 2 for the product. The reply carries an order id, order info and a long
        // that persistCache stores.
        this.api.reportEvent(this.userId, payInfo.getProductId(), 2, new Response.Listener() {
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject == null) {
                    errorCallback.onError(new ErrorInfo2(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    return;
                }
                String orderId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String orderInfo = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cacheTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // This is saved before decoding, so the id is kept even if the decode or openUrl
                // below throws.
                persistCache(cacheTime);
                try {
                    // The decoded orderId is opened as a URL through AuthApi, while the PayResult
                    // carries the raw orderInfo field.
                    String token = TimedTextConverter.decodeText(orderId);

                    ComponentRegistry
                            .getInstance(AuthApi.class)
                            .openUrl(Bootstrap.getApplicationContext(), token);

                    FunctionInnerBuy.PayResult result = new FunctionInnerBuy.PayResult();
                    result.setOrderId(orderInfo);
                    resultCallback.onSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from decoding or opening the URL becomes error -1, after the
                    // id was already persisted.
                    errorCallback.onError(new ErrorInfo2(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onResponse(Object o) {
                onSuccess((JSONObject) o);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorCallback.onError(ErrorInfo2.fromVolleyError(error));
            }
        });
    }

    @Override
    public void fetchDefaultConfig(ResultCallback2<JSONArray> callback, ErrorCallback error) {
        // A null key is passed on to fetchConfig.
        this.fetchConfig(null, callback, error);
    }

    @Override
    public String getUserId() {
        return this.userId;
    }

    @Override
    public void payWithTopActivity(final PayInfo payInfo, final ResultCallback2<FunctionInnerBuy.PayResult> resultCallback, ErrorCallback errorCallback) {
        // Pay type 1 is fixed here, and PayResponseHandler uses the Application for type 1, so the
        // top activity is not used for the payment itself.
        pay(ActivityUtils.getTopActivity(), 1, payInfo, resultCallback, errorCallback);
    }

    @Override
    public void queryOrderStatus(String orderId, final ResultCallback2<OrderStatus> resultCallback, ErrorCallback errorCallback) {

        this.api.postWithParam(orderId, new Response.Listener() {
            public void onSuccess(JSONObject result) {
                // The whole reply is mapped onto OrderStatus by fastjson. Only a null result is an
                // error, so a reply lacking the expected fields still succeeds.
                FunctionInnerBuy.OrderStatus order = JSON.parseObject(result.toString(), FunctionInnerBuy.OrderStatus.class);
                if (order != null) {
                    resultCallback.onSuccess(order);
                } else {
                    errorCallback.onError(new ErrorInfo2(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onResponse(Object o) {
                onSuccess((JSONObject) o);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorCallback.onError(ErrorInfo2.fromVolleyError(error));
            }
        });
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void queryUserState(final ResultCallback2<UserState> callback) {
        // A stored key that no longer matches buildUserId() clears the MMKV store and resets the
        // fields, so the request below runs. A null or empty savedUserId skips this check.
        if (!TextUtils.isEmpty(savedUserId) && !buildUserId().equals(savedUserId)) {
            clearCache();
            cachedId = 0;
            cachedToken = "";
            cacheTime = 0;
        }

        // A positive id is answered from memory with no network call.
        if (cachedId > 0) {
            UserState result = new UserState();
            result.setId(cachedId);
            result.setToken(cachedToken);
            callback.onSuccess(result);
            return;
        }

        // Otherwise a fetch made earlier the same day, per SyncedClock, is reused. At this point
        // the returned id is 0 or less.
        if (cacheTime > 0 && SyncedClock.isSameDay(System.currentTimeMillis(), cacheTime)) {
            UserState result = new UserState();
            result.setId(cachedId);
            result.setToken(cachedToken);
            callback.onSuccess(result);
            return;
        }

        // Otherwise the server is asked; the reply's long becomes the id and its string becomes
        // the token.
        this.api.getRequestCallbackDummy(new Response.Listener() {
            public void onSuccess(JSONObject jsonObject) {
                String orderId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cacheTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A token equal to the decoded constant is replaced by an empty string before it
                // is cached.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(orderId)) {
                    orderId = "";
                }

                UserState result = new UserState();
                result.setId(cacheTime);
                result.setToken(orderId);

                // Fields and MMKV are updated together. cacheTime is set to now, so a repeat call
                // the same day is served from cache.
                setCachedId(cacheTime);
                setCachedToken(orderId);
                setCacheTime(System.currentTimeMillis());
                MMKV m = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
                m.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheTime);
                m.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
                m.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), getCacheTime());
                m.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), buildUserId());
                callback.onSuccess(result);
            }

            @Override
            public void onResponse(Object o) {
                onSuccess((JSONObject) o);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are not passed on as errors. The caller gets id 0 and an empty
                // token, nothing is cached, and the next call retries.
                UserState result = new UserState();
                result.setId(0);
                result.setToken("");
                callback.onSuccess(result);
            }
        });
    }

    private long getCacheTime() {
        return cacheTime;
    }

    private void clearCache() {
        // Wipes every key in the store named by storeName.
        MmkvFactory.getMmkv(storeName).clearAll();
    }

    private long setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return cacheTime;
    }

    private long setCachedId(long cachedId) {
        this.cachedId = cachedId;
        return cachedId;
    }

    private String setCachedToken(String cachedToken) {
        this.cachedToken = cachedToken;
        return cachedToken;
    }

    private void trackPayEvent(String orderId, int payType, int code, String msg) {

        JSONObject params = new JSONObject();
        // A JSONException is printed, and the event is still sent with whatever fields were added
        // before it.
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderId);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payType);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ComponentRegistry.getInstance(AppComponent.class).trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    private String buildUserId() {
        JSONObject obj = DeviceInfoCollector.collectDeviceInfo(application);
        // The key is one device-info field, then the package name, then the init flag as text. For
        // example, field "a1", package "p" and true give "a1ptrue". A change in any part resets
        // the cache in queryUserState.
        String userId = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})) + Bootstrap.getPackageName();
        userId += Bootstrap.isInitialized();
        return userId;

    }

    @Override
    public void fetchConfig(String key, final ResultCallback2<JSONArray> chargeCallback, ErrorCallback error) {
        // Works like fetchUserConfig, but the request uses the given key; a missing array yields
        // -1.
        this.api.fetchConfig(key, data -> {
            JSONArray charges = data.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (charges != null) {
                chargeCallback.onSuccess(charges);
            } else {
                error.onError(new ErrorInfo2(-1, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }, error1 -> error.onError(ErrorInfo2.fromVolleyError(error1)));
    }


}
