// Stand-in for the Sigmob SDK's new interstitial com.sigmob.windad.newInterstitial.WindNewInterstitialAd: loadAd
// answers on the main looper (pre-load, then load); show puts a plain view over the resumed activity and reports the
// show; its click and close report too.
package com.sigmob.windad.newInterstitial;

import com.sigmob.windad.FullScreenStandIn;
import com.sigmob.windad.WindAdError;

import java.util.HashMap;

public class WindNewInterstitialAd extends FullScreenStandIn {
    private WindNewInterstitialAdListener listener;

    public WindNewInterstitialAd(WindNewInterstitialAdRequest request) {
        super(request.getPlacementId(), "new interstitial");
    }

    public void setWindNewInterstitialAdListener(WindNewInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void show(HashMap<String, String> options) {
        showAd();
    }

    @Override
    protected boolean hasListener() {
        return listener != null;
    }

    @Override
    protected void onLoadError(WindAdError error, String id) {
        listener.onInterstitialAdLoadError(error, id);
    }

    @Override
    protected void onLoaded(String id) {
        listener.onInterstitialAdPreLoadSuccess(id);
        listener.onInterstitialAdLoadSuccess(id);
    }

    @Override
    protected void onShowError(WindAdError error, String id) {
        listener.onInterstitialAdShowError(error, id);
    }

    @Override
    protected void onClicked(String id) {
        listener.onInterstitialAdClicked(id);
    }

    @Override
    protected void onClosed(String id) {
        listener.onInterstitialAdClosed(id);
    }

    @Override
    protected void onShown(String id) {
        listener.onInterstitialAdShow(id);
    }
}
