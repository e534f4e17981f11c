// Stand-in for the Sigmob SDK's interstitial request com.sigmob.windad.interstitial.WindInterstitialAdRequest.
package com.sigmob.windad.interstitial;

import android.content.Context;

import java.util.Map;

public class WindInterstitialAdRequest {
    private final String placementId;
    private final Map<String, Object> options;

    public WindInterstitialAdRequest(Context context, String placementId, Map<String, Object> options) {
        this.placementId = placementId;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }

    public Map<String, Object> getOptions() {
        return options;
    }
}
