// Stand-in for the Sigmob SDK's splash request com.sigmob.windad.Splash.WindSplashAdRequest: the placement id,
// the fetch delay (seconds) and whether the ad hides itself after closing.
package com.sigmob.windad.Splash;

import android.content.Context;

import java.util.Map;

public class WindSplashAdRequest {
    private final String placementId;
    private final Map<String, Object> options;
    private int fetchDelay;
    private boolean disableAutoHideAd;

    public WindSplashAdRequest(Context context, String placementId, Map<String, Object> options) {
        this.placementId = placementId;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }

    public Map<String, Object> getOptions() {
        return options;
    }

    public void setFetchDelay(int seconds) {
        this.fetchDelay = seconds;
    }

    public int getFetchDelay() {
        return fetchDelay;
    }

    public void setDisableAutoHideAd(boolean disable) {
        this.disableAutoHideAd = disable;
    }

    public boolean isDisableAutoHideAd() {
        return disableAutoHideAd;
    }
}
