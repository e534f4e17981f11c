/*
 * Sends JSON requests through NetworkRequestBase and hands each outcome to a callback as a
 * ResponseWrapper around a BaseModel subclass. requestModel fills the body with buildJsonBody,
 * sets the URL from encryptWithSource(path) and attaches two listeners. A successful reply is
 * parsed with Gson into the target class; an error becomes either a model carrying the server's
 * error code or a failure wrapper. Each method times itself and prints the elapsed milliseconds
 * only when they exceed a fixed threshold.
 */
package unnamed;

import com.android.volley.Response;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.talratra.guang.base.net.BaseModel;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

/**
 * json类型请求的封装辅助类
 */
public class JsonRequestHelper {

    /**
     * Returns an empty object when the filler is null. Otherwise any exception thrown while
     * filling is printed and swallowed, so the fields set before the throw are still returned and
     * sent.
     */
    private static JSONObject buildJsonBody(@Nullable ResponseCallback<JSONObject> action) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        if (action == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1714359519558L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jsonObject;
        }
        try {
            action.accept(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519558L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * Callers must check two layers. A YGServerError yields ResponseWrapper.success wrapping a
     * fresh model whose code is the server's error code and whose success flag is false. Parse
     * failures, other errors, and a class that cannot be built through its no-argument constructor
     * all yield ResponseWrapper.failure.
     */
    public static <T extends BaseModel> void requestModel(NetworkRequestBase networkRequestBase, Object tag, int requestType, String path, final Class<T> cls, @Nullable ResponseCallback<JSONObject> bodyFiller, @NonNull final ResponseCallback<ResponseWrapper<T>> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        networkRequestBase.buildRequestParams().setUrl(networkRequestBase.encryptWithSource(path)).setParams(buildJsonBody(bodyFiller)).setSuccessListener(new Response.Listener() {
            public void handleResponse(JSONObject response) {
                long currentTimeMillis2 = System.currentTimeMillis();
                try {
                    // Gson fills a new instance of cls from the reply text. A reply that does not
                    // match the class throws, and the catch turns that into a failure wrapper
                    // instead of a success.
                    BaseModel baseModel = new GsonBuilder().create().fromJson(response.toString(), cls);
                    baseModel.setSuccess(true);
                    callback.accept(ResponseWrapper.success(cls.cast(baseModel)));
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.accept(ResponseWrapper.failure());
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1714359519558L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Object response) {
                long currentTimeMillis2 = System.currentTimeMillis();
                handleResponse((JSONObject) response);
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1714359519558L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // For a YGServerError the callback gets the model and the method returns early, so
                // the callback runs once per error and the timing print below is skipped.
                if (volleyError instanceof YGServerError) {
                    try {
                        int errorCode = ((YGServerError) volleyError).getErrorCode();
                        BaseModel baseModel = cls.newInstance();
                        baseModel.setCode(errorCode);
                        baseModel.setSuccess(false);
                        callback.accept(ResponseWrapper.success(cls.cast(baseModel)));
                        return;
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                callback.accept(ResponseWrapper.failure());
                long elapsed = System.currentTimeMillis() - currentTimeMillis2;
                if (elapsed > 1714359519558L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).setMethod(requestType).build().sendPlain();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519558L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static <T> void requestModelNoop(Object tag, String path, Class<T> cls, ResponseCallback<JSONObject> bodyFiller, ResponseCallback<ResponseWrapper<T>> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519558L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
