/*
 * Sends server-to-server bid requests as protobuf payloads and reports the results to a
 * BidCallback. Each request method builds an ad-slot id from a decoded prefix, the app id, the
 * slot id and the orientation. It then builds a ProtobufRequestFactory with its payload, URL and
 * listeners, and calls execute on it. requestBid passes the response on unchanged.
 * requestCustomBid sends a different message type and converts its BidResponse into the same Resp
 * type before calling back. Both methods use the appContext inherited from NetworkRequestBase, and
 * Holder gives access to one shared instance.
 */
package unnamed;

import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingCustomBean;

public final class CsjBiddingClient extends NetworkRequestBase {

    /**
     * Holds a shared client, created when the JVM first initializes Holder; the public constructor
     * still lets callers create more instances.
     */
    public static class Holder {
        public static final CsjBiddingClient INSTANCE = new CsjBiddingClient();
    }

    /**
     * The context passed to the base class becomes the appContext that both request methods give
     * to the request builder.
     */
    public CsjBiddingClient() {
        super(Bootstrap.getApplicationContext());
    }

    @Override
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359518749L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;

    }

    /**
     * Sends the standard bid request and passes the server's Resp to callback.onSuccess as it
     * arrives. Failures reach callback.onError with the exception message, which is null when the
     * exception carries none.
     */
    public final void requestBid(
            String token,
            String slotId,
            String orientation,
            BidCallback<CSJS2SBiddingBean.Resp> callback) {

        // startTime and the check after execute print the elapsed milliseconds only when they
        // exceed the fixed constant; the same pattern wraps each listener.
        long startTime = System.currentTimeMillis();
        // The result of build() is cast back to the Resp-typed factory; because of generic erasure
        // the JVM does not check this cast at runtime.
        ProtobufRequestFactory<CSJS2SBiddingBean.Resp> build = (ProtobufRequestFactory<CSJS2SBiddingBean.Resp>) ProtobufRequestFactory.newBuilder(
                        appContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setPayload(CSJS2SBiddingBean.Req.newBuilder()
                        .setToken(StringUtil2.nullToEmpty(token))
                        .addAdsLots(
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + Bootstrap.getAppId()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + orientation
                        ).build())
                .setUrl(DeviceInfoCollector.buildSignature(
                        DeviceInfoCollector.getCarrierName(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setSuccessListener(resp -> {
                    long innerStart = System.currentTimeMillis();
                    // The response is turned into JSON only when AppLog is enabled, so that work
                    // is skipped otherwise; the callback runs either way.
                    if (AppLog.isEnabled()) {
                        String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(resp);
                        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), logMsg);
                    }
                    callback.onSuccess(resp);
                    long executionTime = System.currentTimeMillis() - innerStart;
                    if (executionTime > 1714359518749L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(e -> {
                    long innerStart = System.currentTimeMillis();
                    callback.onError(e.getMessage());
                    long executionTime = System.currentTimeMillis() - innerStart;
                    if (executionTime > 1714359518749L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build();
        build.execute();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359518749L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Sends a custom bid request and converts the response into a {@link CSJS2SBiddingBean.Resp}.
     */
    public final void requestCustomBid(
            String token, String slotId, String orientation, String ip,
            BidCallback<CSJS2SBiddingBean.Resp> callback) {

        long startTime = System.currentTimeMillis();

        // Unlike requestBid, this request enables caching and carries a request id from
        // EventReporter3.getSdkString, a fixed adx name, the caller's ip and the token as sdk
        // token. Its URL is a fixed decoded string rather than a computed signature.
        ProtobufRequestFactory<CSJS2SBiddingCustomBean.BidResponse> build = (ProtobufRequestFactory<CSJS2SBiddingCustomBean.BidResponse>) ProtobufRequestFactory.newBuilder(
                        appContext, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance())
                .enableCache()
                .setPayload(
                        CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                                .setRequestId(StringUtil2.nullToEmpty(EventReporter3.getSdkString()))
                                .setAdxName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .setIp(StringUtil2.nullToEmpty(ip))
                                .addAdslots(
                                        CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                                                .setId(StringDecoder.decode(new byte[]{}, new byte[]{})
                                                        + Bootstrap.getAppId()
                                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                        + slotId
                                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                        + orientation
                                                ).build()
                                )
                                .setSdkToken(StringUtil2.nullToEmpty(token))
                                .build()
                )
                .setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMethod(1)
                .setSuccessListener(response -> {
                    long innerStart = System.currentTimeMillis();
                    // Unlike requestBid, this listener logs the full JSON of every response with
                    // no AppLog.isEnabled check.
                    String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(response);
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), logMsg);

                    // Status code, reason and description are always copied, so a response with no
                    // ads still reaches onSuccess with these fields and no price.
                    CSJS2SBiddingBean.Resp.Builder builder = CSJS2SBiddingBean.Resp.newBuilder()
                            .setStatusCode(response.getStatusCode())
                            .setReason(response.getReason())
                            .setDesc(response.getDesc());

                    if (response.getAdsCount() > 0) {
                        // Only the first ad is used; its price is divided by 100.0 in floating
                        // point, so a price of 1234 becomes 12.34.
                        builder.setPrice(response.getAds(0).getPrice() / 100.0);
                        CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta creative = response.getAds(0).getCreative();
                        // The markup and notice URLs are copied only when the creative has at
                        // least one win or loss notice URL. With one win URL and no loss URLs, adm
                        // and that single win URL are copied; with none of either, only the price
                        // is set.
                        if (creative.getWinNoticeUrlCount() > 0 || creative.getLossNoticeUrlCount() > 0) {
                            builder.setAdm(creative.getAdm());
                            for (String url : creative.getWinNoticeUrlList()) {
                                builder.addWinNoticeUrl(url);
                            }
                            for (String url : creative.getLossNoticeUrlList()) {
                                builder.addLossNoticeUrl(url);
                            }
                        }
                    }

                    // The callback gets the converted Resp, not the raw BidResponse, so callers of
                    // both methods handle the same type.
                    callback.onSuccess(builder.build());
                    long executionTime = System.currentTimeMillis() - innerStart;
                    if (executionTime > 1714359518749L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(e -> {
                    long innerStart = System.currentTimeMillis();
                    callback.onError(e.getMessage());
                    long executionTime = System.currentTimeMillis() - innerStart;
                    if (executionTime > 1714359518749L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build();
        build.execute();

        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359518749L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
