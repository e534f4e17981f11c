// Stand-in for the GDT (Tencent Ads) SDK express ad view com.qq.e.ads.nativ.NativeExpressADView: a plain view;
// render() reports success, being on screen reports exposure, a click reports a click, "X" reports close.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.GdtStandIn;

import java.util.Map;

public class NativeExpressADView extends FrameLayout implements IBidding {
    private final String posId;
    private final String token;
    private final NativeExpressAD.NativeExpressADListener listener;
    private int winPrice = -1;
    private int lossPrice = -1;

    NativeExpressADView(Context context, String posId, String token, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.token = token;
        this.listener = listener;
        GdtStandIn.fill(this, "express ad " + posId, () -> listener.onADClicked(this),
                () -> listener.onADClosed(this));
        GdtStandIn.onAttach(this, () -> listener.onADExposure(this));
    }

    public void render() {
        GdtStandIn.post(() -> listener.onRenderSuccess(this));
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return -1;
            }

            @Override
            public String getECPMLevel() {
                return null;
            }
        };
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
    }
}
