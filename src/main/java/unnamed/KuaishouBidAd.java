/*
 * Runs one Kuaishou ad position through server-side bidding and reports the outcome. startBidding
 * takes a bid token from the Kuaishou SDK, sends it through KuaiShouBidRequester, and on a winning
 * answer rewrites the first bid, stores it as JSON in bidResponse, and passes its price and notice
 * URLs to setupRequest; buildScene later feeds that stored JSON back to the SDK. Failures are
 * posted to the main thread, where loadBid reports a failed load once and then sends the win
 * notice. The bidDisabled flag, set by onSdkNotReady and markTimeout, is shared state that makes
 * later failure reports no-ops. handleWin and handleLose fill placeholders in server-given URLs
 * with prices and fire them as HTTP requests.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Kuaishou server-to-server bidding loader. Every method prints its run time
 * when it exceeds a fixed threshold.
 */
public abstract class KuaishouBidAd extends CascadeAdLoader {
    private static final int STATE_MISSING = 2;
    private static final int STATE_PRESENT = 1;
    /**
     * Serialized JSON of the rewritten winning bid, set only in handleBidResponse; buildScene
     * attaches it to the scene only when it is non-empty, so scenes built before a successful bid
     * carry no bid response.
     */
    public String bidResponse;

    public KuaishouBidAd(Context context, AdRequestBase adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, AdSlot2 adSlot, String str) {
        super(context, adRequest, positionConfigItem, listener, adSlot, str);
    }

    /**
     * Success listener for the notice request in handleLose; it writes one debug line under logTag
     * and ignores the response body.
     */
    private void logMessage(String message) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when the SDK has no load manager (not initialised); otherwise it asks the SDK
     * for a token for the scene buildScene describes, and startBidding treats a null or empty
     * result as a failure with code 504.
     */
    private String requestBidToken() {
        long startTime = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519400L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String token = KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * Error listener for the handleWin notice request; it only logs, so a failed notice changes no
     * state.
     */
    private void logVolleyError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(this.logTag);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logDebug(sb.toString(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the failure to the main thread instead of handling it on the caller's thread, since
     * the bid callbacks may arrive elsewhere; the timing here covers only the posting, not loadBid
     * itself.
     */
    private void postFailure(String adNetwork2, String reason) {
        long startTime = System.currentTimeMillis();
        ThreadHelper.runOnMain(() -> {
            loadBid(adNetwork2, reason);
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge used by the anonymous bid callback to reach setupRequest with the stored
     * response, price in currency units, and the win and loss notice URLs.
     */
    public static void reportBidSuccess(KuaishouBidAd ad, String str, Double d, String str2, String str3) {
        long startTime = System.currentTimeMillis();
        ad.setupRequest(str, d, str2, str3);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a bid failure at most once: the first call sets bidDisabled through onSdkNotReady,
     * so any later call returns at the check below.
     */
    private void loadBid(String adNetwork2, String reason) {
        long startTime = System.currentTimeMillis();
        // Also true after markTimeout or a failed runIfSdkReady, which drops failures that arrive
        // after the load has already ended.
        if (this.bidDisabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519400L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        onSdkNotReady();
        // The failure message is the code, a fixed separator and the reason, e.g. code 510 with
        // the requester's error text.
        logSdkNotReady(adNetwork2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
        // Even on failure the win notice in sourceTag is sent, filled with the winning source's
        // price and a reason derived from its name.
        handleWin();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static bridge from the bid callback to postFailure; it returns before loadBid runs because
     * the work is posted.
     */
    public static void reportFailure(KuaishouBidAd ad, String str, String str2) {
        long startTime = System.currentTimeMillis();
        ad.postFailure(str, str2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success listener for the handleWin notice request; like logMessage it logs one fixed line
     * and drops the body.
     */
    private void logBidSuccess(String message) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error listener for the handleLose notice request; it logs only and leaves bidding state
     * unchanged.
     */
    private void logBidError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append(this.logTag);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logDebug(sb.toString(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the SDK scene used both for the token request and for loading, so both calls describe
     * the same position and extras.
     */
    public KsScene.Builder buildScene() {
        long startTime = System.currentTimeMillis();
        // positionId must be a decimal number; any other value makes Long.parseLong throw
        // NumberFormatException out of this method and its callers.
        KsScene.Builder sceneBuilder = new KsScene.Builder(Long.parseLong(this.positionId));
        Map<String, String> hashMap = new HashMap<>();
        // The reward callback carries two extras: getBidExtra (slotKey) and getRewardExtra (the
        // user id), each under its own fixed key.
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getBidExtra());
        hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getRewardExtra());
        sceneBuilder.rewardCallbackExtraData(hashMap);
        String str = this.bidResponse;
        if (!TextUtils.isEmpty(str)) {
            sceneBuilder.setBidResponse(str);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneBuilder;
    }

    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        // Valid exactly when the position runs in bidding mode; no check of a loaded ad is made
        // here.
        boolean allowed = isBiddingAllowed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allowed;
    }

    @Override
    public boolean isSupported() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Runs the task synchronously when the SDK's load manager exists; otherwise the source is
     * marked disabled and its load fails, and the task is skipped.
     */
    public void runIfSdkReady(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            onSdkNotReady();
            logSdkNotReady(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            runnable.run();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void parseAdInfo() {
        long startTime = System.currentTimeMillis();
        // createSourceObject returns null in this class, so nothing is reported unless a subclass
        // supplies the SDK's AdInfo; a wrong type or any exception is caught and logged instead of
        // breaking the caller.
        AdInfo adInfo = null;
        try {
            adInfo = (AdInfo) createSourceObject();
        } catch (Throwable th) {
            th.printStackTrace();
            AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (adInfo != null) {
            AdInfo.AdBaseInfo adBaseInfo = adInfo.adBaseInfo;
            if (adBaseInfo != null) {
                // App ads report name, corporation and package; ads without an app name report
                // only the product name as the name.
                if (!TextUtils.isEmpty(adBaseInfo.appName)) {
                    AdInfoReporter.setAppName(adInfo.adBaseInfo.appName);
                    AdInfoReporter.setCorporation(adInfo.adBaseInfo.corporationName);
                    AdInfoReporter.setAppPackage(adInfo.adBaseInfo.appPackageName);
                } else {
                    AdInfoReporter.setAppName(adInfo.adBaseInfo.productName);
                }
                // The description is reported whenever adBaseInfo exists, whichever branch ran
                // above.
                AdInfoReporter.setDescription(adInfo.adBaseInfo.adDescription);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startBidding() {
        long startTime = System.currentTimeMillis();
        // Without bidding mode the ad loads directly through handleBiddingDisabled and no token is
        // requested.
        if (isBiddingAllowed()) {
            String requestBidToken = requestBidToken();
            if (TextUtils.isEmpty(requestBidToken)) {
                postFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // The request sends the token, the numeric position id and requestBody (the SDK
                // version); the answer arrives in the callback below.
                KuaiShouBidRequester.getInstance().requestBid(requestBidToken, this.positionId, this.requestBody, new BidCallback() {
                    @Override
                    public void onError(String str) {
                        long startTime = System.currentTimeMillis();
                        // Transport errors use code 510 with the requester's message and go
                        // through the same single-report path as other failures.
                        KuaishouBidAd.reportFailure(KuaishouBidAd.this, String.valueOf(510), str);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1714359519400L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        long startTime = System.currentTimeMillis();
                        handleBidResponse((KuaiShouS2SBiddingBean.Resp) o);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1714359519400L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A bid wins only when the origin result equals 1 and at least one bid is
                    // present; just the first bid is used.
                    public void handleBidResponse(KuaiShouS2SBiddingBean.Resp response) {
                        long startTime = System.currentTimeMillis();
                        KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = response.getKsOriginResponse();
                        String code = String.valueOf(ksOriginResponse.getResult());
                        String errorMsg = ksOriginResponse.getErrorMsg();
                        List<KuaiShouS2SBiddingBean.AdBids> adBidsList = ksOriginResponse.getAdBidsList();
                        if (ksOriginResponse.getResult() == 1 && !adBidsList.isEmpty()) {
                            KuaiShouS2SBiddingBean.AdBids adBids = adBidsList.get(0);
                            if (!TextUtils.isEmpty(String.valueOf(adBids.getBidEcpm()))) {
                                String winNoticeUrl = adBids.getWinNoticeUrl();
                                // ecpm is the value that fills the win URL's placeholder and is
                                // written back as bidEcpm on the stored bid.
                                long ecpm = adBids.getEcpm();
                                if (!TextUtils.isEmpty(winNoticeUrl)) {
                                    // Replaces a fixed placeholder in the win notice URL with the
                                    // ecpm, e.g. 1250 becomes the text 1250; an empty URL is kept
                                    // as is.
                                    winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(ecpm));
                                }
                                try {
                                    // Protobuf messages are immutable, so the first bid is rebuilt
                                    // with the new price and URL and the whole response rebuilt
                                    // around it.
                                    KuaiShouS2SBiddingBean.KsOriginResponse updatedResponse = ksOriginResponse.toBuilder().setAdBids(0, ksOriginResponse.getAdBids(0).toBuilder().setBidEcpm(ecpm).setWinNoticeUrl(winNoticeUrl).build()).build();
                                    // Stored before reportBidSuccess so that setupRequest and the
                                    // later buildScene see the same JSON.
                                    KuaishouBidAd.this.bidResponse = JsonFormat.printToString(updatedResponse);
                                    // Price is ecpm divided by 100, e.g. ecpm 1250 gives 12.5.
                                    Double price = adBids.getEcpm() / 100.0;
                                    KuaishouBidAd ad = KuaishouBidAd.this;
                                    KuaishouBidAd.reportBidSuccess(ad, ad.bidResponse, price, winNoticeUrl, adBids.getLossNoticeUrl());
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1714359519400L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return;
                                } catch (Exception e) {
                                    // Any failure while rebuilding or printing turns the win into
                                    // a failure with code 512 and a fixed message.
                                    code = String.valueOf(512);
                                    errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                            }
                        }
                        // Blank codes and messages get defaults, so every failure reaches
                        // reportFailure with both values set.
                        if (TextUtils.isEmpty(code)) {
                            code = String.valueOf(512);
                        }
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        // Reached for a non-1 result, an empty bid list, a bid that fails the
                        // price check or a caught exception; all report once through loadBid.
                        KuaishouBidAd.reportFailure(KuaishouBidAd.this, code, errorMsg);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1714359519400L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        } else {
            handleBiddingDisabled();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleLose() {
        long startTime = System.currentTimeMillis();
        // Without bidToken nothing is sent; otherwise two placeholders in it are filled with
        // getPrice() and chainPrice and the result is requested as a URL.
        if (this.bidToken != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.logTag);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(sb.toString(), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPrice());
            // Order matters only if the placeholders overlap; the first replacement uses this ad's
            // price, the second the chain price.
            String replace = this.bidToken.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getPrice())).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(this.chainPrice));
            StringBuilder sb2 = new StringBuilder();
            sb2.append(this.logTag);
            sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(sb2.toString(), StringDecoder.decode(new byte[]{}, new byte[]{}) + replace);
            ((JsonApiRequest) JsonApiRequest.create(Bootstrap.getApplicationContext()).setUrl(replace).setSuccessListener(s -> logMessage(s)).setErrorListener(v -> logBidError(v)).build()).execute();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setRewardExtras(Map<String, Object> map) {
        long startTime = System.currentTimeMillis();
        Object obj;
        if (map != null && (obj = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}))) != null) {
            AdInfoReporter.setBidExtra(obj.toString());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void handleWin() {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader;
        // Without sourceTag no notice is sent; the tag is a URL template with three placeholders.
        String sourceTag2 = this.sourceTag;
        if (sourceTag2 != null) {
            // An absent winLoader gives an empty source name, which then falls to the i == 2
            // branch unless it equals the fixed name.
            String adNetwork2 = (this.winLoader == null || (adLoader = this.winLoader) == null) ? "" : adLoader.getAdSource().getSourceName();
            // i is 1 when the winning source has one fixed name and 2 for every other source; it
            // fills the second placeholder.
            int i = adNetwork2.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 1 : 2;
            String reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Only for i == 2 is a reason chosen from the winning source's name; for i == 1 the
            // default reason set above is kept.
            if (i == 2) {
                char c = '\uffff';
                int hashCode = adNetwork2.hashCode();
                if (hashCode != 67034) {
                    if (hashCode != 70423) {
                        if (hashCode == 93498907 && adNetwork2.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            c = 2;
                        }
                    } else if (adNetwork2.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        c = 1;
                    }
                } else if (adNetwork2.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    c = 0;
                }
                // c selects one of three fixed reasons, and any unmatched name gets a fourth,
                // fallback reason.
                reason = c != 0 ? c != 1 ? c != 2 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // Fills the template with winPrice, then i, then the reason, e.g. price 12.5 and i 2
            // become the texts 12.5 and 2.
            String replace = sourceTag2.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(this.winPrice)).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(i)).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
            StringBuilder sb = new StringBuilder();
            sb.append(this.logTag);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(sb.toString(), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sourceTag);
            StringBuilder sb2 = new StringBuilder();
            sb2.append(this.logTag);
            sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(sb2.toString(), StringDecoder.decode(new byte[]{}, new byte[]{}) + replace);
            ((JsonApiRequest) JsonApiRequest.create(Bootstrap.getApplicationContext()).setUrl(replace).setSuccessListener(s -> logBidSuccess(s)).setErrorListener(v -> logVolleyError(v)).build()).execute();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // ---------------------------------------------------------------- names the Kuaishou loaders use

    /** The SDK is not ready or the load ended: late bid answers are dropped. */
    public boolean bidDisabled;
    /** The SDK version the bid request names. */
    public String requestBody = KsAdSDK.getSDKVersion();
    /**
     * Field initializers run after the superclass constructor, so these copy the values the parent
     * holds at that moment; later changes to the parent fields are not reflected here.
     */
    public String adLogTag = logTag;
    public String posId = positionId;
    public AdListener2 callback = adListener;
    public AdListener2 adCallback = adListener;
    public AdSlot2 slot = adSlot;
    /** 1: the video plays muted (the position's setting). */
    public int soundMode = positionConfigItem != null ? positionConfigItem.getMuted() : 0;
    /** The loaded self-render ad for the ad views. */
    public BaseAd adWrapper;
    /** The activity the ad is shown in. */
    public android.app.Activity showActivity;

    /**
     * Returns whatever a loader stored in adWrapper; null until a subclass sets it.
     */
    public BaseAd getNativeAd() {
        return adWrapper;
    }

    /** The SDK's ad object for the ad info report (each loader reads its own). */
    public Object createSourceObject() throws Throwable {
        // Returns null here, which makes parseAdInfo report nothing; loaders override it with
        // their SDK object.
        return null;
    }

    /** The SDK gives a server bid token for this position: Kuaishou bids once its SDK is up. */
    @Override
    public String getBiddingPosId() {
        // Asks the SDK for a new token on every call, so it returns null whenever the SDK is not
        // initialised.
        return requestBidToken();
    }

    /**
     * Used by both isValid and startBidding, so they agree on whether this position bids.
     */
    public boolean isBiddingAllowed() {
        return isBiddingMode();
    }

    /** No bidding for this source: the ad loads at once. */
    public void handleBiddingDisabled() {
        // Starts a plain load without a token; buildScene then adds no bid response unless one was
        // stored earlier.
        startLoad();
    }

    public void onSdkNotReady() {
        // Setting the flag is what makes later loadBid calls return early.
        bidDisabled = true;
    }

    /** The SDK cannot serve (not initialised, or the bid failed): this source's load fails. */
    public void logSdkNotReady(String message) {
        // Reports the message as a load failure of this source without touching bidDisabled.
        onLoadFailed(message);
    }

    /** The reward callback's extras: the server bid's id and the user id. */
    public String getBidExtra() {
        // slotKey fills the first reward extra in buildScene.
        return slotKey;
    }

    public String getRewardExtra() {
        return getUserId();
    }

    /** The reset step the loaders take before they report a failed load (as clearState). */
    public void markLoadFailed() {
        // All three reset methods share resetState, so they differ only in which loader step calls
        // them.
        resetState();
    }

    public void markLoadFinished() {
        resetState();
    }

    public void clearState() {
        resetState();
    }

    public void onShowFailed(String message) {
        // The message is stored first, then the listener, if any, gets it with code -1.
        setErrorMessage(message);
        if (adListener != null) {
            adListener.onAdShowFailed(new StateRecord(-1, message));
        }
    }

    /** The host activity came back to the front (the interstitial native loader shows then). */
    public void onActivityResumed(android.app.Activity activity) {
    }

    /** Shows the loaded self-render ad in the slot's container. */
    public void resumeAd() {
        // The activity is taken from ActivityProvider at show time, so the ad shows in whichever
        // activity is current then.
        showActivity = ActivityProvider.getActivity();
        showNativeView(getNativeAd());
    }

    @Override
    public void markTimeout() {
        // The parent's timeout handling runs first; setting the flag afterwards makes any failure
        // reported later a no-op in loadBid.
        super.markTimeout();
        bidDisabled = true;
    }
}
