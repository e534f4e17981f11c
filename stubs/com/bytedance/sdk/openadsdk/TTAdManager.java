// Stand-in for the CSJ (Pangle) SDK manager com.bytedance.sdk.openadsdk.TTAdManager: makes TTAdNative loaders and
// bidding tokens (computed from the slot).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The token names the slot's code id, the ad type and whether it is a render-express request. */
    public String getBiddingToken(AdSlot slot, boolean express, int adType) {
        if (slot == null || slot.getCodeId() == null) {
            return null;
        }
        String raw = slot.getCodeId() + "|" + adType + "|" + (express ? 1 : 0) + "|" + slot.getAdCount();
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
