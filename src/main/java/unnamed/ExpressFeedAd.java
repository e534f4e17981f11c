/*
 * Loads one template-rendered draw-feed ad through the ad SDK, renders it, and later places its
 * view into the host container. getBiddingPosId and finishLoad both build their request with
 * buildAdSlot6. That method sizes the request from the container once it has been laid out, falls
 * back to the app screen otherwise, and attaches the bid response when one is set. finishLoad
 * keeps the first returned ad in expressAd, connects its interaction callbacks to the shared
 * adListener, and calls render. Success is reported only from onRenderSuccess, while SDK errors,
 * an empty result and render failures all end in notifyLoadFailed. showAd needs a stored ad, and
 * destroy releases it after the base cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲竞价 模版feed
 *
 */
public class ExpressFeedAd extends CsjBiddingLoader {

    /**
     * Set only in onNativeExpressAdLoad after a non-empty result, and reset to null in destroy.
     * Null therefore means no ad has loaded yet or it has already been released, and showAd and
     * destroy both check for that.
     */
    public TTNativeExpressAd expressAd;

    /**
     * Passes every argument unchanged to the base loader. The container slot is later used both to
     * size the request and to receive the rendered ad view.
     */
    public ExpressFeedAd(Context context, AdRequestBase adRequest, PositionConfigBean.PositionConfigItem positionConfigItem,
                  AdListener2 adListener, AdSlot2 container, String transmitData) {
        super(context, adRequest, positionConfigItem, adListener, container, transmitData);
    }

    // 以下静态方法供匿名内部类访问父类成员
    public static void resetAfterRenderFail(ExpressFeedAd ad) {
        // Called from onRenderFail and delegates to the inherited notifyLoadFailed.
        // resetAfterError and resetAfterEmptyLoad take the same step for the other failure paths.
        long startTime = System.currentTimeMillis();
        ad.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518699L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the current adListener. onAdClicked calls this for the null test and
     * getClickListener for the call, so the field is read twice, and each read sees the value it
     * has at that moment.
     */
    public static AdListener2 getClickListenerCheck(ExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518699L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    public static AdListener2 getShowListenerCheck(ExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518699L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    /**
     * Stores the error text that onError builds from the code followed by the message. onError
     * calls this before resetAfterError, so the text is already set when the failure is signalled.
     */
    public static void reportError(ExpressFeedAd ad, String message) {
        long startTime = System.currentTimeMillis();
        ad.setLoadErrorMsg(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518699L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Does the same as reportError. onRenderFail calls it after resetAfterRenderFail, so here the
     * error text is set only after the failure has been signalled.
     */
    public static void reportRenderError(ExpressFeedAd ad, String message) {
        long startTime = System.currentTimeMillis();
        ad.setLoadErrorMsg(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518699L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads the inherited logTag for the onError log line. getRenderLogTag does the same for
     * onRenderFail.
     */
    public static String getErrorLogTag(ExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518699L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    public static void resetAfterError(ExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        ad.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518699L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getRenderLogTag(ExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518699L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tag;
    }

    public static AdListener2 getLoadListenerCheck(ExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518699L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    public static AdListener2 getShowListener(ExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518699L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    public static AdListener2 getClickListener(ExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518699L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    /**
     * Used when the SDK calls its success path but hands back a null or empty list, which the
     * loader treats as a failed load.
     */
    public static void resetAfterEmptyLoad(ExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        ad.notifyLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518699L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static AdListener2 getLoadListener(ExpressFeedAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518699L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return listener;
    }

    @Override
    public String getBiddingPosId() {
        long startTime = System.currentTimeMillis();
        // Asks the SDK for a bidding token built from the same slot finishLoad would request,
        // including bidAdm if it is already set. The true and 9 arguments are passed to the SDK as
        // given.
        String adManager = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot6(), true, 9);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518699L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adManager;
    }

    @Override
    public void finishLoad() {
        long startTime = System.currentTimeMillis();
        // The slot is built at load time, so it uses the container size at this moment. A
        // container that has not been laid out yet reports zero size, and the request falls back
        // to the screen size.
        AdSlot adSlot = buildAdSlot6();

        // The outcome arrives only through this listener, so every success or failure report for
        // the load comes from its callbacks.
        createAdNative2().loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                // Logs the code and message, records them as the error text, and then signals the
                // failure.
                AppLog.logErrorNoFile(getErrorLogTag(ExpressFeedAd.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                reportError(ExpressFeedAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                resetAfterError(ExpressFeedAd.this);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1714359518693L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long start = System.currentTimeMillis();
                //最终获取到的广告是 TTNativeExpressAd，而非TTFeedAd
                if (ads == null || ads.size() == 0) {
                    resetAfterEmptyLoad(ExpressFeedAd.this);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1714359518694L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad in the list is kept. The request asks for a count of 1.
                expressAd = ads.get(0);

                // Hands the SDK's media extra info to the inherited handleTrackingParams before
                // any rendering starts.
                handleTrackingParams(expressAd.getMediaExtraInfo());

                // These settings and the interaction listener are attached before render() is
                // called, so the render callbacks below reach this listener.
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new AdDownloadListener());

                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long clickStart = System.currentTimeMillis();
                        // Each callback checks adListener for null before using it, so when no
                        // listener is set, clicks, shows and render success are silently dropped.
                        if (getClickListenerCheck(ExpressFeedAd.this) != null) {
                            getClickListener(ExpressFeedAd.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - clickStart;
                        if (elapsed > 1714359518695L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long showStart = System.currentTimeMillis();
                        if (getShowListenerCheck(ExpressFeedAd.this) != null) {
                            getShowListener(ExpressFeedAd.this).onAdShown();
                        }
                        long elapsed = System.currentTimeMillis() - showStart;
                        if (elapsed > 1714359518695L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long failStart = System.currentTimeMillis();
                        // On a render failure, the message is logged, then the failure is
                        // signalled, and only then is the error text set to the code plus the
                        // message.
                        AppLog.logErrorNoFile(getRenderLogTag(ExpressFeedAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        resetAfterRenderFail(ExpressFeedAd.this);
                        reportRenderError(ExpressFeedAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        long elapsed = System.currentTimeMillis() - failStart;
                        if (elapsed > 1714359518695L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long renderStart = System.currentTimeMillis();
                        // Success is reported here rather than in onNativeExpressAdLoad. So
                        // onAdLoaded means the template view has been rendered and is ready for
                        // showAd.
                        if (getLoadListenerCheck(ExpressFeedAd.this) != null) {
                            getLoadListener(ExpressFeedAd.this).onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - renderStart;
                        if (elapsed > 1714359518695L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                // Starts rendering, which ends in either onRenderSuccess or onRenderFail above.
                expressAd.render();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1714359518694L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518699L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The view is added only when it has no parent, because addView throws if the child
        // already has one; this also lets showAd be called repeatedly without attaching the view
        // twice. With no ad, no slot or no container view, the method does nothing.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null ) {
            if (container != null && container.getContainer() != null){
                container.getContainer().addView(expressAd.getExpressAdView());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518699L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Base cleanup runs first. Then the SDK ad is destroyed and the field cleared, so a later
        // showAd does nothing and a second destroy skips this step.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518699L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 穿山甲广告返回扩展信息
     *
     * @return json
     * @throws Throwable 例外
     */
    @Override
    public Object getExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Follows a field of expressAd, then a field of that object, then calls a no-argument
        // method on the result, all by reflection with member names supplied at run time. The
        // result is cast to JSONObject, so a missing member or a different return type ends in an
        // exception instead of a value.
        Object object = ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object innerObject = ReflectUtils.reflect(object).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject extraInfo = (JSONObject) ReflectUtils.reflect(innerObject).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518700L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return extraInfo;
    }

    /**
     * 构建广告位请求参数，优先使用容器尺寸
     *
     * @return 广告位
     */
    public final AdSlot buildAdSlot6() {
        long startTime = System.currentTimeMillis();
        // The screen size is the default, kept when there is no slot, no container view, or either
        // container dimension is zero. For example, a container reporting 1080 by 0 before layout
        // leaves both values at the screen size, because the two dimensions are only replaced
        // together.
        int expressViewWidth = ScreenUtils.getAppScreenWidth();
        int expressViewHeight = ScreenUtils.getAppScreenHeight();
        AdSlot2 adSlot = container;
        if (adSlot != null) {
            ViewGroup containerView = adSlot.getContainer();
            if (containerView != null) {
                int width = containerView.getWidth();
                int height = containerView.getHeight();
                if (width > 0 && height > 0) {
                    expressViewWidth = width;
                    expressViewHeight = height;
                }
            }
        }

        // The express size goes through TimedFloatConverter.toIntTimedAlt, while the image size
        // uses the raw values. Requesting one ad is why onNativeExpressAdLoad only uses the first
        // entry.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(TimedFloatConverter.toIntTimedAlt(expressViewWidth), TimedFloatConverter.toIntTimedAlt(expressViewHeight))
                .setImageAcceptedSize(expressViewWidth, expressViewHeight)
                .setOrientation(1);

        // A non-empty bidAdm attaches the bid response so the request fetches the ad that won the
        // bid. Null or empty leaves a plain request for positionId.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }

        // applyRitParams runs after all fields above are set, so it can add to or change them
        // before the slot is built.
        applyRitParams(builder);

        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518700L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return slot;
    }
}
