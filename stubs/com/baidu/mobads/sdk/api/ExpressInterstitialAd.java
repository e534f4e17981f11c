// Stand-in for the Baidu Mobads SDK's template interstitial com.baidu.mobads.sdk.api.ExpressInterstitialAd: load
// answers on the main looper (loaded, material cached, then the older video-downloaded callback); show puts a plain
// view over the activity and reports the exposure; its click and close report too.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;

public class ExpressInterstitialAd {
    private final Context context;
    private final String adPlaceId;
    private final HashMap<String, Object> bidding = new HashMap<>();
    private ExpressInterstitialListener listener;
    private RequestParameters parameters;
    private String appSid;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
        this.parameters = parameters;
    }

    public void load() {
        String error = BaiduStandIn.check(adPlaceId);
        // Succeeds without any network request, unlike the real SDK, which fetches the ad from its
        // servers; a listener set after load() but before this posted task runs still gets the
        // callbacks.
        BaiduStandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onAdFailed(BaiduStandIn.codeOf(adPlaceId), error);
                return;
            }
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public String getECPMLevel() {
        return BaiduStandIn.ECPM_LEVEL;
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
        BaiduStandIn.recordBid(bidding, false, reason, info);
    }

    public void show(Activity activity) {
        if (!ready || activity == null) {
            return;
        }
        ready = false;
        View view = BaiduStandIn.plainView(activity, "interstitial " + adPlaceId, listener::onAdClick,
                listener::onAdClose);
        BaiduStandIn.showOver(activity, view);
        listener.onADExposed();
    }
}
