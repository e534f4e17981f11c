// Stand-in for the GDT (Tencent Ads) SDK splash com.qq.e.ads.splash.SplashAD: fetchAdOnly answers on the main
// looper; showAd puts a plain view into the container and reports present, exposure and the countdown's first tick;
// a click reports a click, "X" (skip) dismisses it.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GdtStandIn;

public class SplashAD extends LiteAbstractAD {
    private static final long VALID_MILLIS = 30 * 60 * 1000L;
    private final Context context;
    private final SplashADListener listener;
    private final int fetchDelay;
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        super(posId, token);
        this.context = context;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAdOnly() {
        AdError error = GdtStandIn.check(posId);
        GdtStandIn.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MILLIS);
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        View view = GdtStandIn.plainView(container.getContext(), "splash " + posId, listener::onADClicked,
                listener::onADDismissed);
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        GdtStandIn.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            // In this stub fetchDelay only feeds the first tick, while the SDK uses it as the
            // fetch timeout in milliseconds.
            listener.onADTick(fetchDelay > 0 ? fetchDelay : 5000);
        });
    }
}
