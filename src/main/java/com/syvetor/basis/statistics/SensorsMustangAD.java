package com.syvetor.basis.statistics;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdInfo4;
import unnamed.AdRequest;
import unnamed.AnalyticsHelper;

/**
 * Analytics of the ads the host's pages show (ComponentLauncher): the show, the exposure and the page position of an
 * ad, each tracked as an analytics event with the ad's position id and network.
 */
public class SensorsMustangAD {

    public static final class Companion {
        private Companion() {
        }

        public SensorsMustangAD getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Companion.getInstance() is the only public way to the shared INSTANCE.
     */
    public static final Companion Companion = new Companion();

    private static final SensorsMustangAD INSTANCE = new SensorsMustangAD();

    public void trackAdShow(AdRequest ad) {
        track("AdShow", ad, null);
    }

    public void trackAdExposure(AdRequest ad) {
        track("AdExposure", ad, null);
    }

    public void trackAdPosition(AdRequest ad, String pagePosition) {
        track("AdPosition", ad, pagePosition);
    }

    private void track(String event, AdRequest ad, String pagePosition) {
        // A null ad tracks nothing. Otherwise ad.getRequest() must be non-null, or this throws.
        if (ad == null) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("ad_position_id", ad.getRequest().getAdUnitId());
            AdInfo4 info = ad.getAdInfo();
            // ad_platform and page_position are left out when absent, never sent as null.
            if (info != null) {
                properties.put("ad_platform", info.getAdPlatform());
            }
            if (pagePosition != null) {
                properties.put("page_position", pagePosition);
            }
        } catch (JSONException ignored) {
        }
        // The event is sent even after a JSONException, with whatever properties were put before
        // it.
        AnalyticsHelper.trackEvent(event, properties);
    }
}
