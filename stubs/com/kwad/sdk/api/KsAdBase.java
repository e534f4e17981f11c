// Stand-in for the Kuaishou SDK: what every loaded ad of this plain stand-in shares (not an SDK class): its scene,
// its price (ecpm, in fen) and the media extra info.
package com.kwad.sdk.api;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.Map;

public abstract class KsAdBase {
    protected final KsScene scene;
    protected final AdTemplate adTemplate = new AdTemplate();
    private int ecpm;
    private int bidEcpm;

    protected KsAdBase(KsScene scene, int ecpm) {
        this.scene = scene;
        this.ecpm = ecpm;
        AdInfo info = new AdInfo();
        info.adBaseInfo.productName = "Kuaishou ad " + scene.getPosId();
        info.adBaseInfo.adDescription = "ad of position " + scene.getPosId();
        adTemplate.adInfoList.add(info);
    }

    public int getECPM() {
        return ecpm;
    }

    public void setBidEcpm(int bidEcpm) {
        this.bidEcpm = bidEcpm;
    }

    public int getBidEcpm() {
        return bidEcpm;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return KsStandIn.extraInfo(scene, bidEcpm > 0 ? bidEcpm : ecpm);
    }
}
