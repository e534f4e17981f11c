/*
 * Requests a bid from a server-to-server bidding endpoint and hands the result to a BidCallback as
 * a KuaiShouS2SBiddingBean.Resp. requestBid is the public entry point. It picks one of two paths
 * from AdConfigManager2: a protobuf request built through ProtobufRequestFactory, or a JSON POST
 * queued on Volley. The JSON response is mapped field by field into the same Resp type, so callers
 * see one result shape whichever path ran. Every method times its own body and prints the elapsed
 * milliseconds only when they exceed a fixed threshold. A single shared instance is reached
 * through SingletonHolder.
 */
package unnamed;

import com.android.volley.Request;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclass of NetworkRequestBase. It supplies the base URL and secret key through the two
 * overrides and gets the application context from its constructor.
 */
public class KuaiShouBidRequester extends NetworkRequestBase {

    /**
     * Protobuf path. Long.parseLong throws NumberFormatException for a non-numeric trackId, and
     * nothing here catches it, so that exception reaches requestBid's caller directly instead of
     * bidCallback.onError.
     */
    private void requestBidViaNetwork(String sdkToken, String trackId,
                                        BidCallback<KuaiShouS2SBiddingBean.Resp> bidCallback) {
        // Measures only the time spent inside this method, which ends once execute() returns.
        long overallStartTime = System.currentTimeMillis();

        // The request carries the token (null becomes empty through nullToEmpty) and exactly one
        // AdImpInfo whose posId is trackId parsed as a long. The URL comes from buildSignature,
        // which receives the carrier name that getSecretKey also returns. setMethod(1) matches the
        // value of Volley's Request.Method.POST.
        KuaiShouS2SBiddingBean.Req requestPb =
                KuaiShouS2SBiddingBean.Req.newBuilder().setSdkToken(StringUtil2.nullToEmpty(sdkToken))
                .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(trackId))
                        .build()).build();

        ((ProtobufRequestFactory) ProtobufRequestFactory.newBuilder(appContext,
                        KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setPayload(requestPb).setUrl(DeviceInfoCollector.buildSignature(
                DeviceInfoCollector.getCarrierName(), StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}))).setMethod(1)
                .setSuccessListener(response -> {
                    // startTime is taken on entry to the listener, so the timing below covers only
                    // logging and the callback, not the network round trip.
                    long startTime = System.currentTimeMillis();

                    // The isEnabled check skips the cost of JsonFormat.printToString when logging
                    // is off.
                    if (AppLog.isEnabled()) {
                        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{},
                                new byte[]{}), StringDecoder.decode(new byte[]{},
                                new byte[]{}) + JsonFormat.printToString(response));
                    }
                    // The parsed protobuf response is passed to the callback exactly as received.
                    bidCallback.onSuccess(response);

                    long endTime = System.currentTimeMillis();
                    long costTime = endTime - startTime;
                    if (costTime > 1714359519411L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }).setErrorListener(error -> {
                    // The error listener forwards only the error's message, which can be null when
                    // the Volley error carries no message.
                    long startTime = System.currentTimeMillis();

                    bidCallback.onError(error.getMessage());

                    long endTime = System.currentTimeMillis();
                    long costTime = endTime - startTime;
                    if (costTime > 1714359519411L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }).build()).execute();

        long overallEndTime = System.currentTimeMillis();
        long overallCost = overallEndTime - overallStartTime;
        if (overallCost > 1714359519411L) {
            System.out.println(overallCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The constructor is public, so instances other than the shared one can be created. Each is
     * bound to the application context from Bootstrap.
     */
    public KuaiShouBidRequester() {
        super(Bootstrap.getApplicationContext());
    }

    /**
     * Delegates to SingletonHolder, so every call through here returns the same instance.
     */
    public static KuaiShouBidRequester getInstance() {
        long startTime = System.currentTimeMillis();
        KuaiShouBidRequester instance = KuaiShouBidRequester.SingletonHolder.getInstance();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519411L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return instance;
    }

    @Override
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();

        // Base URL used by NetworkRequestBase. It is a fixed decoded string with no per-request
        // input.
        String baseUrlStr = StringDecoder.decode(new byte[]{},
                new byte[]{});

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519411L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return baseUrlStr;
    }

    @Override
    public String getSecretKey() {
        long startTime = System.currentTimeMillis();

        // The secret key is the device's carrier name, the same value requestBidViaNetwork passes
        // to buildSignature.
        String secretKeyStr = DeviceInfoCollector.getCarrierName();

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519411L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return secretKeyStr;
    }

    /**
     * Holder idiom: the JVM initializes this class, and so creates the instance, once on its first
     * access.
     */
    public static class SingletonHolder {

        /**
         * Created during the holder's class initialization, not when KuaiShouBidRequester itself
         * loads.
         */
        private static final KuaiShouBidRequester instance = new KuaiShouBidRequester();

        /**
         * The private constructor keeps the holder from being instantiated; it only holds the
         * static field.
         */
        private SingletonHolder() {
        }

        public static KuaiShouBidRequester getInstance() {
            long startTime = System.currentTimeMillis();
            KuaiShouBidRequester netBidRequester = instance;
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1714359519410L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return netBidRequester;
        }
    }

    /**
     * JSON path. The body holds the package name, SDK version, token and a one-element impression
     * array, with trackId kept as a string, so unlike the protobuf path a non-numeric trackId does
     * not throw here. The reply is rebuilt into a Resp with a KsOriginResponse inside.
     */
    private void requestBidViaJson(final String sdkToken, String trackId, String packageName,
                                                  String sdkVersionName,
                                                  final BidCallback<KuaiShouS2SBiddingBean.Resp> bidCallback) {
        long overallStartTime = System.currentTimeMillis();
        // requestTid serves as the POST URL and is also logged with the request, the response and
        // the error.
        String requestTid = StringDecoder.decode(new byte[]{},
                new byte[]{});

        // This try covers building the body and enqueuing the request. A JSONException or any
        // other failure here calls onError synchronously, before anything is sent.
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), packageName);
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), sdkVersionName);
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), sdkToken);
            // The impression array holds a single object, stored at index 0 of the empty array.
            JSONArray json_imp_info = new JSONArray();
            JSONObject IMP_INFO = new JSONObject();
            IMP_INFO.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), trackId);
            IMP_INFO.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 1);

            json_imp_info.put(0, IMP_INFO);
            body.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), json_imp_info);

            // The request is logged as a bracketed block: a verbose marker, the URL, the body,
            // then a closing marker.
            AppLog.logVerbose(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + requestTid);
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + body.toString());
            AppLog.logVerbose(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // The request goes on the default Volley queue from QueueManager. Exactly one of the
            // two listeners below runs once the request finishes.
            QueueManager.getDefaultQueue(Bootstrap.getApplicationContext()).add(new com.android.volley.toolbox.JsonObjectRequest(
                    Request.Method.POST, requestTid, body, response -> {
                long startTime = System.currentTimeMillis();
                // The response is logged in the same block layout as the request.
                AppLog.logVerbose(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}) + requestTid);
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}) + response.toString());
                AppLog.logVerbose(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // Any exception while converting the response goes to onError and does not
                // propagate out of the listener.
                try {
                    // Missing fields take defaults: result and llsid become -1, errorMsg and the
                    // other string fields become empty.
                    long result = response.optLong(StringDecoder.decode(new byte[]{},
                            new byte[]{}), -1);
                    String errorMsg = response.optString(StringDecoder.decode(new byte[]{},
                            new byte[]{}), "");
                    long llsid = response.optLong(StringDecoder.decode(new byte[]{},
                            new byte[]{}), -1);
                    KuaiShouS2SBiddingBean.KsOriginResponse.Builder b = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                            .setResult(result).setErrorMsg(errorMsg).setLlsid(llsid)
                        .setEgid(response.optString(StringDecoder.decode(new byte[]{},
                                new byte[]{}), ""))
                        .setCookie(response.optString(StringDecoder.decode(new byte[]{},
                                new byte[]{}), ""))
                        .setImpAdInfo(response.optString(StringDecoder.decode(new byte[]{},
                                new byte[]{}), ""))
                        .setExtra(response.optString(StringDecoder.decode(new byte[]{},
                                new byte[]{}), ""));
                    // A missing or empty adBids array leaves KsOriginResponse with no bids.
                    // Entries that are not JSON objects are skipped, so the bid count can be lower
                    // than the array length.
                    JSONArray adBids = response.optJSONArray(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    if (adBids != null && adBids.length() > 0) {
                        for (int i = 0;i < adBids.length();i++) {
                            JSONObject adBid = adBids.optJSONObject(i);
                            if (adBid == null) {
                                continue;
                            }
                            // Per-bid defaults: creativeId -1, ecpm and bidEcpm 0, notice URLs
                            // empty.
                            KuaiShouS2SBiddingBean.AdBids.Builder adBidsBuilder = KuaiShouS2SBiddingBean.AdBids.newBuilder()
                                .setCreativeId(adBid.optLong(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), -1))
                                .setEcpm(adBid.optLong(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), 0))
                                .setBidEcpm(adBid.optLong(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), 0))
                                .setWinNoticeUrl(adBid.optString(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), ""))
                                .setLossNoticeUrl(adBid.optString(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), ""));
                            b.addAdBids(adBidsBuilder.build());
                        }
                    }

                    // requestId is llsid as text. For example, llsid 987 gives "987", and a reply
                    // without llsid gives "-1".
                    KuaiShouS2SBiddingBean.Resp.Builder copyBuilder = KuaiShouS2SBiddingBean.Resp.newBuilder()
                            .setRequestId("" + llsid)
                            .setKsOriginResponse(b.build());
                    // onSuccess runs whenever the conversion finishes, whatever result holds, so
                    // the receiver has to interpret result and errorMsg.
                    bidCallback.onSuccess(copyBuilder.build());
                } catch (Exception ex) {
                    bidCallback.onError(ex.getMessage());
                }
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1714359519411L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }, error -> {
                long startTime = System.currentTimeMillis();
                // A fixed decoded message is used unless the error object is present, in which
                // case its message, possibly null, replaces it.
                String errMsg = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                if (error != null) {
                    errMsg = error.getMessage();
                }

                AppLog.logVerbose(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}) + requestTid);
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}) + errMsg);
                AppLog.logVerbose(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                // The callback runs after the error block has been logged.
                bidCallback.onError(errMsg);
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                if (costTime > 1714359519411L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }));
        } catch (Exception e) {
            // Failures before or during enqueuing go to the same callback as network errors.
            bidCallback.onError(e.getMessage());
        }

        long overallEndTime = System.currentTimeMillis();
        long overallCost = overallEndTime - overallStartTime;
        if (overallCost > 1714359519411L) {
            System.out.println(overallCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Entry point. Exactly one path runs per call, and the result arrives through bidCallback and
     * is not returned.
     */
    public final void requestBid(String sdkToken, String trackId, String sdkVersionName,
                                        BidCallback<KuaiShouS2SBiddingBean.Resp> bidCallback) {
        long overallStart = System.currentTimeMillis();

        // The config decides between the JSON request and the protobuf request
        boolean needFetchJson = AdConfigManager2.getInstance().useJsonBidding();
        if (needFetchJson) {
            // The JSON path sends the configured app id in the package-name field of the request
            // body.
            String appId = AdConfigManager2.getInstance().getAppId();
            requestBidViaJson(sdkToken, trackId, appId, sdkVersionName, bidCallback);
        } else {
            // The protobuf path does not use sdkVersionName; its request holds only the token and
            // the position id.
            requestBidViaNetwork(sdkToken, trackId, bidCallback);
        }

        // This covers only choosing and starting a path, not waiting for the response.
        long overallCost = System.currentTimeMillis() - overallStart;
        if (overallCost > 1714359519411L) {
            System.out.println(overallCost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
