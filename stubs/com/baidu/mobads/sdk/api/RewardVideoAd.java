// Stand-in for the Baidu Mobads SDK's reward video com.baidu.mobads.sdk.api.RewardVideoAd: load answers on the main
// looper; show puts a plain view over the activity it was made with and reports the show, the finished video and the
// reward; its click and close report too.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

public class RewardVideoAd {
    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private final HashMap<String, Object> bidding = new HashMap<>();
    private String appSid;
    private RequestParameters parameters;
    private String userId;
    private String extraInfo;
    private int downloadAppConfirmPolicy;
    private boolean ready;

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String message);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void playCompletion();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this(context, adPlaceId, listener, false);
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurface) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        this.downloadAppConfirmPolicy = policy;
    }

    public void load() {
        String error = BaiduStandIn.check(adPlaceId);
        BaiduStandIn.post(() -> {
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            ready = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public String getECPMLevel() {
        return BaiduStandIn.ECPM_LEVEL;
    }

    public void biddingSuccess(String secondPrice) {
        BaiduStandIn.recordBid(bidding, true, secondPrice, null);
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
        BaiduStandIn.recordBid(bidding, false, reason, info);
    }

    public HashMap<String, Object> getBiddingResult() {
        return bidding;
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        View view = BaiduStandIn.plainView(context, "reward video " + adPlaceId, listener::onAdClick,
                () -> listener.onAdClose(1f));
        BaiduStandIn.showOver(context, view);
        listener.onAdShow();
        // No video plays here: completion and a granted reward follow on the next main-looper turn
        // after the show, whereas the real ad plays its video first; user id, extra info and the
        // download confirm policy are stored but never read.
        BaiduStandIn.post(() -> {
            listener.playCompletion();
            listener.onRewardVerify(true);
        });
    }
}
