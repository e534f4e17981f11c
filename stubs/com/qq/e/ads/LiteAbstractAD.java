// Stand-in for the GDT (Tencent Ads) SDK ad base com.qq.e.ads.LiteAbstractAD: placement, bidding token, price
// notices. A plain ad has no price of its own (eCPM -1, the SDK's "no price" answer).
package com.qq.e.ads;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.GdtStandIn;

import java.util.Map;

public abstract class LiteAbstractAD implements IBidding {
    protected final String posId;
    protected final String token;
    private int winPrice = -1;
    private int lossPrice = -1;

    protected LiteAbstractAD(String posId, String token) {
        this.posId = posId;
        this.token = token;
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
}
