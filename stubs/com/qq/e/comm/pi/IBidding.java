// Stand-in for the GDT (Tencent Ads) SDK bidding interface com.qq.e.comm.pi.IBidding.
package com.qq.e.comm.pi;

public interface IBidding {
    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String adnId);
}
