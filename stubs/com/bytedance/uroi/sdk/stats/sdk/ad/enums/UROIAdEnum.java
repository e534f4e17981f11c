// Stand-in for the UROI ad-revenue SDK enum com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum (ad networks).
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public final class UROIAdEnum {
    private UROIAdEnum() {
    }

    public enum ADN {
        bytedance_pangle, gdt, baidu, kuaishou, sigmob, other
    }
}
