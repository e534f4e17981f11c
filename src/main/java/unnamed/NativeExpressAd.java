/*
 * Loads one CSJ native express ad for a position, renders it, and places the rendered view into
 * the host container. finishLoad builds an AdSlot with buildAdSlot and requests a single ad. It
 * reports the ad as loaded only after the SDK render succeeds, storing the rendered view and its
 * pixel size in fields. showAd later reattaches the listeners and wraps that stored view in a
 * FrameLayout inside the slot's container. getBiddingPosId uses the same buildAdSlot, so the token
 * and the load request are shaped alike.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲原生模板广告加载器
 */
public class NativeExpressAd extends CsjBiddingLoader {
    /**
     * Rendered size in pixels, converted from the dp values in onRenderSuccess; both stay 0 until
     * a render succeeds.
     */
    public int adHeight;
    public int adWidth;
    // 广告交互回调
    public TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;
    /**
     * The single ad taken from the load result; destroy sets it to null, after which showAd and
     * getExtraInfo skip their ad-specific work.
     */
    public TTNativeExpressAd expressAd;
    // 渲染完成的View
    public View adView;

    public NativeExpressAd(Context context,
                           AdRequestBase request,
                           PositionConfigBean.PositionConfigItem configBean,
                           AdListener2 statusApi,
                           AdSlot2 containerParams,
                           String advertiserId) {
        super(context, request, configBean, statusApi, containerParams, advertiserId);
    }

    @Override
    public String getBiddingPosId() {

        String token;

        // buildAdSlot runs at this moment, so the token reflects the container width and any
        // bidAdm present now rather than at load time.
        token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 5);

        return token;
    }

    /**
     * 创建广告请求并注册各种回调
     */
    @Override
    public void finishLoad() {
        AdSlot buildAdSlot = buildAdSlot();
        // 加载 CSJ SDK 提供的 TTAdNative client
        final TTAdNative adNative = createAdNative();
        // 注册模板广告事件上报回调
        adNative.loadNativeExpressAd(buildAdSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // The numeric code is joined to the message for the report, and the host is then
                // notified of the failure.
                reportLoadError(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                AppLog.logErrorNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + i
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                notifyLoadError();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.isEmpty()) {
                    // 空回调按错误处理
                    notifyLoadError();
                    return;
                }
                AppLog.logInfoNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first entry is used, matching the ad count of 1 requested in
                // buildAdSlot.
                expressAd = list.get(0);
                handleTrackingParams(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener());
                // Kept in a field so showAd can register the same listener again before display.
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShown();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        AppLog.logErrorNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        reportLoadError(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        // A render failure counts as a load failure, so the host sees an error
                        // even though an ad was returned.
                        notifyLoadError();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The host hears onAdLoaded only here, after render, so adView is already
                        // set whenever that callback fires from this path.
                        adView = view;
                        adWidth = DensityUtils.dpToPx(width);
                        adHeight = DensityUtils.dpToPx(height);
                        AppLog.logInfoNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                };
                expressAd.setExpressInteractionListener(expressInteractionListener);
                expressAd.render();
            }
        });
    }

    /**
     * 构建 CSJ SDK 需要的 {@link AdSlot} 参数，
     * 根据容器宽度调整渲染尺寸，并带上竞价字符串。
     */
    public final AdSlot buildAdSlot() {
        // Fallback width in dp for when there is no container, or the container has not been laid
        // out yet and still reports a width of 0.
        int width = 320;
        if (adSlot != null && adSlot.getContainer() != null) {
            ViewGroup container = adSlot.getContainer();
            // Example: a 1080 px container with 30 px padding on each side gives 1020 px, which
            // pxToDp converts before it becomes the accepted width.
            int measuredWidth = container.getWidth()
                    - container.getPaddingLeft()
                    - container.getPaddingRight();
            if (measuredWidth > 0) {
                width = DensityUtils.pxToDp(measuredWidth);
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                // 设置原生模板广告位 ID
                .setCodeId(positionId)
                // 是否支持 DeepLink
                .setSupportDeepLink(true)
                .setAdCount(1)
                // 设置期望的模板渲染尺寸
                .setExpressViewAcceptedSize(width, 0)
                // 设置对应的图片请求尺寸
                .setImageAcceptedSize(640, 320);
        // The bid string is attached only when present, so a load without one sends a plain slot.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Runs after the fixed settings above, so anything it sets on the builder is applied on
        // top of them.
        applyRitParams(builder);
        return builder.build();
    }

    @Override
    public void showAd(Activity activity) {
        if (activity == null) {
            AppLog.logErrorNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (expressAd != null) {
            // Listeners are set again before display, reusing the interaction listener created
            // during load.
            expressAd.setDownloadListener(new AdDownloadListener());
            expressAd.setExpressInteractionListener(expressInteractionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String s, boolean b) {
                    if (expressAd != null) {
                        // Choosing a dislike reason removes the SDK's express view from its parent
                        // and then reports the ad as closed.
                        ViewUtils.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }
            });
        }
        // The parent check stops repeated calls from adding the view twice. Once the view sits in
        // a wrapper, it is skipped. With no container, it is never attached.
        if (adView != null && adView.getParent() == null) {
            if (adSlot != null && adSlot.getContainer() != null) {
                ViewGroup container = adSlot.getContainer();
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the wrapper spans the
                // container's width and takes its height from the ad.
                FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(-1, -2);
                FrameLayout wrapper = new FrameLayout(activity);
                containerParams.gravity = Gravity.CENTER;
                container.addView(wrapper, containerParams);
                // The exact rendered pixel size is used only when both dimensions are positive;
                // otherwise the view gets the wrapper's default params.
                if (adWidth > 0 && adHeight > 0) {
                    FrameLayout.LayoutParams inner = new FrameLayout.LayoutParams(adWidth, adHeight);
                    inner.gravity = Gravity.CENTER;
                    wrapper.addView(adView, inner);
                } else {
                    wrapper.addView(adView);
                }
            }
        }
    }

    @Override
    public void destroy() {
        // The parent cleanup runs first; then the SDK ad is released and cleared.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        if (expressAd != null) {
            // Reads two fields and then calls a method on the innermost object, each looked up by
            // name through reflection. The declared Throwable lets any lookup failure reach the
            // caller.
            Object inner = ReflectUtils.reflect(expressAd)
                    .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object model = ReflectUtils.reflect(inner)
                    .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object result = ReflectUtils.reflect(model)
                    .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

            // A null result casts to null; any other value that is not a JSONObject throws
            // ClassCastException.
            return (JSONObject) result;
        }
        // Reached when no ad was loaded or it has already been destroyed.
        return null;
    }
}
