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
    public String bidResponse;

    public KuaishouBidAd(Context context, AdRequestBase adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, AdSlot2 adSlot, String str) {
        super(context, adRequest, positionConfigItem, listener, adSlot, str);
    }

    private void logMessage(String message) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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

    public static void reportBidSuccess(KuaishouBidAd ad, String str, Double d, String str2, String str3) {
        long startTime = System.currentTimeMillis();
        ad.setupRequest(str, d, str2, str3);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadBid(String adNetwork2, String reason) {
        long startTime = System.currentTimeMillis();
        if (this.bidDisabled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519400L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        onSdkNotReady();
        logSdkNotReady(adNetwork2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
        handleWin();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportFailure(KuaishouBidAd ad, String str, String str2) {
        long startTime = System.currentTimeMillis();
        ad.postFailure(str, str2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logBidSuccess(String message) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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

    public KsScene.Builder buildScene() {
        long startTime = System.currentTimeMillis();
        KsScene.Builder sceneBuilder = new KsScene.Builder(Long.parseLong(this.positionId));
        Map<String, String> hashMap = new HashMap<>();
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
    public void applyAdInfo() {
        long startTime = System.currentTimeMillis();
        AdInfo adInfo = null;
        try {
            adInfo = (AdInfo) getAdInfo();
        } catch (Throwable th) {
            th.printStackTrace();
            AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (adInfo != null) {
            AdInfo.AdBaseInfo adBaseInfo = adInfo.adBaseInfo;
            if (adBaseInfo != null) {
                if (!TextUtils.isEmpty(adBaseInfo.appName)) {
                    AdInfoReporter.setAppName(adInfo.adBaseInfo.appName);
                    AdInfoReporter.setCorporation(adInfo.adBaseInfo.corporationName);
                    AdInfoReporter.setAppPackage(adInfo.adBaseInfo.appPackageName);
                } else {
                    AdInfoReporter.setAppName(adInfo.adBaseInfo.productName);
                }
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
        if (isBiddingAllowed()) {
            String requestBidToken = requestBidToken();
            if (TextUtils.isEmpty(requestBidToken)) {
                postFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                KuaishouBidRequester.getInstance().requestBid(requestBidToken, this.positionId, this.requestBody, new BidCallback() {
                    @Override
                    public void onBidFailure(String str) {
                        long startTime = System.currentTimeMillis();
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
                                long ecpm = adBids.getEcpm();
                                if (!TextUtils.isEmpty(winNoticeUrl)) {
                                    winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(ecpm));
                                }
                                try {
                                    KuaiShouS2SBiddingBean.KsOriginResponse updatedResponse = ksOriginResponse.toBuilder().setAdBids(0, ksOriginResponse.getAdBids(0).toBuilder().setBidEcpm(ecpm).setWinNoticeUrl(winNoticeUrl).build()).build();
                                    KuaishouBidAd.this.bidResponse = JsonFormat.printToString(updatedResponse);
                                    Double price = adBids.getEcpm() / 100.0;
                                    KuaishouBidAd ad = KuaishouBidAd.this;
                                    KuaishouBidAd.reportBidSuccess(ad, ad.bidResponse, price, winNoticeUrl, adBids.getLossNoticeUrl());
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1714359519400L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return;
                                } catch (Exception e) {
                                    code = String.valueOf(512);
                                    errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                            }
                        }
                        if (TextUtils.isEmpty(code)) {
                            code = String.valueOf(512);
                        }
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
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
        if (this.bidToken != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.logTag);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(sb.toString(), StringDecoder.decode(new byte[]{}, new byte[]{}) + getPrice());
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
        String sourceTag2 = this.sourceTag;
        if (sourceTag2 != null) {
            String adNetwork2 = (this.winLoader == null || (adLoader = this.winLoader) == null) ? "" : adLoader.getAdSource().getSourceName();
            int i = adNetwork2.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 1 : 2;
            String reason = StringDecoder.decode(new byte[]{}, new byte[]{});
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
                reason = c != 0 ? c != 1 ? c != 2 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            }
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
}
