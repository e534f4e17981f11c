// Stand-in for the Baidu Mobads SDK's full-screen video com.baidu.mobads.sdk.api.FullScreenVideoAd: load answers on
// the main looper; show puts a plain view over the activity it was made with and reports the show and the finished
// video; its click reports a click, its close button a skip and a close.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

public class FullScreenVideoAd {
    private final Context context;
    private final String adPlaceId;
    private final FullScreenVideoAdListener listener;
    private final HashMap<String, Object> bidding = new HashMap<>();
    private RequestParameters parameters;
    private String appSid;
    private boolean ready;

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String message);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void playCompletion();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurface) {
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
        View view = BaiduStandIn.plainView(context, "full screen video " + adPlaceId, listener::onAdClick, () -> {
            listener.onAdSkip(0.5f);
            listener.onAdClose(0.5f);
        });
        BaiduStandIn.showOver(context, view);
        listener.onAdShow();
        // No video plays here: completion is reported on the next main-looper turn after the show,
        // and closing reports a fixed 0.5 play scale, whereas the real ad plays its video and
        // reports the actual progress.
        BaiduStandIn.post(listener::playCompletion);
    }
}
