/*
 * Wraps the SDK's splash ad as a bidding loader: finishLoad builds an AdSlot, asks the SDK to load
 * and render a splash ad, stores the rendered ad and forwards show, click and close events to
 * adListener. showAd later puts the stored ad into the slot's container. When the position config
 * enables icon mode, showAd also registers a ClickEyeListener and records the splash view's
 * position, the window size and the small-window size in the SplashAdManager singleton. That
 * listener and the close handler share the singleton's readyToShow flag and release it, so the
 * icon path depends on showAd running after a successful render.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

public class CsjSplashAdWrapper extends CsjBiddingLoader {

    /**
     * Null until onSplashRenderSuccess stores the rendered ad; until then showAd does nothing and
     * getAdObject returns null.
     */
    public CSJSplashAd csjSplashAd;
    /**
     * Read once from the position config; it selects both the custom AdSlot in buildAdSlot and the
     * small-window handling in showAd and on close.
     */
    public final boolean useIcon;
    /**
     * Set only in showAd's icon path, after the SDK returns a splash view.
     */
    public SplashAdManager clickEyeManager;
    public ClickEyeListener clickEyeListener;

    public CsjSplashAdWrapper(Context context,
                              AdRequestBase adRequest,
                              PositionConfigBean.PositionConfigItem config,
                              AdListener2 listener,
                              AdSlot2 adSlot,
                              String bidAdm) {
        super(context, adRequest, config, listener, adSlot, bidAdm);
        this.useIcon = config.isUseIcon();
    }

    @Override
    public String getBiddingPosId() {
        // The token is built from the same AdSlot that finishLoad requests with, so in icon mode
        // it carries the container size and any bid adm.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 3);
    }

    @Override
    public void finishLoad() {
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNative = createAdNative();
        // The trailing 5000 is the load timeout in milliseconds passed to the SDK; the usable ad
        // arrives through onSplashRenderSuccess.
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Stored before onAdLoaded fires, so a listener that shows the ad at once already
                // finds it set.
                CsjSplashAdWrapper.this.csjSplashAd = csjSplashAd;
                applyExtraInfo(csjSplashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // Only ads whose interaction type equals 4 get a download listener.
                if (csjSplashAd.getInteractionType() == 4) {
                    csjSplashAd.setDownloadListener(new AdDownloadListener());
                }
                // 设置开屏广告互动监听回调
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShown();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int type) {
                        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                        // Runs before any close callback, so the logged ready state is the one at
                        // the moment the splash closes.
                        notifyClickEyeState();
                        // Every close type, unknown ones included, ends in onAdClosed; the
                        // branches differ only in what they log.
                        switch (type) {
                            case 1:
                                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            case 2:
                            case 4:
                                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    // 执行关闭
                                    adListener.onAdClosed();
                                }
                                break;
                            case 3:
                                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            default:
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                        }
                        // 点睛未准备展示时，释放点睛广告资源
                        boolean readyToShow = SplashAdManager.getInstance().readyToShow;
                        // When readyToShow is true the manager is not released here, and
                        // ClickEyeListener.onSplashClickEyeClose releases it when the small window
                        // closes.
                        if (useIcon && !readyToShow) {
                            SplashAdManager.getInstance().release();
                        }
                    }
                });
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // Load and render failures take the same path: the splash is closed and the SDK's
                // error code and message go to showError.
                closeSplash();
                showError(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                closeSplash();
                showError(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashLoadSuccess() {
                // do nothing
            }
        }, 5000);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    public final AdSlot buildAdSlot() {
        // Non-icon positions use the superclass slot unchanged; only icon mode builds its own.
        if (useIcon) {// 使用点睛渲染的开屏方案
            // The image size starts at 1080 by 1920 and stays there if the slot has no container.
            AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup adContainer = adSlot.getContainer();
            if (adContainer != null) {
                int width = adContainer.getWidth();
                int height = adContainer.getHeight();
                // A container that has not been laid out reports 0 by 0, so the app screen size is
                // used instead. For example, a 1080 by 2200 screen gives an accepted size of 1080
                // by 2200.
                if (width > 0 && height > 0) {
                    adSlotBuilder.setImageAcceptedSize(width, height);
                } else {
                    adSlotBuilder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // The bid adm is attached only when it is non-empty, so an unbid load requests a plain
            // slot.
            if (!TextUtils.isEmpty(bidAdm)) {
                adSlotBuilder.withBid(bidAdm);
            }
            applyRitParams(adSlotBuilder);
            return adSlotBuilder.build();
        } else {
            return super.buildAdSlot();
        }
    }

    @Override
    public void showAd(Activity activity) {
        // The ad is shown only if rendering succeeded and the slot still has a container; a call
        // made before onSplashRenderSuccess is ignored.
        if (csjSplashAd != null && adSlot != null && adSlot.getContainer() != null) {
            csjSplashAd.showSplashView(adSlot.getContainer());
            if (useIcon) {
                AppLog.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                View splashView = csjSplashAd.getSplashView();
                // Without a splash view there is nothing to measure, so no small-window listener
                // is registered and clickEyeManager keeps its previous value.
                if (splashView == null) {
                    return;
                }
                // The last argument comes from adSlot.isExpired() and becomes the listener's
                // clickEyeEnabled flag, which gates attachClickEye.
                clickEyeListener = new ClickEyeListener(activity, csjSplashAd, adSlot.getContainer(), splashView, adSlot.isExpired());
                csjSplashAd.setSplashClickEyeListener(clickEyeListener);
                clickEyeManager = SplashAdManager.getInstance();
                View decorView = activity.getWindow().getDecorView();
                // 记录开屏视图位置与窗口大小，并计算点睛窗口尺寸
                clickEyeManager.splashAdRef = new SoftReference<>(csjSplashAd);
                clickEyeManager.splashView = splashView;
                // getLocationOnScreen fills the manager's existing int array in place, so that
                // array must already hold at least two slots.
                splashView.getLocationOnScreen(clickEyeManager.splashViewLocation);
                clickEyeManager.decorWidth = decorView.getWidth();
                clickEyeManager.decorHeight = decorView.getHeight();
                Context appContext = Bootstrap.getContext();
                // The smaller display side is the base for the fallback size, which therefore
                // comes out the same in portrait and landscape.
                int min = Math.min(appContext.getApplicationContext().getResources().getDisplayMetrics().heightPixels,
                        appContext.getApplicationContext().getResources().getDisplayMetrics().widthPixels);
                SoftReference<CSJSplashAd> reference = clickEyeManager.splashAdRef;
                // When the SDK supplies a size in dp, its two entries are converted to pixels,
                // width first and then height.
                if (reference != null && reference.get() != null
                        && clickEyeManager.splashAdRef.get().getSplashClickEyeSizeToDp() != null) {
                    clickEyeManager.clickEyeWidth = DisplayUtils.dp2px(appContext, clickEyeManager.splashAdRef.get().getSplashClickEyeSizeToDp()[0]);
                    clickEyeManager.clickEyeHeight = DisplayUtils.dp2px(appContext, clickEyeManager.splashAdRef.get().getSplashClickEyeSizeToDp()[1]);
                } else {
                    // Otherwise the width is 30% of the smaller side and the height keeps a 9:16
                    // ratio. With a smaller side of 1080, the width is round(324.0) = 324 and the
                    // height is round(324 * 16 / 9.0) = 576.
                    clickEyeManager.clickEyeWidth = Math.round(min * 0.3F);
                    clickEyeManager.clickEyeHeight = Math.round(clickEyeManager.clickEyeWidth * 16 / 9.0F);
                }
            } else {
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public Object getAdObject() {
        return csjSplashAd;
    }

    @Override
    public Object getExtraInfo() throws Throwable {
        // Reads two nested fields from the SDK ad object, then calls a method on the inner one to
        // get a JSONObject; a failed reflective lookup throws out of this method.
        Object outerAd = ReflectUtils.reflect(csjSplashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object innerAd = ReflectUtils.reflect(outerAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject object = ReflectUtils.reflect(innerAd).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return object;
    }

    /**
     * Registered on the ad in showAd; it works with SplashAdManager through the singleton's
     * readyToShow flag and attachClickEye.
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {

        /**
         * Held softly so that the listener alone does not keep the activity alive; once the
         * reference is cleared, onSplashClickEyeReadyToShow skips attaching.
         */
        public SoftReference<Activity> activityRef;
        public CSJSplashAd splashAd;
        public ViewGroup container;
        public View splashView;

        public boolean clickEyeEnabled = false;

        public ClickEyeListener(Activity activity, CSJSplashAd csjSplashAd, ViewGroup container, View splashView, boolean clickEyeEnabled) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = csjSplashAd;
            this.container = container;
            this.splashView = splashView;
            this.clickEyeEnabled = clickEyeEnabled;
        }

        @Override
        public void onSplashClickEyeClick() {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onSplashClickEyeClose() {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Closing the small window releases the shared manager.
            SplashAdManager clickEyeManager = SplashAdManager.getInstance();
            boolean readyToShow = clickEyeManager.readyToShow;
            clickEyeManager.release();
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            SplashAdManager clickEyeManager = SplashAdManager.getInstance();
            // The flag is set before the checks below, so it stays true even when attaching is
            // skipped, and the splash close handler then leaves the manager unreleased.
            clickEyeManager.readyToShow = true;
            Activity activity = activityRef.get();
            // Attaching needs a live activity, the ad and container captured in showAd, and
            // clickEyeEnabled; the ad passed in by this callback, not the stored one, goes into
            // SplashAdCallback.
            if (activity != null && splashAd != null && container != null && clickEyeEnabled) {
                clickEyeManager.attachClickEye(splashView, container, new SplashAdCallback(this, csjSplashAd));
            }
        }
    }

    // 输出点睛准备状态，调试模式下未准备好时弹出提示
    private void notifyClickEyeState() {
        // In icon mode nothing is logged until showAd has set clickEyeManager; non-icon mode logs
        // a single debug line instead.
        if (useIcon && clickEyeManager != null) {
            boolean readyToShow = clickEyeManager.readyToShow;
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + readyToShow;
            AppLog.logWarn(null, message);
            if (Bootstrap.isDebugMode()) {
                if (!readyToShow) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (!useIcon) {
            AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
