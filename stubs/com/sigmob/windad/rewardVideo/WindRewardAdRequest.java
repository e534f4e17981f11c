// Stand-in for the Sigmob SDK's reward video request com.sigmob.windad.rewardVideo.WindRewardAdRequest: the user id,
// the placement id and the options (custom data) the reward reports back.
package com.sigmob.windad.rewardVideo;

import java.util.Map;

public class WindRewardAdRequest {
    private final String userId;
    private final String placementId;
    private final Map<String, Object> options;

    public WindRewardAdRequest(String userId, String placementId, Map<String, Object> options) {
        this.userId = userId;
        this.placementId = placementId;
        this.options = options;
    }

    public String getUserId() {
        return userId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public Map<String, Object> getOptions() {
        return options;
    }
}
