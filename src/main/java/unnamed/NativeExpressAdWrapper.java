/*
 * Loads one native express ad through the ad SDK's NativeExpressAD, keeps the first returned view,
 * and later places it inside the ad slot's container when shown. finishLoad builds the SDK
 * listener, whose callbacks feed bid pricing, extra parameters, the loaded flag and the owning
 * listener. showAd renders and attaches the stored view, and onBidResponse and onLoadSuccess send
 * loss or win notices through that same view. The nativeAdView field is the shared state: showAd,
 * onBidResponse and onLoadSuccess do nothing until onADLoaded has set it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressAdWrapper extends GdtRewardVideoAdSource {

    /**
     * Set only in onADLoaded, to the first view of the batch; stays null until a load returns at
     * least one view.
     */
    private NativeExpressADView nativeAdView;

    public NativeExpressAdWrapper(
            Context appContext,
            AdRequestBase request,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            AdListener2 listener,
            AdSlot2 adSlot,
            String posId
    ) {
        super(appContext, request, positionConfigItem, listener, adSlot, posId);
    }


    @Override
    public void finishLoad() {
        NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                AppLog.logInfoNoFile(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Records a bid with an empty id and zero price before the no-fill path runs, so
                // the bid step still hears back on failure.
                sendBidRequest("", 0, 3);
                notifyNoAd();
                // The report text is the numeric error code joined to the SDK's error message.
                reportError(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                AppLog.logInfoNoFile(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty batch counts as no fill, so loaded stays unset and onAdLoaded is
                // not called.
                if (list == null || list.isEmpty()) {
                    notifyNoAd();
                    return;
                }
                // Only index 0 is kept, which fits the single ad requested by loadAD(1).
                nativeAdView = list.get(0);
                AdData adData = nativeAdView.getBoundData();
                // Pricing is handled only when the view carries bound data; without it no eCPM
                // reaches handleBidResult.
                if (adData != null) {
                    handleBidResult(adData.getECPM(), adData.getECPMLevel());
                }
                setExtraParams(nativeAdView.getExtraInfo());
                // The flag is set before the listener is told, so a listener that checks loaded
                // inside onAdLoaded sees true.
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                AppLog.logInfoNoFile(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                AppLog.logInfoNoFile(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                AppLog.logInfoNoFile(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdShown();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                AppLog.logInfoNoFile(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                AppLog.logInfoNoFile(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                AppLog.logInfoNoFile(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        // Prefers the activity and falls back to the application context; ContextWrapper is a
        // common supertype of both.
        ContextWrapper context = getActivity();
        if (context == null) {
            context = appContext;
        }
        // Width is in dp and defaults to 320. If the container has been laid out, its inner width
        // is used instead: 1080px minus 24px padding on each side gives 1032px, which becomes
        // 344dp at density 3. An unmeasured container reports width 0, so the default stays.
        int width = 320;
        if (adSlot != null && adSlot.getContainer() != null) {
            ViewGroup viewGroup = adSlot.getContainer();
            int adContainerWidth = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            if (adContainerWidth > 0) {
                width = SizeUtils.px2dp(adContainerWidth);
            }
        }
        NativeExpressAD nativeExpressAD;
        // When extraParam is empty, the constructor without it is used; otherwise the string is
        // passed through to the SDK.
        if (TextUtils.isEmpty(extraParam)) {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(width, ADSize.AUTO_HEIGHT), placementId, adListener);
        } else {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(width, ADSize.AUTO_HEIGHT), placementId, adListener, extraParam);
        }
        // Video ads in this view start muted when they autoplay.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        // Asks for exactly one ad; the result arrives later through adListener.
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void onBidResponse(String adnId, int price) {
        // A loss is reported only for a loaded view. It passes the winning price and adnId, and
        // the middle argument is fixed at 1.
        if (nativeAdView != null) {
            AppLog.logDebug(posId, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getRequest().getPositionCode()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + placementId
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adnId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            nativeAdView.sendLossNotification(price, 1, adnId);
        }
    }

    @Override
    public boolean isValid() {
        // Returns true without checking nativeAdView or loaded.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // The getParent check stops the same view from being attached twice, so a second showAd
        // after a successful one does nothing.
        if (nativeAdView != null && nativeAdView.getParent() == null && adSlot != null) {
            ViewGroup viewGroup = adSlot.getContainer();
            if (viewGroup != null) {
                nativeAdView.render();
                // The wrapper fills the container's width and wraps its height, and the ad view is
                // centred inside it; render is called before either view is attached.
                FrameLayout parent = new FrameLayout(activity);
                FrameLayout.LayoutParams parentParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                parentParams.gravity = Gravity.CENTER;
                viewGroup.addView(parent, parentParams);
                FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                adParams.gravity = Gravity.CENTER;
                parent.addView(nativeAdView, adParams);
                // destroyAdView is handed over as the callback for the wrapper and ad view, so the
                // SDK view is destroyed through it and not by showAd itself.
                ViewRemoveUtils.setRemoveListener(parent, nativeAdView, this::destroyAdView);
            }
        }
    }

    private void destroyAdView() {
        if (nativeAdView != null) {
            // The field is not cleared afterwards, so the other methods still see a non-null,
            // destroyed view.
            nativeAdView.destroy();
        }
    }

    @Override
    public Object getResponseData() throws Throwable {
        // Any failure inside the reflective lookup reaches the caller as a Throwable.
        return getReflectedJson();
    }

    // Reads the ad's raw JSON by walking a chain of private fields inside the SDK's view.
    public JSONObject getReflectedJson() throws Throwable {
        // The first two lookups search the runtime class and the last two its direct superclass,
        // so each field must be declared at exactly that level. A null nativeAdView fails here,
        // and a last field that is not a JSONObject fails at the cast.
        Object innerObj1 = FieldReader.getFieldValue(nativeAdView, nativeAdView.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerObj2 = FieldReader.getFieldValue(innerObj1, innerObj1.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerObj3 = FieldReader.getFieldValue(innerObj2, innerObj2.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) FieldReader.getFieldValue(innerObj3, innerObj3.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        return jsonObject;
    }

    @Override
    public void onLoadSuccess() {
        if (nativeAdView != null) {
            // A win is reported with chainPrice only when a view was loaded.
            nativeAdView.sendWinNotification(chainPrice);
        }
    }

}
