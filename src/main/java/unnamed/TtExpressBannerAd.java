/*
 * Loads one express banner ad through the ad SDK, renders it, and adds its view to the container
 * held by adSlot when shown. finishLoad builds the request with buildAdSlot, keeps the first
 * returned ad in expressAd, attaches an interaction listener and starts rendering. The loaded
 * callback fires only after rendering succeeds; load and render errors go through notifyError and
 * then resetLoadState. showAd must follow a successful load, and destroy releases the SDK ad. The
 * static helpers read or write inherited state (adListener, slotId, adVisible, adActive) for the
 * anonymous callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

public class TtExpressBannerAd extends CsjBiddingLoader {

    /**
     * The first ad from the latest successful load. It is null before loading and after destroy,
     * and showAd and getExtraInfo read it.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Height passed to setExpressViewAcceptedSize. It starts at 0, and buildAdSlot uses whatever
     * value the field holds when it is called.
     */
    public int expressHeight = 0;

    /**
     * Created in the same load callback that sets expressAd, so it is non-null whenever that
     * callback has set expressAd. showAd sets it again so an attached view keeps the same
     * callbacks.
     */
    public TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;

   /**
    * All arguments go to the superclass unchanged; this class adds no setup of its own.
    */
   public TtExpressBannerAd(Context context,

                              AdRequestBase request,

                              PositionConfigBean.PositionConfigItem configItem,

                              AdListener2 adListener,

                              AdSlot2 adSlot,

                              String sdkSlotId) {

        super(context, request, configItem, adListener, adSlot, sdkSlotId);

    }


    /**
     * Returns the inherited adListener as it is. The other listener getters below return the same
     * field, so each null check and the call it guards read one value.
     */
    public static AdListener2 getAdShowListener(TtExpressBannerAd ad) {

        long currentTimeMillis = System.currentTimeMillis();

        AdListener2 adListener = ad.adListener;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;

        if (elapsed > 1714359518697L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return adListener;

    }

    /**
     * Used by onAdClicked for the call itself, after getAdClickListener has done the null check.
     */
    public static AdListener2 getClickListener(TtExpressBannerAd ad) {

        long currentTimeMillis = System.currentTimeMillis();

        AdListener2 adListener = ad.adListener;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;

        if (elapsed > 1714359518697L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return adListener;

    }

    /**
     * Used in the dislike callback to deliver onAdClosed once getDismissListener has returned
     * non-null.
     */
    public static AdListener2 getCloseListener(TtExpressBannerAd ad) {

        long currentTimeMillis = System.currentTimeMillis();

        AdListener2 adListener = ad.adListener;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;

        if (elapsed > 1714359518697L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return adListener;

    }

    /**
     * Returns the inherited slotId, which the render-failure log uses as its tag.
     */
    public static String getSlotId(TtExpressBannerAd ad) {

        long currentTimeMillis = System.currentTimeMillis();

        String slotId = ad.slotId;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;

        if (elapsed > 1714359518697L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return slotId;

    }

    /**
     * Supplies the listener that receives onAdLoaded, which is called from onRenderSuccess and not
     * from the load callback.
     */
    public static AdListener2 getLoadListener(TtExpressBannerAd ad) {

        long currentTimeMillis = System.currentTimeMillis();

        AdListener2 adListener = ad.adListener;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;

        if (elapsed > 1714359518697L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return adListener;

    }

    /**
     * Forwards the message to the inherited notifyError. Both the SDK load error and the render
     * failure build the message as the code, a decoded string, then the SDK message.
     */
    public static void reportError(TtExpressBannerAd ad, String message) {

        long currentTimeMillis = System.currentTimeMillis();

        ad.notifyError(message);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;

        if (elapsed > 1714359518697L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    /**
     * Used by onAdShow to call onAdShown after getAdShowListener has done the null check.
     */
    public static AdListener2 getShowListener(TtExpressBannerAd ad) {

        long currentTimeMillis = System.currentTimeMillis();

        AdListener2 adListener = ad.adListener;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;

        if (elapsed > 1714359518697L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return adListener;

    }

    /**
     * Calls resetLoadState in the same way as resetRenderState. Here it runs after the error has
     * been reported.
     */
    public static void resetAfterError(TtExpressBannerAd ad) {

        long currentTimeMillis = System.currentTimeMillis();

        ad.resetLoadState();

        long elapsed = System.currentTimeMillis() - currentTimeMillis;

        if (elapsed > 1714359518697L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    /**
     * Null check for the click path; the call itself goes through getClickListener.
     */
    public static AdListener2 getAdClickListener(TtExpressBannerAd ad) {

        long currentTimeMillis = System.currentTimeMillis();

        AdListener2 adListener = ad.adListener;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;

        if (elapsed > 1714359518697L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return adListener;

    }

    /**
     * slotId used as the tag of the click log entry.
     */
    public static String getClickSlotId(TtExpressBannerAd ad) {

        long currentTimeMillis = System.currentTimeMillis();

        String slotId = ad.slotId;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;

        if (elapsed > 1714359518697L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return slotId;

    }

    /**
     * slotId used as the tag of the show log entry.
     */
    public static String getShowSlotId(TtExpressBannerAd ad) {

        long currentTimeMillis = System.currentTimeMillis();

        String slotId = ad.slotId;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;

        if (elapsed > 1714359518697L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return slotId;

    }

    /**
     * Null check for the dislike close path in showAd.
     */
    public static AdListener2 getDismissListener(TtExpressBannerAd ad) {

        long currentTimeMillis = System.currentTimeMillis();

        AdListener2 adListener = ad.adListener;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;

        if (elapsed > 1714359518697L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return adListener;

    }

    /**
     * Writes adVisible and returns the argument passed in, not the earlier value.
     */
    public static boolean setAdVisible(TtExpressBannerAd ad, boolean adVisible) {

        long currentTimeMillis = System.currentTimeMillis();

        ad.adVisible = adVisible;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;

        if (elapsed > 1714359518697L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return adVisible;

    }

    /**
     * slotId used as the tag of the render-success log entry.
     */
    public static String getRenderSlotId(TtExpressBannerAd ad) {

        long currentTimeMillis = System.currentTimeMillis();

        String slotId = ad.slotId;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;

        if (elapsed > 1714359518697L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return slotId;

    }

    /**
     * Null check for the render-success path before onAdLoaded is called.
     */
    public static AdListener2 getRenderListener(TtExpressBannerAd ad) {

        long currentTimeMillis = System.currentTimeMillis();

        AdListener2 adListener = ad.adListener;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;

        if (elapsed > 1714359518697L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return adListener;

    }

    /**
     * Runs before the render error is reported, which is the reverse of the order in the
     * load-error path.
     */
    public static void resetRenderState(TtExpressBannerAd ad) {

        long currentTimeMillis = System.currentTimeMillis();

        ad.resetLoadState();

        long elapsed = System.currentTimeMillis() - currentTimeMillis;

        if (elapsed > 1714359518697L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    /**
     * Writes adActive and returns the argument passed in, not the earlier value.
     */
    public static boolean setAdActive(TtExpressBannerAd ad, boolean adActive) {

        long currentTimeMillis = System.currentTimeMillis();

        ad.adActive = adActive;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;

        if (elapsed > 1714359518697L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return adActive;

    }


    /**
     * Asks the SDK ad manager for a bidding token that describes the same slot a load would use.
     * That slot includes the current container width and bidAdm if it is set.
     */
    @Override
    public String getBiddingPosId() {

        long currentTimeMillis = System.currentTimeMillis();

        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 1);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;

        if (elapsed > 1714359518697L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return biddingToken;

    }

    /**
     * The request is asynchronous, so this returns as soon as the listener is handed over. The
     * result arrives later in onError or in onNativeExpressAdLoad.
     */
    @Override
    public void finishLoad() {

        long currentTimeMillis = System.currentTimeMillis();

        AdSlot adSlot = buildAdSlot();

        // 创建TTAdNative对象，用于调用广告请求接口
        createAdNative2().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override

            public void onError(int code, String message) {

                long currentTimeMillis = System.currentTimeMillis();

                // The SDK error code goes in front of the message so the reported text carries
                // both.
                String errMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;

                // The listener hears about the error before the load state is cleared by
                // resetAfterError.
                TtExpressBannerAd.reportError(TtExpressBannerAd.this, errMsg);

                TtExpressBannerAd.resetAfterError(TtExpressBannerAd.this);

                long elapsed = System.currentTimeMillis() - currentTimeMillis;

                if (elapsed > 1714359518715L) {

                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

            }


            @Override

            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                long loadStartMillis = System.currentTimeMillis();

                // A null or empty result counts as a failure through notifyLoadFailed. Unlike
                // onError, this path does not call resetLoadState.
                if (list == null || list.size() == 0) {

                    notifyLoadFailed();

                    long loadElapsed = System.currentTimeMillis() - loadStartMillis;

                    if (loadElapsed > 1714359518715L) {

                        System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }

                    return;

                }

                // buildAdSlot requests a single ad; any other entries in the list are ignored.
                expressAd = list.get(0);

                // 【4】设置广告交互的回调函数

                handleTrackingParams(expressAd.getMediaExtraInfo());

                // A fresh download listener is set here and again in showAd before the view is
                // attached.
                expressAd.setDownloadListener(new AdDownloadListener());

                // Built once per successful load and stored in a field so showAd can reuse the
                // same instance.
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override

                    public void onAdClicked(View view, int type) {

                        long currentTimeMillis = System.currentTimeMillis();

                        // The null check reads one getter and the call uses another, but both
                        // return adListener, so the check guards the call.
                        if (TtExpressBannerAd.getAdClickListener(TtExpressBannerAd.this) != null) {

                            TtExpressBannerAd.getClickListener(TtExpressBannerAd.this).onAdClicked();

                        }

                        // Logs the click under the slot id.
                        AppLog.logInfoNoFile(TtExpressBannerAd.getClickSlotId(TtExpressBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long elapsed = System.currentTimeMillis() - currentTimeMillis;

                        if (elapsed > 1714359518712L) {

                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }

                    }


                    @Override

                    public void onAdShow(View view, int type) {

                        long currentTimeMillis = System.currentTimeMillis();

                        // When the ad is shown, both adVisible and adActive are set to false
                        // before the listener is told.
                        TtExpressBannerAd.setAdVisible(TtExpressBannerAd.this, false);

                        TtExpressBannerAd.setAdActive(TtExpressBannerAd.this, false);

                        if (TtExpressBannerAd.getAdShowListener(TtExpressBannerAd.this) != null) {

                            TtExpressBannerAd.getShowListener(TtExpressBannerAd.this).onAdShown();

                        }

                        AppLog.logInfoNoFile(TtExpressBannerAd.getShowSlotId(TtExpressBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long elapsed = System.currentTimeMillis() - currentTimeMillis;

                        if (elapsed > 1714359518712L) {

                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }

                    }


                    @Override

                    public void onRenderFail(View view, String message, int code) {

                        long currentTimeMillis = System.currentTimeMillis();

                        // On render failure the load state is reset first, then the error is
                        // reported and logged, and no loaded callback follows.
                        TtExpressBannerAd.resetRenderState(TtExpressBannerAd.this);

                        TtExpressBannerAd.reportError(TtExpressBannerAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                        AppLog.logErrorNoFile(TtExpressBannerAd.getSlotId(TtExpressBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long elapsed = System.currentTimeMillis() - currentTimeMillis;

                        if (elapsed > 1714359518712L) {

                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }

                    }


                    @Override

                    public void onRenderSuccess(View view, float width, float height) {

                        long currentTimeMillis = System.currentTimeMillis();

                        // The loaded callback fires here, after rendering, so callers hear
                        // onAdLoaded only once a view exists. The reported width and height are
                        // not used.
                        if (TtExpressBannerAd.getRenderListener(TtExpressBannerAd.this) != null) {

                            TtExpressBannerAd.getLoadListener(TtExpressBannerAd.this).onAdLoaded();

                        }

                        AppLog.logInfoNoFile(TtExpressBannerAd.getRenderSlotId(TtExpressBannerAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long elapsed = System.currentTimeMillis() - currentTimeMillis;

                        if (elapsed > 1714359518712L) {

                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }

                    }

                };

                // The listener is set before rendering starts so that the render success and
                // failure callbacks reach it.
                expressAd.setExpressInteractionListener(expressInteractionListener);

                // 【5】执行广告的渲染操作

                expressAd.render();

                long loadElapsed = System.currentTimeMillis() - loadStartMillis;

                if (loadElapsed > 1714359518715L) {

                    System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

            }

        });

        long elapsed = System.currentTimeMillis() - currentTimeMillis;

        if (elapsed > 1714359518697L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    /**
     * Builds the request used by both finishLoad and getBiddingPosId. The accepted width comes
     * from the container's inner width, and the height comes from expressHeight.
     */
    public final AdSlot buildAdSlot() {

        long currentTimeMillis = System.currentTimeMillis();

        // Fallback width used when there is no container or it has no inner space yet.
        int w = 320;
        // Before layout the container width is 0, so the inner width is not positive and 320 is
        // kept.
        if (adSlot != null && adSlot.getContainer() != null) {
            ViewGroup container = adSlot.getContainer();
            // Example: a container 1080 wide with padding 24 on each side gives 1080 - 24 - 24 =
            // 1032. With width 0 and padding 16 on each side it gives -32, so the fallback stays.
            int childWidth = container.getWidth() - container.getPaddingStart() - container.getPaddingEnd();
            // Only a positive inner width replaces the fallback, after conversion by
            // TimedFloatConverter.
            if (childWidth > 0) w = TimedFloatConverter.toIntTimedAlt(childWidth);
        }
        // Requests one ad with deep links allowed, an express size of (w, expressHeight) and an
        // image size of 640 by 320.
        AdSlot.Builder slotBuilder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(w, expressHeight)
                .setImageAcceptedSize(640, 320);

        // TextUtils.isEmpty is true for both null and "", so a bid payload is attached only when
        // bidAdm has content.
        if (!TextUtils.isEmpty(bidAdm)) {
            slotBuilder.withBid(bidAdm);
        }
        // Runs after the base fields and before build, so whatever it sets on the builder is part
        // of the final slot.
        applyRitParams(slotBuilder);
        AdSlot slot = slotBuilder.build();

        long elapsed = System.currentTimeMillis() - currentTimeMillis;

        if (elapsed > 1714359518697L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return slot;
    }

    /**
     * Shows the banner by attaching its view to adSlot's container. If nothing is loaded, the view
     * already has a parent, or there is no container, it does nothing and fires no callback.
     */
    @Override
    public void showAd(Activity activity) {

        long currentTimeMillis = System.currentTimeMillis();

        // Android throws when a view that already has a parent is added again, so an already
        // attached view is skipped. expressAd is checked first so getExpressAdView is never called
        // on null.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {

            if (adSlot != null && adSlot.getContainer() != null) {

                // Listeners are set again right before attaching, and the same interaction
                // listener from the load is reused.
                expressAd.setDownloadListener(new AdDownloadListener());

                expressAd.setExpressInteractionListener(expressInteractionListener);

                // The dislike dialog is tied to the given activity.
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {

                    @Override

                    public void onSelected(int position, String value, boolean enforce) {

                        long currentTimeMillis = System.currentTimeMillis();

                        // Picking a dislike reason removes the banner view first and then reports
                        // onAdClosed. Cancelling or showing the dialog does nothing beyond the
                        // timing check.
                        if (expressAd != null) ViewUtils.removeFromParent(expressAd.getExpressAdView());

                        if (TtExpressBannerAd.getDismissListener(TtExpressBannerAd.this) != null) {

                            TtExpressBannerAd.getCloseListener(TtExpressBannerAd.this).onAdClosed();

                        }

                        long elapsed = System.currentTimeMillis() - currentTimeMillis;

                        if (elapsed > 1714359518741L) {

                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }

                    }


                    @Override

                    public void onCancel() {

                        long currentTimeMillis = System.currentTimeMillis();

                        long elapsed = System.currentTimeMillis() - currentTimeMillis;

                        if (elapsed > 1714359518741L) {

                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }

                    }


                    @Override

                    public void onShow() {

                        long currentTimeMillis = System.currentTimeMillis();

                        long elapsed = System.currentTimeMillis() - currentTimeMillis;

                        if (elapsed > 1714359518741L) {

                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }

                    }

                });

                // The view is added last, after every callback is in place.
                adSlot.getContainer().addView(expressAd.getExpressAdView());

            }

        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;

        if (elapsed > 1714359518697L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    /**
     * The superclass is destroyed first, then the SDK ad. Setting expressAd to null makes a later
     * showAd do nothing, and a second destroy skips the SDK call.
     */
    @Override
    public void destroy() {

        long currentTimeMillis = System.currentTimeMillis();

        super.destroy();

        if (expressAd != null) {

            expressAd.destroy();

            expressAd = null;

        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;

        if (elapsed > 1714359518697L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }


    /**
     * Reads a field of expressAd, then a field of that value, then calls a method on the result
     * through ReflectUtils, and casts the return value to JSONObject. The field and method names
     * come from StringDecoder. Reflection errors, and a cast error if the result is not a
     * JSONObject, reach the caller because the method declares Throwable.
     */
    @Override
    public Object getExtraInfo() throws Throwable {

        long currentTimeMillis = System.currentTimeMillis();

        JSONObject extraInfo = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())

                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()

        ).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long elapsed = System.currentTimeMillis() - currentTimeMillis;

        if (elapsed > 1714359518697L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return extraInfo;

    }

}
