/*
 * Sends an ad request over HTTP and turns the JSON response into an entity of the subclass's type
 * argument T. requestAd optionally transforms the payload with getRequestCipher, wraps it in a
 * one-field JSON body and hands it to ApiRequest3 with success and error listeners. On success,
 * dispatchResult runs decryptResponse, resolveEntityClass and fastjson parsing in that order
 * before passing the entity to CallbackDispatcher.dispatchSuccess; on error, the message goes to
 * CallbackDispatcher.runCallback. Each step times itself and prints the elapsed milliseconds only
 * when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonAdRequest<T> {

    /**
     * Returns null when the response is null, when its transformed text is not valid JSON, or when
     * the entity class cannot be resolved; otherwise fastjson maps the JSON fields onto a new
     * instance of T.
     */
    private T parseResponse(JSONObject json) {
        long firstElapsed = System.currentTimeMillis();

        JSONObject tJSONObject = decryptResponse(json);
        Class<T> tClass = resolveEntityClass();
        T result = null;

        if (tJSONObject == null) {
            long elapsed = System.currentTimeMillis() - firstElapsed;
            if (elapsed > 1714359518868L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return null;
        }

        // With no resolved class, parsing is skipped rather than attempted, and result stays null.
        if (tClass != null) {
            result = JSON.parseObject(tJSONObject.toString(), resolveEntityClass());
        }

        long finalElapsed = System.currentTimeMillis() - firstElapsed;
        if (finalElapsed > 1714359518868L) {
            System.out.println(finalElapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    /**
     * Reads T from the generic superclass, so a subclass must extend JsonAdRequest with a concrete
     * argument, for example extends JsonAdRequest<FrequencyInfo>; for a subclass with no type
     * argument, getGenericSuperclass returns a plain Class and the cast below throws.
     */
    private Class<T> resolveEntityClass() {
        long elapsed = System.currentTimeMillis();

        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Class<T> result = null;

        if (type != null) {
            Type[] types = type.getActualTypeArguments();
            // If the argument is itself generic, such as List<Foo>, it is a ParameterizedType
            // rather than a Class, so the cast fails, the exception is printed and null is
            // returned.
            try {
                result = (Class<T>) types[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long finalElapsed = System.currentTimeMillis() - elapsed;
        if (finalElapsed > 1714359518868L) {
            System.out.println(finalElapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    /**
     * Logs the raw response, then parses it only when a callback exists; a null parse result is
     * still delivered through dispatchSuccess, so callbacks must handle null on the success path.
     */
    private void dispatchResult(BidCallback<T> callback, JSONObject response) {
        long startTime = System.currentTimeMillis();

        AppLogger.logInfo(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )
                        + response
        );

        if (callback != null) {
            T parsedResult = parseResponse(response);

            AppLogger.logInfo(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
                            + (parsedResult != null
                            ? parsedResult
                            : StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ))
            );
            CallbackDispatcher.dispatchSuccess(callback, parsedResult);
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1714359518868L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * When getRequestCipher returns null, the payload is sent as is; either way it becomes the
     * single value of a new JSON object under one decoded key. A JSONException from put is
     * printed, and the object is still returned, possibly empty.
     */
    private JSONObject buildRequestBody(String payload) {
        long startTime = System.currentTimeMillis();

        String encryptedPayload = getRequestCipher() != null
                ? getRequestCipher().transform(payload)
                : payload;

        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    encryptedPayload
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1714359518868L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return requestBody;
    }

    /**
     * The whole response is serialized to text, passed through getResponseCipher's transform when
     * a cipher exists, and parsed back into a JSONObject. If the resulting text is not valid JSON,
     * the exception is printed and null is returned, which parseResponse treats like a null
     * response.
     */
    private JSONObject decryptResponse(JSONObject response) {
        long startTime = System.currentTimeMillis();

        if (response == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1714359518868L) {
                System.out.println(endTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return null;
        }

        JSONObject decryptedResponse = null;
        String responseStr = getResponseCipher() != null
                ? getResponseCipher().transform(response.toString())
                : response.toString();

        try {
            decryptedResponse = new JSONObject(responseStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1714359518868L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return decryptedResponse;
    }

    // ========== 公共方法 ==========
    public void requestAd(Context context, String adUrl, String requestData, BidCallback<T> callback) {
        // The callback is invoked from the listeners given to the builder, not from this method; a
        // null callback is accepted and only suppresses delivery on both paths.
        long startTime = System.currentTimeMillis();

        // 打印请求日志
        AppLogger.logInfo(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )
                        + requestData
        );

        // 构建请求体
        JSONObject requestBody = buildRequestBody(requestData);

        // 构建 API 请求
        ApiRequest3.newBuilder(context)
                .setUrl(adUrl)
                .setMethod(1)
                .setParams(requestBody)
                .setSuccessListener(response -> dispatchResult(callback, response))
                .setErrorListener(error -> {
                    long errorStart = System.currentTimeMillis();

                    AppLogger.logInfo(
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ),
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            )
                                    + error.getMessage()
                    );
                    // Only the error's message is passed on; the error object itself is not
                    // forwarded to the callback.
                    if (callback != null) {
                        CallbackDispatcher.runCallback(callback, error.getMessage());
                    }

                    long errorEnd = System.currentTimeMillis();
                    long errorDuration = errorEnd - errorStart;
                    if (errorDuration > 1714359518868L) {
                        System.out.println(errorDuration + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                    }
                })
                .build()
                .sendPlain();

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1714359518868L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    // ========== 抽象方法 ==========
    public abstract AdConfigSource getRequestCipher();
    /**
     * Either cipher may be null: a null request cipher sends the payload unchanged, and a null
     * response cipher parses the response text unchanged.
     */
    public abstract AdConfigSource getResponseCipher();
}
