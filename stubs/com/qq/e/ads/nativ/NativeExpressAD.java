// Stand-in for the GDT (Tencent Ads) SDK express loader com.qq.e.ads.nativ.NativeExpressAD: loadAD answers on the
// main looper with plain NativeExpressADViews, or no ad when the request cannot be served.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GdtStandIn;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final String posId;
    private final String token;
    private final NativeExpressADListener listener;

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);

        void onNoAD(AdError error);

        void onRenderSuccess(NativeExpressADView view);

        void onRenderFail(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this(context, size, posId, listener, null);
    }

    /**
     * The ADSize argument is dropped in this stub; the GDT SDK renders express ads at that size.
     */
    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener,
            String token) {
        this.context = context;
        this.posId = posId;
        this.token = token;
        this.listener = listener;
    }

    /**
     * Options are ignored in this stub; the GDT SDK applies them to video ads.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void loadAD(int count) {
        AdError error = GdtStandIn.check(posId);
        GdtStandIn.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                views.add(new NativeExpressADView(context, posId, token, listener));
            }
            listener.onADLoaded(views);
        });
    }
}
