// Stand-in for the CSJ (Pangle) SDK feed ad com.bytedance.sdk.openadsdk.TTFeedAd (a TTNativeAd).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }
}
