// Stand-in for the GDT (Tencent Ads) SDK interstitial com.qq.e.ads.interstitial2.UnifiedInterstitialAD (half-screen
// and full-screen): loading answers on the main looper; showing puts a plain view over the activity and reports
// open, exposure and the video; its click and close report too.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GdtStandIn;

import java.util.Map;

public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;
    private View view;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
            Map<String, String> params, String token) {
        super(posId, token);
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * This stub ignores the options, so mute and autoplay settings change nothing; the GDT SDK
     * applies them to the interstitial's video.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        this.mediaListener = listener;
    }

    public void loadAD() {
        load();
    }

    public void loadFullScreenAD() {
        load();
    }

    private void load() {
        AdError error = GdtStandIn.check(posId);
        GdtStandIn.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public boolean isValid() {
        return loaded;
    }

    public void show() {
        show(activity);
    }

    public void show(Activity target) {
        if (!loaded) {
            return;
        }
        view = GdtStandIn.plainView(target != null ? target : activity, "interstitial " + posId,
                listener::onADClicked, () -> {
                    if (mediaListener != null) {
                        mediaListener.onVideoPageClose();
                    }
                    listener.onADClosed();
                });
        GdtStandIn.showOver(target != null ? target : activity, view);
        GdtStandIn.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoInit();
                mediaListener.onVideoReady(0);
                mediaListener.onVideoStart();
                mediaListener.onVideoComplete();
            }
        });
    }

    public void showFullScreenAD(Activity target) {
        show(target);
    }

    public void destroy() {
        if (view != null) {
            GdtStandIn.remove(view);
        }
    }
}
