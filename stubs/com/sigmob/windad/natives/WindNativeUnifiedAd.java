// Stand-in for the Sigmob SDK's native loader com.sigmob.windad.natives.WindNativeUnifiedAd: loadAd answers on the
// main looper with one native material (an image pattern) or an error.
package com.sigmob.windad.natives;

import com.sigmob.windad.SigmobStandIn;
import com.sigmob.windad.WindAdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WindNativeUnifiedAd {
    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;
    private final List<WindNativeAdData> dataList = new ArrayList<>();
    private String bidToken;

    public interface WindNativeAdLoadListener {
        void onAdLoad(List<WindNativeAdData> list, String placementId);

        void onAdError(WindAdError error, String placementId);
    }

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidToken) {
        this.bidToken = bidToken;
        String id = request.getPlacementId();
        WindAdError error = SigmobStandIn.check(id);
        SigmobStandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onAdError(error, id);
                return;
            }
            dataList.clear();
            // Always exactly one material of pattern 2 here, whatever the placement serves in the
            // real SDK.
            dataList.add(new WindNativeAdData(id, 0, 2));
            listener.onAdLoad(Collections.unmodifiableList(new ArrayList<>(dataList)), id);
        });
    }

    public String getBidToken() {
        return bidToken;
    }

    public List<WindNativeAdData> getNativeADDataList() {
        return dataList;
    }

    public void destroy() {
        dataList.clear();
    }
}
