// Stand-in for the Baidu Mobads SDK's template (express) ad com.baidu.mobads.sdk.api.ExpressResponse: its view is a
// plain block; render() reports render success, the view reports exposure when attached, and a click.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;

public class ExpressResponse {
    private final Context context;
    private final String adPlaceId;
    private final HashMap<String, Object> bidding = new HashMap<>();
    private ExpressInteractionListener listener;
    private Activity activity;
    private View view;

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public ExpressResponse(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void bindInteractionActivity(Activity activity) {
        this.activity = activity;
    }

    public boolean isAdAvailable() {
        return true;
    }

    public int getStyleType() {
        return 41;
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

    /** Renders the template: its view exists from now on and render success is reported. */
    public void render() {
        View rendered = getExpressAdView();
        BaiduStandIn.post(() -> {
            if (listener != null) {
                // When render() is what first creates the view, the view has not been laid out, so
                // width and height are 0 here, whereas the real SDK reports the rendered
                // template's size.
                listener.onAdRenderSuccess(rendered, rendered.getWidth(), rendered.getHeight());
            }
        });
    }

    public View getExpressAdView() {
        if (view == null) {
            view = BaiduStandIn.plainView(activity != null ? activity : context, "express " + adPlaceId, () -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            }, null);
            view.setMinimumHeight(180);
            BaiduStandIn.onAttach(view, () -> {
                if (listener != null) {
                    listener.onAdExposed();
                }
            });
        }
        return view;
    }
}
