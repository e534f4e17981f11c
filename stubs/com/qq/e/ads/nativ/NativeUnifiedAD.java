// Stand-in for the GDT (Tencent Ads) SDK self-render loader com.qq.e.ads.nativ.NativeUnifiedAD: loadData answers on
// the main looper with the asked number of plain ads, or no ad when the request cannot be served.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GdtStandIn;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final String token;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.posId = posId;
        this.token = token;
        this.listener = listener;
    }

    /** Old form naming the app id; the app id given to GDTAdSdk.init is the one used. */
    public NativeUnifiedAD(String appId, String posId, NativeADUnifiedListener listener) {
        this((Context) null, posId, listener, null);
    }

    public NativeUnifiedAD(String appId, String posId, NativeADUnifiedListener listener, String token) {
        this((Context) null, posId, listener, token);
    }

    public void loadData(int count) {
        AdError error = GdtStandIn.check(posId);
        GdtStandIn.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new NativeUnifiedADData(posId, token));
            }
            listener.onADLoaded(ads);
        });
    }
}
