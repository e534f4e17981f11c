/*
 * Adds server-to-server bidding to the cascade ad loader for a WindAdAdapter source. startBidding
 * asks S2SBidder for a bid using the app id, placement id and SDK token. BidRequestCallback moves
 * the answer to the main thread and takes the first bid of the first seat, handing its id, price,
 * nurl and lurl to setupRequest. On any failure it starts a plain load, records the failure and
 * runs handleWin. handleWin and handleLose fill placeholders in the stored URL templates sourceTag
 * and bidToken, using an AES-encrypted price, and send them with JsonApiRequest. The shared
 * aborted flag, set by markTimeout and destroy, makes late bid answers get dropped.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.sigmob.windad.WindAds;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.sigmobsource.bidding.entry.S2SResultResponse;

import java.math.BigDecimal;
import java.util.List;

/**
 * S2S 竞价相关方法
 */
public abstract class S2SBidAdLoader extends CascadeAdLoader {
    /**
     * Placeholder inside the sourceTag and bidToken templates that handleWin and handleLose
     * replace with the encrypted price; String.replace swaps every occurrence.
     */
    private static final String priceMacro = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    /**
     * Placeholder in sourceTag that handleWin replaces with its timeout value, 2 or 2000.
     */
    private static final String timeoutMacro = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    /**
     * Placeholder in sourceTag replaced with the status code; handleWin also puts the placeholder
     * itself, not its value, into the content it logs.
     */
    private static final String statusMacro = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public S2SBidAdLoader(Context context, AdRequestBase request,
                          PositionConfigBean.PositionConfigItem config,
                          AdListener2 listener, AdSlot2 slot, String originId) {
        super(context, request, config, listener, slot, originId);
    }

    /**
     * Success listener of the request sent by handleLose; it only logs fixed text and never parses
     * str.
     */
    private void handleBidResponse(String str) {
        AppLog.logDebug(logTag, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
    }

    /**
     * Error listener of the request sent by handleWin; the error object is not read and nothing is
     * retried.
     */
    private void onBidRequestError(VolleyError error) {
        AppLog.logDebug(
                logTag + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )
        );
    }

    /**
     * Error listener of handleLose's request; like onBidRequestError it only logs.
     */
    private void onBidError(VolleyError error) {
        AppLog.logDebug(
                logTag, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )
        );
    }

    /**
     * Success listener of handleWin's request; the body in str is not part of the log line.
     */
    private void logRetryBody(String str) {
        AppLog.logDebug(
                logTag + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )
        );
    }

    /**
     * Used by BidRequestCallback before it handles a bid answer; reads the same aborted flag as
     * isLoadAborted.
     */
    public static boolean isBidAborted(S2SBidAdLoader loader) {
        return loader.aborted;
    }

    /**
     * Checked by finishBidWin so that a failure arriving after markTimeout or destroy does not
     * restart the load.
     */
    public static boolean isLoadAborted(S2SBidAdLoader loader) {
        return loader.aborted;
    }

    /**
     * Passes the joined code, text and message on to processBidResult, which keeps it in
     * bidFailure.
     */
    public static void dispatchResult(S2SBidAdLoader loader, String str) {
        loader.processBidResult(str);
    }

    public static void reportBidWin(S2SBidAdLoader loader, String bidId,
                                    Double price, String notifyUrl, String errorUrl) {
        // The price is the parsed bid price, so a price string "1.5" arrives here as 1.5.
        loader.setupRequest(bidId, price, notifyUrl, errorUrl);
    }

    public static void startNextStage(S2SBidAdLoader loader) {
        // advanceStage calls startLoad, so a failed bid still loads the ad without bidding.
        loader.advanceStage();
    }

    @Override
    public boolean isValid() {
        // Valid only while isBiddingMode holds, the same test startBidding, handleWin and
        // handleLose use.
        return checkValidity();
    }

    @Override
    public void handleLose() {
        // Needs a loss URL template in bidToken and bidding mode; otherwise nothing is sent.
        if (bidToken != null && checkValidity()) {
            AppLog.logDebug(
                    logTag, StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
            // The bid price is multiplied by 100 first; a bid price of 1.5 gives 150.0, which
            // BigDecimal.valueOf turns into the string "150.0".
            String bidPriceStr = BigDecimal.valueOf(getBidPrice() * 100.0).toString();
            AppLog.logDebug(
                    logTag,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + getAdSource().getPositionCode()
                            + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + bidPriceStr
            );
            // The adapter's app key is the cipher key; getAdSource must be a WindAdAdapter or this
            // cast throws ClassCastException.
            String encryptedPrice = AesCipher.encrypt(
                    ((WindAdAdapter) getAdSource()).getAppKey(),
                    bidPriceStr
            );
            //替换模板中的价格占位符
            bidToken = bidToken.replace(priceMacro, encryptedPrice);
            AppLog.logDebug(
                    logTag,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + bidToken
            );
            //发送请求
            JsonApiRequest build = (JsonApiRequest) JsonApiRequest.create(Bootstrap.getApplicationContext())
                    .setUrl(bidToken)
                    .setSuccessListener(this::handleBidResponse)
                    .setErrorListener(this::onBidError).build();
            // bidToken now holds the filled URL, so a second handleLose works on that string
            // rather than the template; the outcome only reaches listeners that log.
            build.execute();
        }
    }

    @Override
    public void handleWin() {
        // Runs only with a win URL template in sourceTag and in bidding mode.
        if (sourceTag != null && checkValidity()) {
            AppLog.logDebug(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + positionId,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
            // This local int shadows the inherited timeout flag that cancelLoadTimeout clears; it
            // stays 2 unless the chain has reporting on or the load was aborted, which gives 2000.
            int timeout = 2;
            AdLoaderChain parent = getLoaderChain();
            // getLoaderChain yields null when the chain is not an AdLoaderChain, and then only
            // aborted decides.
            if ((parent != null && parent.isReportEnabled()) || aborted) {
                timeout = 2000;
            }
            // 10001 stays when there is no winLoader or its position code matches none of the six
            // codes; the first match wins, giving 2, 3, 5, 1, 4 or 6.
            int status = 10001;
            AdLoader adLoader = winLoader;
            if (adLoader != null) {
                // equals is called on this code, so a null position code would throw here.
                String sourcePos = adLoader.getAdSource().getPositionCode();
                if (sourcePos.equals(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ))) {
                    status = 2;
                } else if (sourcePos.equals(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ))) {
                    status = 3;
                } else if (sourcePos.equals(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ))) {
                    status = 5;
                } else if (sourcePos.equals(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ))) {
                    status = 1;
                } else if (sourcePos.equals(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ))) {
                    status = 4;
                } else if (sourcePos.equals(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ))) {
                    status = 6;
                }
            }
            // reportTag and content only feed the debug log; the request below is built from
            // sourceTag alone.
            String reportTag = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + positionId;
            String content = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + timeout + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + statusMacro + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + status;
            AppLog.logDebug(reportTag, content);
            // The win report uses the int winPrice unscaled, unlike handleLose's factor of 100; a
            // winPrice of 150 is encrypted as "150".
            int actualWinPrice = this.winPrice;
            AppLog.logDebug(
                    logTag,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + getAdSource().getPositionCode()
                            + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + actualWinPrice
            );
            String encryptedPrice = AesCipher.encrypt(
                    ((WindAdAdapter) getAdSource()).getAppKey(),
                    String.valueOf(actualWinPrice)
            );
            // All three placeholders are filled in one chain and the result overwrites sourceTag,
            // so a later call works on the filled URL instead of the template.
            sourceTag = sourceTag
                    .replace(priceMacro, encryptedPrice)
                    .replace(timeoutMacro, String.valueOf(timeout))
                    .replace(statusMacro, String.valueOf(status));
            AppLog.logDebug(
                    logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceTag
            );
            JsonApiRequest build = (JsonApiRequest) JsonApiRequest.create(Bootstrap.getApplicationContext())
                    .setUrl(sourceTag)
                    .setSuccessListener(this::logRetryBody)
                    .setErrorListener(this::onBidRequestError).build();
            // The response and error only reach logRetryBody or onBidRequestError.
            build.execute();
        }
    }

    @Override
    public void startBidding() {
        // Outside bidding mode no bid is requested, and finishLoad ends the load at once.
        if (checkValidity()) {
            // Every outcome of this request is moved onto the main thread by the callback, through
            // ThreadHelper.runOnMain, before loader state is touched.
            S2SBidder.getInstance().requestS2SBid(
                    ((WindAdAdapter) getAdSource()).getAppId(),
                    placementId,
                    getSdkToken(),
                    new BidRequestCallback()
            );
            return;
        }
        finishLoad();

    }

    private String getSdkToken() {
        // Fetched from WindAds on each call; getBiddingPosId returns the same token.
        return WindAds.sharedAds().getSDKToken();
    }

    /**
     * Inner class so it can reach the loader through S2SBidAdLoader.this; each startBidding
     * creates a fresh one.
     */
    private class BidRequestCallback implements BidCallback {

        @Override
        public void onSuccess(Object obj) {
            // Any object that is not an S2SResultResponse throws ClassCastException here.
            onResponse((S2SResultResponse) obj);
        }

        @Override
        public void onError(String message) {
            // Transport errors use the fixed code "504" rather than a response nbr.
            postFailure(String.valueOf(504), message);
        }

        public void onResponse(S2SResultResponse s2sResultResponse) {
            ThreadHelper.runOnMain(() -> processResponse(s2sResultResponse));
        }

        private void postFailure(String code, String error) {
            ThreadHelper.runOnMain(() -> finishBidWin(code, error));
        }

        /**
         * Only the first bid of the first seatbid is read; further seats and bids are ignored.
         */
        private void processResponse(S2SResultResponse s2sResultResponse) {
            if (isBidAborted(S2SBidAdLoader.this)) {
                return;
            }
            String bidId = s2sResultResponse.bidid;
            List<S2SResultResponse.Seatbid> seatbids = s2sResultResponse.seatbid;
            if (seatbids != null && !seatbids.isEmpty()) {
                List<S2SResultResponse.Seatbid.Bid> bidMsgList = seatbids.get(0).bid;
                if (bidMsgList != null && !bidMsgList.isEmpty()) {
                    S2SResultResponse.Seatbid.Bid bid = bidMsgList.get(0);
                    String s = bid.price;
                    // A null or empty price falls through to the final postFailure with nbr as the
                    // code.
                    if (!TextUtils.isEmpty(s)) {
                        // The try also covers reportBidWin, so an exception from setupRequest is
                        // reported exactly like an unparsable price such as "abc".
                        try {
                            Double bidPrice = Double.parseDouble(s);
                            reportBidWin(S2SBidAdLoader.this, bidId, bidPrice, bid.nurl, bid.lurl);
                        } catch (Exception e) {
                            postFailure(s2sResultResponse.nbr, StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ));
                        }
                        // Returning here keeps the final postFailure for cases where no usable bid
                        // exists.
                        return;
                    }
                }
            }
            // Reached for null or empty seatbid or bid lists and missing prices; a null nbr shows
            // up as "null" in the joined failure string.
            postFailure(s2sResultResponse.nbr, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }

        /**
         * The order is fixed: the plain load starts, the failure is stored and logged, then
         * handleWin reports with the status derived from winLoader at that moment.
         */
        private void finishBidWin(String code, String error) {
            if (isLoadAborted(S2SBidAdLoader.this)) {
                return;
            }
            startNextStage(S2SBidAdLoader.this);
            dispatchResult(
                    S2SBidAdLoader.this,
                    code + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + error
            );
            handleWin();
        }
    }

    // ---------------------------------------------------------------- names the Sigmob loaders use

    /** The load was ended (timed out or destroyed): a late bid answer is dropped. */
    public boolean aborted;
    /** The Sigmob placement id (the position's code id). */
    public String placementId = positionId;
    /** The last failed bid's code and message. */
    public String bidFailure;

    /**
     * placementId is set from positionId by a field initializer, which runs after the superclass
     * constructor, so it holds the value positionId had then.
     */
    public String getPlacementId() {
        return placementId;
    }

    /** The SDK's token for server bidding: Sigmob bids once its SDK is started. */
    @Override
    public String getBiddingPosId() {
        return getSdkToken();
    }

    /** This source bids server-to-server (the SDK gives a token). */
    public boolean checkValidity() {
        return isBiddingMode();
    }

    public AdLoaderChain getLoaderChain() {
        // getChain returns Object here, so the type is tested before casting.
        Object chain = getChain();
        return chain instanceof AdLoaderChain ? (AdLoaderChain) chain : null;
    }

    public void processBidResult(String result) {
        // Overwrites any earlier failure; only the latest one is kept.
        bidFailure = result;
        AppLog.logDebug(logTag, result);
    }

    /** The bid failed: the ad loads without it. */
    public void advanceStage() {
        startLoad();
    }

    @Override
    public void markTimeout() {
        super.markTimeout();
        // Set after the superclass marks the timeout, so bid answers handled later on the main
        // thread are dropped.
        aborted = true;
    }

    @Override
    public void destroy() {
        // Set before super.destroy runs, so bid answers processed afterwards are dropped.
        aborted = true;
        super.destroy();
    }

    /** How long the splash may wait for its ad, in milliseconds (the SDK takes whole seconds). */
    public long timeoutMillis = 5000L;

    public void handleLoadFailed(String message) {
        // Same behaviour as notifyLoadFailure; both only forward to onLoadFailed.
        onLoadFailed(message);
    }

    /** Notes why the ad failed to show. */
    public void reportPlayError(String message) {
        // Only stores the message; unlike notifyPlayFailure it does not call the listener.
        setErrorMessage(message);
    }

    /** The ad loads with the server bid's token when it bid (the loaders' names for isBidding). */
    public boolean isPlacementLoad() {
        // Same answer as isLoadUrlEnabled; both return isBidding.
        return isBidding();
    }

    public boolean isLoadUrlEnabled() {
        return isBidding();
    }

    /** The extras the reward callback carries back (JSON). */
    public String getExtrasJson() {
        // When positionConfigItem is null a plain new Object() is serialized instead.
        return JSON.toJSONString(positionConfigItem != null ? positionConfigItem : new Object());
    }

    /** The loader's listener under the interstitial loaders' names. */
    public AdListener2 listener = adListener;
    /**
     * Like listener, this copies adListener when the object is built; reassigning adListener later
     * updates neither field.
     */
    public AdListener2 adCallback = adListener;

    public void notifyLoadFailure(String message) {
        onLoadFailed(message);
    }

    /** The ad failed to show: the listener hears it. */
    public void notifyPlayFailure(String message) {
        setErrorMessage(message);
        if (adListener != null) {
            // The state code is always -1; without a listener the message is still kept by
            // setErrorMessage.
            adListener.onAdShowFailed(new StateRecord(-1, message));
        }
    }

    public void onShowFailed(String message) {
        notifyPlayFailure(message);
    }

    /** The SDK answered: the load is no longer pending. */
    public void resetLoading() {
        // Clears only the inherited loadStarted flag; no timer is touched.
        loadStarted = false;
    }

    public void cancelLoadTimeout() {
        // Assigns the inherited boolean timeout field, not the local int used in handleWin.
        timeout = false;
    }
}
