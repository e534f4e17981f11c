// Stand-in for the Baidu Mobads SDK's splash com.baidu.mobads.sdk.api.SplashAd: load answers on the main looper;
// show puts a plain view over the activity and reports the show; its click and close (dismiss) report too.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;

public class SplashAd {
    private final Context context;
    private final String adPlaceId;
    private final RequestParameters parameters;
    private final SplashInteractionListener listener;
    private final HashMap<String, Object> bidding = new HashMap<>();
    private boolean ready;
    private String appSid;
    private View view;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters,
            SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.parameters = parameters;
        this.listener = listener;
    }

    public SplashAd setAppSid(String appSid) {
        this.appSid = appSid;
        return this;
    }

    public void load() {
        String error = BaiduStandIn.check(adPlaceId);
        BaiduStandIn.post(() -> {
            if (error != null) {
                listener.onAdFailed(error);
                return;
            }
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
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

    public void show(Activity activity) {
        if (!ready || activity == null) {
            return;
        }
        ready = false;
        // The view stays until its close button or destroy() removes it, whereas the real splash
        // dismisses itself after a countdown.
        view = BaiduStandIn.plainView(activity, "splash " + adPlaceId, listener::onAdClick, listener::onAdDismissed);
        BaiduStandIn.showOver(activity, view);
        listener.onAdPresent();
    }

    public void destroy() {
        ready = false;
        if (view != null) {
            BaiduStandIn.remove(view);
        }
    }
}
