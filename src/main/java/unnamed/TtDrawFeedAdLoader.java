/*
 * Loads a ByteDance Pangle draw-feed ad, keeps the first ad returned, and exposes it through a
 * NativeAdWrapper2 renderer before telling the listener it loaded. wrapCallback replaces the
 * default view with a VideoDrawAdStyle built on the slot's container. drawFeedAd is shared state
 * set by the load callback and used by attachActivity, destroy and getExtraInfo, so a successful
 * load must come before those calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲 Draw 信息流广告
 */
public class TtDrawFeedAdLoader extends CsjBiddingLoader {
    /**
     * Null until onDrawFeedAdLoad receives a non-empty list.
     */
    public TTDrawFeedAd drawFeedAd;
    public TtDrawFeedAdLoader(Context context, AdRequestBase adRequestBase, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, AdSlot2 adSlot, String codeId) {
        super(context, adRequestBase, positionConfigItem, adListener, adSlot, codeId);
    }

    @Override
    public String getBiddingPosId() {
        // The bidding token is built from the same slot that finishLoad uses for the actual load.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),false, 9);
    }

    @Override
    public void finishLoad() {
        createAdNative2().loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // Releases the ad before reporting, and the failure text joins the SDK code and
                // message around a separator.
                releaseAd();
                failLoad(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                AppLog.logInfoNoFile(codeId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                // A null or empty list is treated as a failed load, just like onError.
                if (ads == null || ads.isEmpty()) {
                    releaseAd();
                    failLoad(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is kept; any others in the list are ignored.
                drawFeedAd = ads.get(0);
                handleTrackingParams(drawFeedAd.getMediaExtraInfo());
                drawFeedAd.setCanInterruptVideoPlay(true);
                // The renderer is set before onAdLoaded so the listener can use it right away.
                adRenderer = new NativeAdWrapper2(drawFeedAd, adListener, TtDrawFeedAdLoader.this);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public AdView2 wrapCallback(AdView2 adView) {
        AdView2 wrap = super.wrapCallback(adView);
        // Returning an existing VideoDrawAdStyle unchanged avoids wrapping it twice.
        if (wrap instanceof VideoDrawAdStyle) {
            return wrap;
        }
        ViewGroup container = adSlot == null ? null : adSlot.getContainer();
        if (container == null) {
            return wrap;
        }
        VideoDrawAdStyle videoDrawAdStyle = new VideoDrawAdStyle(appContext, container);
        if (adSlot.getSlotIds() != null) {
            videoDrawAdStyle.setButtonGradient(adSlot.getSlotIds());
        }
        // A priority of zero leaves the style's default button text colour.
        if (adSlot.getPriority() != 0) {
            videoDrawAdStyle.setButtonTextColor(adSlot.getPriority());
        }
        return videoDrawAdStyle;
    }

    @Override
    public void attachActivity(Activity activity) {
        if (activity != null) {
            // drawFeedAd is dereferenced without a null check, so this needs a completed load
            // whenever an activity is passed.
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        onActivityAttached();
    }

    @Override
    public void destroy() {
        if (drawFeedAd != null) {
            //销毁广告
            drawFeedAd.destroy();
        }
        super.destroy();
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        // 通过反射逐层读取广告内部对象，取出其媒体扩展 JSON
        JSONObject mediaExtra = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(drawFeedAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        // Any missing field or method makes the reflection throw, and the Throwable propagates to
        // the caller.
        return mediaExtra;
    }
}
