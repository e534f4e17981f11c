/*
 * Builds Volley requests whose body is a serialized protobuf message and whose reply is parsed
 * into a caller-supplied prototype's message type. A caller starts with newBuilder, which binds
 * the default queue and the response prototype, then may add a request payload and enableCache
 * before build or create produces a factory. The factory copies the payload, prototype and flag
 * out of the builder, and createRequest wires them into a ProtobufRequest together with listeners
 * that log and then forward to the factory's own success and error listeners. ProtobufRequest
 * keeps the raw bytes in parseNetworkResponse and only decodes them in deliverResponse, either
 * directly or by unwrapping a NetProtobuf.Response envelope.
 */
package unnamed;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Factory for one kind of protobuf call: T is the expected response type, and the listeners,
 * method, url, retry policy and params come from BaseRequest.
 */
public class ProtobufRequestFactory<T extends Message> extends BaseRequest<ProtobufRequestFactory<T>, T> {

    /**
     * Request payload taken from the builder's payload field; it becomes the HTTP body and is also
     * dumped to the verbose log as JSON.
     */
    private final Message message;
    /**
     * Template of the response type, taken from the builder's message field; ProtobufRequest uses
     * its newBuilderForType to decode replies.
     */
    private final T prototype;
    /**
     * Passed to ProtobufRequest in its rawMode position, so when true the reply body is parsed as
     * T directly rather than from a NetProtobuf.Response envelope.
     */
    private boolean cacheEnabled;

    /**
     * Reads the builder through its static accessors because the builder's fields are private to
     * the nested class.
     */
    public ProtobufRequestFactory(Builder<T> builder) {
        super(builder);
        message = Builder.getPayload(builder);
        prototype = (T) Builder.getMessage(builder);
        cacheEnabled = Builder.isCacheEnabled(builder);
        // Resets the inherited timeout to zero; the retry policy chosen in createRequest sets the
        // per-attempt timeout for the Volley request itself.
        timeout = 0;
    }

    /**
     * Error path used by the request built in createRequest: when logging is on it writes the
     * method, url, payload JSON, request id and error message, and only then hands the error to
     * the caller's listener.
     */
    private void logError(String requestId, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (message != null ? JsonFormat.printToString(message) : ""));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A null errorListener just drops the error after logging.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        // Elapsed time is printed only when it exceeds a fixed threshold; the check never changes
        // what the method returns or calls.
        long elapsed = (System.currentTimeMillis() - currentTimeMillis);
        if (elapsed > 1714359519565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for callers: message here is the response prototype, not the request body, which
     * is set later with setPayload.
     */
    public static <T extends Message> Builder<T> newBuilder(Context context, T message) {
        long currentTimeMillis = System.currentTimeMillis();
        // The builder always starts on the default queue for the context; withMessage stores the
        // prototype and returns the same builder.
        Builder builder = Builder.withMessage(new Builder<>(context, QueueManager.getDefaultQueue(context)), message);
        long elapsed = (System.currentTimeMillis() - currentTimeMillis);
        if (elapsed > 1714359519565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Success path used by the request built in createRequest; logs the request and the decoded
     * reply, then hands the reply to the caller's success listener, cast to T.
     */
    private void deliverResponse(String requestId, Message response) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (message != null ? JsonFormat.printToString(message) : ""));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
            // For a null reply, or one whose class simple name matches either of two fixed names,
            // a fixed line is logged instead of a JSON dump of the reply.
            if (response == null
                    || response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
            }
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Without a success listener the decoded reply is discarded after logging.
        if (successListener != null) {
            successListener.onResponse((T) response);
        }
        long elapsed = (System.currentTimeMillis() - currentTimeMillis);
        if (elapsed > 1714359519565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a new Volley request on each call; the jsonRequest argument is not read, since the
     * body comes from the protobuf payload.
     */
    @Override
    public Request<?> createRequest(String requestId, JSONObject jsonRequest) {

        long currentTimeMillis = System.currentTimeMillis();
        // These lambdas capture requestId so that the log lines written on success or failure can
        // be matched to the request that produced them.
        Response.Listener<T> listener = response -> deliverResponse(requestId, response);
        Response.ErrorListener errorListener = error -> logError(requestId, error);
        // The cacheEnabled flag fills the rawMode parameter of ProtobufRequest.
        Request<?> request = new ProtobufRequest<>(method
                , url
                , requestId
                , message
                , prototype
                , cacheEnabled
                , listener
                , errorListener);
        // The inherited callback field serves as the retry policy when set and replaces the
        // default entirely.
        if (callback != null) {
            request.setRetryPolicy(callback);
        } else {
            // Volley default policy with a 10000 ms first timeout, one retry and multiplier 1, so
            // the retry waits 10000 + 10000 * 1 = 20000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));

        }
        if (AppLog.isEnabled()) {
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // When paramArray is set it is logged instead of the payload; the payload is still
            // what getBody sends.
            if (paramArray != null) {
                AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + paramArray.toString());
            } else {
                AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + (message != null ? JsonFormat.printToString(message) : ""));
            }
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = (System.currentTimeMillis() - currentTimeMillis);
        if (elapsed > 1714359519565L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Volley request that carries raw bytes through the network stage and turns them into T only
     * at delivery time.
     */
    public static class ProtobufRequest<T extends Message> extends Request<byte[]> {


        public static final int TAG_CODE = 0;
        private final Object lock = new Object();
        private final Response.Listener<T> listener;
        private final String requestId;
        /**
         * True means the whole body is the T message; false means it is a NetProtobuf.Response
         * whose code and data fields are inspected.
         */
        private final boolean rawMode;
        private final MessageLite message;
        private final T prototype;

        /**
         * message is the request body and may be null; prototype must be non-null whenever a
         * listener is given, since parseProtobuf calls it.
         */
        public ProtobufRequest(int method
                , String url
                , String requestId
                , MessageLite message
                , T prototype
                , boolean rawMode
                , Response.Listener<T> listener
                , @Nullable Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.requestId = requestId;
            this.message = message;
            this.listener = listener;
            this.prototype = prototype;
            this.rawMode = rawMode;
        }

        /**
         * Decodes bytes into a fresh message of the prototype's type and passes it to the
         * listener; bad bytes throw InvalidProtocolBufferException up to parseResponse, which
         * turns it into a ParseError.
         */
        private void parseProtobuf(ByteString bytes) throws InvalidProtocolBufferException {
            long currentTimeMillis = System.currentTimeMillis();
            if (listener != null) {
                Response.Listener<T> current;
                synchronized (lock) {
                    current = listener;
                }
                // mergeFrom fills a new empty builder, so no fields of the prototype instance
                // itself carry over into the result.
                current.onResponse((T) prototype.newBuilderForType().mergeFrom(bytes).build());
            }
            long elapsed = (System.currentTimeMillis() - currentTimeMillis);
            if (elapsed > 1714359519564L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Volley calls this after parseNetworkResponse succeeds; decoding happens here, so decode
         * failures reach the error listener through deliverError rather than through the network
         * stage.
         */
        @Override
        public void deliverResponse(byte[] response) {
            long currentTimeMillis = System.currentTimeMillis();
            parseResponse(response);
            long elapsed = (System.currentTimeMillis() - currentTimeMillis);
            if (elapsed > 1714359519564L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // In raw mode the body is the message itself; otherwise it is wrapped in a NetProtobuf.Response.
        public void parseResponse(byte[] data) {
            // Both branches end in exactly one callback: the listener on success, or deliverError
            // with a YGServerError or ParseError.
            long currentTimeMillis = System.currentTimeMillis();
            try {
                if (rawMode) {
                    parseProtobuf(ByteString.copyFrom(data));
                } else {
                    NetProtobuf.Response response = NetProtobuf.Response.parseFrom(data);
                    if (AppLog.isEnabled()) {
                        // Size is counted in units of 1000 bytes: 7999 bytes gives 7 and logs the
                        // whole envelope as JSON, while 8000 gives 8 and logs only the size.
                        int size = response.getData().size();
                        int kb = size / 1000;
                        if (kb <= 7) {
                            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
                        } else {
                            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + kb
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    // A code of 0 marks success; the data field then holds the serialized T.
                    if (response.getCode() == 0) {
                        parseProtobuf(response.getData());
                    } else {
                        // Any other code is reported as a server error carrying the envelope's
                        // code and msg, and the data field is not decoded.
                        YGServerError error = new YGServerError();
                        error.setErrorCode(response.getCode());
                        error.setMessage(response.getMsg());
                        deliverError(error);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The stack trace is printed only when app logging is on.
                if (AppLog.isEnabled()) {
                    e.printStackTrace();
                }
                // The ParseError takes the protobuf exception's stack trace so logs point at the
                // decode site rather than this line.
                ParseError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
            long elapsed = (System.currentTimeMillis() - currentTimeMillis);
            if (elapsed > 1714359519564L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * With a non-empty requestId the returned map holds only that one header and none of the
         * superclass headers; otherwise the superclass headers are returned unchanged.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long currentTimeMillis = System.currentTimeMillis();
            if (!TextUtils.isEmpty(requestId)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId);
                long elapsed = (System.currentTimeMillis() - currentTimeMillis);
                if (elapsed > 1714359519564L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return headers;
            }
            // Reached for a null or empty requestId, as TextUtils.isEmpty treats both alike.
            Map<String, String> headers = super.getHeaders();
            long elapsed = (System.currentTimeMillis() - currentTimeMillis);
            if (elapsed > 1714359519564L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return headers;
        }

        /**
         * Returns a fixed content type string for the protobuf body.
         */
        @Override
        public String getBodyContentType() {
            long currentTimeMillis = System.currentTimeMillis();
            String contentType = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = (System.currentTimeMillis() - currentTimeMillis);
            if (elapsed > 1714359519564L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contentType;
        }

        /**
         * Runs on Volley's network thread and does no decoding; it only pairs the raw body with
         * cache metadata.
         */
        @Override
        public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long currentTimeMillis = System.currentTimeMillis();
            Response<byte[]> result;
            try {
                // HttpHeaderParser.parseCacheHeaders derives the cache entry from the response
                // headers, so Volley's cache rules for this request follow the server's headers.
                result = Response.success(response.data,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                // Any exception while reading headers becomes a ParseError result instead of
                // escaping into Volley's dispatcher.
                Response<byte[]> error = Response.error(new ParseError(e));
                long elapsed = (System.currentTimeMillis() - currentTimeMillis);
                if (elapsed > 1714359519564L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return error;
            }
            long elapsed = (System.currentTimeMillis() - currentTimeMillis);
            if (elapsed > 1714359519564L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Serializes the payload on each call; with no payload it returns null and Volley sends no
         * body.
         */
        @Override
        public byte[] getBody() {
            long currentTimeMillis = System.currentTimeMillis();
            if (message != null) {
                byte[] body = message.toByteArray();
                long elapsed = (System.currentTimeMillis() - currentTimeMillis);
                if (elapsed > 1714359519564L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return body;
            }
            long elapsed = (System.currentTimeMillis() - currentTimeMillis);
            if (elapsed > 1714359519564L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Collects the prototype, optional payload and flag for a factory; the static accessors below
     * let the factory constructor read its private fields.
     */
    public static class Builder<T extends Message> extends BaseRequest.Builder<ProtobufRequestFactory<T>, T> {

        /**
         * Starts false, so unless enableCache is called replies are expected inside the
         * NetProtobuf.Response envelope.
         */
        private boolean cacheEnabled;
        /**
         * Request body message; stays null unless setPayload is called, which leaves getBody
         * returning null.
         */
        private Message payload;
        /**
         * Response prototype set only through withMessage from newBuilder.
         */
        private T message;

        /**
         * Private so that instances come only from newBuilder, which also sets the prototype.
         */
        private Builder(Context context, RequestQueue queue) {
            super(context, queue);
            cacheEnabled = false;
        }

        /**
         * Same as create, returned under the BaseRequest.Builder contract.
         */
        @Override
        public  ProtobufRequestFactory<T> build() {
            long currentTimeMillis = System.currentTimeMillis();
            ProtobufRequestFactory<T> create = create();
            long elapsed = (System.currentTimeMillis() - currentTimeMillis);
            if (elapsed > 1714359519564L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return create;
        }

        /**
         * Sets the flag that ends up as ProtobufRequest's rawMode; it can be called any time
         * before build or create.
         */
        public Builder<T> enableCache() {
            long currentTimeMillis = System.currentTimeMillis();
            cacheEnabled = true;
            long elapsed = (System.currentTimeMillis() - currentTimeMillis);
            if (elapsed > 1714359519564L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        /**
         * Checks and fills defaults, then builds the factory; calling it again gives a separate
         * factory over the same builder state.
         */
        public ProtobufRequestFactory<T> create() {
            long currentTimeMillis = System.currentTimeMillis();
            // A null params object is replaced with an empty JSONObject before the factory reads
            // the builder.
            if (params == null) {
                params = new JSONObject();
            }
            // A url is required; without one IllegalArgumentException is thrown and no factory is
            // built.
            if (url == null) {
                IllegalArgumentException exception = new IllegalArgumentException(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = (System.currentTimeMillis() - currentTimeMillis);
                if (elapsed > 1714359519564L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            }
            ProtobufRequestFactory<T> create = new ProtobufRequestFactory<>(this);
            long elapsed = (System.currentTimeMillis() - currentTimeMillis);
            if (elapsed > 1714359519564L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return create;
        }

        /**
         * Private setter reached only through withMessage, which takes a raw Builder and so
         * accepts any Message.
         */
        private Builder<T> setMessage(T message) {
            long currentTimeMillis = System.currentTimeMillis();
            this.message = message;
            long elapsed = (System.currentTimeMillis() - currentTimeMillis);
            if (elapsed > 1714359519564L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Raw-typed bridge used by newBuilder; it returns the same builder instance it was given.
         */
        public static Builder withMessage(Builder builder, Message message) {
            long currentTimeMillis = System.currentTimeMillis();
            Builder message2 = builder.setMessage(message);
            long elapsed = (System.currentTimeMillis() - currentTimeMillis);
            if (elapsed > 1714359519564L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return message2;
        }

        /**
         * Returns the raw payload field, null when setPayload was never called.
         */
        public static Message getPayload(Builder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            Message message = builder.payload;
            long elapsed = (System.currentTimeMillis() - currentTimeMillis);
            if (elapsed > 1714359519564L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return message;
        }

        /**
         * Returns the prototype field that the factory constructor casts to T.
         */
        public static Message getMessage(Builder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            Message message = builder.message;
            long elapsed = (System.currentTimeMillis() - currentTimeMillis);
            if (elapsed > 1714359519564L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return message;
        }

        /**
         * Returns the flag that the factory constructor copies into its cacheEnabled field.
         */
        public static boolean isCacheEnabled(
             Builder builder) {
            long currentTimeMillis = System.currentTimeMillis();
            boolean isCache = builder.cacheEnabled;
            long elapsed = (System.currentTimeMillis() - currentTimeMillis);
            if (elapsed > 1714359519564L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isCache;
        }

        /**
         * The payload may be any Message type independent of T, since only its bytes are sent.
         */
        public <M extends Message> Builder<T> setPayload(M payload) {
            long currentTimeMillis = System.currentTimeMillis();
            this.payload = payload;
            long elapsed = (System.currentTimeMillis() - currentTimeMillis);
            if (elapsed > 1714359519564L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
}
