// Stand-in for the GDT (Tencent Ads) SDK banner com.qq.e.ads.banner2.UnifiedBannerView: loadAD answers on the main
// looper and fills this view with a plain banner; being on screen reports exposure, a click reports a click, "X"
// reports close.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GdtStandIn;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout implements IBidding {
    private final String posId;
    private final String token;
    private final UnifiedBannerADListener listener;
    private int refresh;
    private int winPrice = -1;
    private int lossPrice = -1;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
            Map<String, String> params, String token) {
        super(activity);
        this.posId = posId;
        this.token = token;
        this.listener = listener;
    }

    /**
     * The interval is only stored in this stub and never read, so the banner never rotates; the
     * GDT SDK uses it to refresh the banner on its own.
     */
    public void setRefresh(int seconds) {
        refresh = seconds;
    }

    public void loadAD() {
        AdError error = GdtStandIn.check(posId);
        GdtStandIn.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            removeAllViews();
            GdtStandIn.fill(this, "banner " + posId, listener::onADClicked, listener::onADClosed);
            if (isAttachedToWindow()) {
                GdtStandIn.post(listener::onADExposure);
            } else {
                GdtStandIn.onAttach(this, listener::onADExposure);
            }
            listener.onADReceive();
        });
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    public Map<String, Object> getExtraInfo() {
        return GdtStandIn.extraInfo(posId, token);
    }

    @Override
    public void sendWinNotification(int price) {
        winPrice = price;
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
        lossPrice = price;
    }

    public int getWinPrice() {
        return winPrice;
    }

    public int getLossPrice() {
        return lossPrice;
    }

    public void destroy() {
        GdtStandIn.remove(this);
        removeAllViews();
    }
}
