// Stand-in for the GDT (Tencent Ads) SDK self-render ad com.qq.e.ads.nativ.NativeUnifiedADData: plain material
// (title, description, one image URL); bindAdToView reports exposure (once an ad) when the container is on screen
// and a click on a click view; bindMediaView plays a zero-length video.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.GdtStandIn;

import java.util.Collections;
import java.util.List;

public class NativeUnifiedADData extends LiteAbstractAD {
    private NativeADEventListener eventListener;
    private boolean destroyed;
    private boolean exposed;

    NativeUnifiedADData(String posId, String token) {
        super(posId, token);
    }

    public String getTitle() {
        return "ad " + posId;
    }

    public String getDesc() {
        return "plain ad for " + posId;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImgUrl() {
        return "https://localhost/gdt/" + posId + "/image.png";
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public boolean isAppAd() {
        return false;
    }

    /** 1: one large image (the only pattern of this stand-in). */
    public int getAdPatternType() {
        return 1;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return isAppAd() ? new NativeUnifiedADAppMiitInfo(getTitle()) : null;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
            List<View> clickViews) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(view -> {
                    if (eventListener != null && !destroyed) {
                        eventListener.onADClicked();
                    }
                });
            }
        }
        Runnable expose = () -> {
            if (eventListener != null && !destroyed && !exposed) {
                exposed = true;
                eventListener.onADExposed();
            }
        };
        if (container.isAttachedToWindow()) {
            GdtStandIn.post(expose);
        } else {
            GdtStandIn.onAttach(container, expose);
        }
    }

    /**
     * The VideoOption argument is ignored in this stub; the GDT SDK applies it to the bound video.
     */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        GdtStandIn.post(() -> {
            if (listener == null || destroyed) {
                return;
            }
            listener.onVideoInit();
            listener.onVideoReady();
            listener.onVideoLoaded(0);
            listener.onVideoStart();
            listener.onVideoCompleted();
        });
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        eventListener = null;
    }
}
