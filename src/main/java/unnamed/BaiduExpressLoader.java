/*
 * Loads one template-rendered feed ad through BaiduNativeManager, renders it, and places its view
 * in the container held by ActivityProvider. finishLoad sends the request. onNativeLoad keeps the
 * first response in expressResponse, applies its ECPM, attaches an interaction listener and calls
 * render(). A successful render is reported as onAdLoaded, and an exposure is reported as
 * onAdShown plus biddingSuccess. onLose reports biddingFail instead. Every failure callback stores
 * a message and then resets. The anonymous callbacks reach inherited fields and methods through
 * the static accessors, several of which read the same field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流渲染加载器
 */
public class BaiduExpressLoader extends AdLoaderBase {

    /**
     * showAd gives a response whose getStyleType() equals this value three quarters of the screen
     * width; any other style fills the parent's width.
     */
    private static final int FEED_STYLE_TYPE = 41;
    /**
     * Built once per loader from the inherited slotId and reused by every finishLoad call.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad stores the first element of a non-empty result; showAd and onLose
     * check it before use.
     */
    private ExpressResponse expressResponse;

    public BaiduExpressLoader(
            Context context,
            AdRequestBase adRequest,
            PositionConfigBean.PositionConfigItem configItem,
            AdListener2 adListener2,
            AdSlot2 adSlot2, String posId
    ) {
        super(context, adRequest, configItem, adListener2, adSlot2, posId);
        // slotId is inherited, so the manager gets whatever value the base constructor has left in
        // it by this point.
        this.nativeManager = new BaiduNativeManager(context, slotId);
    }

    /**
     * 调用当前对象的 {@link AdLoaderBase#reset()} 方法
     */
    public static void restartLoad(BaiduExpressLoader baiduExpressLoader) {
        // onNoAd calls this right after setLoadError, so on that path the message is stored before
        // the reset.
        baiduExpressLoader.reset();
    }

    /**
     * 通过 {@link AdLoaderBase#listener} 获取当前广告的回调监听
     */
    public static AdListener2 getAdListener(BaiduExpressLoader baiduExpressLoader) {
        // onAdExposed tests this accessor for null but calls through getListenerRender; both read
        // the same listener field, so the test covers the call.
        return baiduExpressLoader.listener;
    }

    /**
     * 以参数 {@code msg} 调用当前对象的 {@link AdLoaderBase#setMessage(String)} 方法
     */
    public static void setLoadError(BaiduExpressLoader baiduExpressLoader, String msg) {
        baiduExpressLoader.setMessage(msg);
    }

    /**
     * 以参数 {@code ecpmMoney} 调用当前对象的 {@link AdLoaderBase#applyEcpm(Double)} 方法
     */
    public static void setEcpm(BaiduExpressLoader baiduExpressLoader, Double ecpmMoney) {
        baiduExpressLoader.applyEcpm(ecpmMoney);
    }

    /**
     * 返回当前对象持有的父类字段 {@link AdLoaderBase#posId} 的值
     */
    public static String getPosIdLoad(BaiduExpressLoader baiduExpressLoader) {
        return baiduExpressLoader.posId;
    }

    /**
     * 返回当前对象持有的父类字段 {@link AdLoaderBase#posId} 的值
     */
    public static String getPosIdClick(BaiduExpressLoader baiduExpressLoader) {
        return baiduExpressLoader.posId;
    }

    /**
     * 通过 {@link AdLoaderBase#listener} 获取当前对象的广告回调监听
     */
    public static AdListener2 getListenerRender(BaiduExpressLoader baiduExpressLoader) {
        return baiduExpressLoader.listener;
    }

    /**
     * 返回当前对象持有的父类字段 {@link AdLoaderBase#posId} 的值
     */
    public static String getPosIdVideo(BaiduExpressLoader baiduExpressLoader) {
        return baiduExpressLoader.posId;
    }

    /**
     * 返回当前对象持有的父类字段 {@link AdLoaderBase#posId} 的值
     */
    public static String getPosIdVideoFail(BaiduExpressLoader baiduExpressLoader) {
        return baiduExpressLoader.posId;
    }

    /**
     * 返回当前对象持有的父类字段 {@link AdLoaderBase#posId} 的值
     */
    public static String getPosIdNoAd(BaiduExpressLoader baiduExpressLoader) {
        return baiduExpressLoader.posId;
    }

    /**
     * 调用当前对象的 {@link AdLoaderBase#reset()} 方法
     */
    public static void resetAfterNoAd(BaiduExpressLoader baiduExpressLoader) {
        baiduExpressLoader.reset();
    }

    /**
     * 以参数 {@code msg} 调用当前对象的 {@link AdLoaderBase#setMessage(String)} 方法
     */
    public static void setNoAdMessage(BaiduExpressLoader baiduExpressLoader, String msg) {
        baiduExpressLoader.setMessage(msg);
    }

    /**
     * 通过 {@link AdLoaderBase#listener} 获取当前广告的回调监听
     */
    public static AdListener2 getListenerClick(BaiduExpressLoader baiduExpressLoader) {
        return baiduExpressLoader.listener;
    }

    /**
     * 返回当前对象持有的父类字段 {@link AdLoaderBase#posId} 的值
     */
    public static String getPosIdNative(BaiduExpressLoader baiduExpressLoader) {
        return baiduExpressLoader.posId;
    }

    /**
     * 返回当前对象持有的父类字段 {@link AdLoaderBase#posId} 的值
     */
    public static String getPosIdRenderFail(BaiduExpressLoader baiduExpressLoader) {
        return baiduExpressLoader.posId;
    }

    /**
     * 调用当前对象的 {@link AdLoaderBase#reset()} 方法
     */
    public static void resetAfterLoadFail(BaiduExpressLoader baiduExpressLoader) {
        baiduExpressLoader.reset();
    }

    /**
     * 通过 {@link AdLoaderBase#listener} 获取当前广告的回调监听
     */
    public static AdListener2 getListenerRenderOk(BaiduExpressLoader baiduExpressLoader) {
        return baiduExpressLoader.listener;
    }

    /**
     * 返回当前对象持有的父类字段 {@link AdLoaderBase#posId} 的值
     */
    public static String getPosIdUnionClick(BaiduExpressLoader baiduExpressLoader) {
        return baiduExpressLoader.posId;
    }

    /**
     * 以参数 {@code msg} 调用当前对象的 {@link AdLoaderBase#setMessage(String)} 方法
     */
    public static void setLoadFailMessage(BaiduExpressLoader baiduExpressLoader, String msg) {
        baiduExpressLoader.setMessage(msg);
    }

    /**
     * 通过 {@link AdLoaderBase#listener} 获取当前对象的广告回调监听
     */
    public static AdListener2 getListenerRenderSuccess(BaiduExpressLoader baiduExpressLoader) {
        return baiduExpressLoader.listener;
    }

    /**
     * 给当前对象的 {@link #expressResponse} 赋值为参数 {@code expressResponse} 的值
     */
    public static ExpressResponse setExpressResponse(
            BaiduExpressLoader baiduExpressLoader, ExpressResponse expressResponse
    ) {
        // An assignment expression yields the assigned value, so the caller gets back the response
        // it passed in; onNativeLoad ignores that result.
        return baiduExpressLoader.expressResponse = expressResponse;
    }

    /**
     * 返回当前对象持有的父类字段 {@link AdLoaderBase#slotId} 的值
     */
    public static String getSlotId(BaiduExpressLoader baiduExpressLoader) {
        return baiduExpressLoader.slotId;
    }

    /**
     * 返回当前对象持有的 {@link #expressResponse} 字段的值
     */
    public static ExpressResponse getExpressResponse(BaiduExpressLoader baiduExpressLoader) {
        return baiduExpressLoader.expressResponse;
    }

    /**
     * 返回当前对象持有的父类字段 {@link AdLoaderBase#posId} 的值
     */
    public static String getPosIdRenderSuccess(BaiduExpressLoader baiduExpressLoader) {
        return baiduExpressLoader.posId;
    }

    /**
     * 返回当前对象持有的父类字段 {@link AdLoaderBase#posId} 的值
     */
    public static String getPosIdNativeFail(BaiduExpressLoader baiduExpressLoader) {
        return baiduExpressLoader.posId;
    }

    /**
     * 以参数 {@code msg} 调用当前对象的 {@link AdLoaderBase#setMessage(String)} 方法
     */
    public static void setRenderFailMessage(BaiduExpressLoader baiduExpressLoader, String msg) {
        baiduExpressLoader.setMessage(msg);
    }

    /**
     * 返回当前对象持有的父类字段 {@link AdLoaderBase#posId} 的值
     */
    public static String getPosIdExposed(BaiduExpressLoader baiduExpressLoader) {
        return baiduExpressLoader.posId;
    }

    /**
     * 返回当前对象持有的父类字段 {@link AdLoaderBase#posId} 的值
     */
    public static String getPosIdExposedAlt(BaiduExpressLoader baiduExpressLoader) {
        return baiduExpressLoader.posId;
    }

    /**
     * 通过 {@link AdLoaderBase#listener} 获取当前对象的广告回调监听
     */
    public static AdListener2 getListenerCheck(BaiduExpressLoader baiduExpressLoader) {
        return baiduExpressLoader.listener;
    }

    /**
     * 调用当前对象的 {@link AdLoaderBase#reset()} 方法
     */
    public static void resetAfterRenderFail(BaiduExpressLoader baiduExpressLoader) {
        baiduExpressLoader.reset();
    }

    @Override
    public AdSourceType getSourceType() {
        // Reported as a feed source whatever style type the loaded response has.
        return AdSourceType.FEED;
    }

    @Override
    public void onLose(AdLoader adLoader) {
        // The base handling runs even when no response was loaded; only the SDK report below
        // depends on expressResponse.
        super.onLose(adLoader);
        if (expressResponse != null) {
            // Fetched once so that the log line and biddingFail receive the same status name.
            String statusName = getStatusName();
            // Built from the loader passed in; the same map is both logged and handed to
            // biddingFail.
            HashMap codeMap = toSourceCodeMap(adLoader);
            AppLog.logDebug(
                    posId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlot().getFormat()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + statusName
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeMap.toString()
            );
            expressResponse.biddingFail(statusName, codeMap);
        }
    }

    @Override
    public boolean isEnabled() {
        // Only delegates, so the result is exactly the base class's.
        return super.isEnabled();
    }

    @Override
    public Object createSourceObject() throws Throwable {
        // Reads a field of the SDK response by reflection, using a name decoded at run time; a
        // lookup failure escapes through the declared Throwable.
        return ReflectUtils.reflect(expressResponse)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void showAd(Activity activity) {
        // Both guards call notifyError with -100 and return before any view is touched; this first
        // one also rejects a response whose isAdAvailable() is false.
        if (expressResponse == null || !expressResponse.isAdAvailable()) {
            notifyError(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        View expressAdView = expressResponse.getExpressAdView();
        // The container is looked up again when the view is added, so the non-null result here
        // must still hold on the addView call.
        if (ActivityProvider.getContainer() == null || expressAdView == null) {
            notifyError(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ViewGroup.LayoutParams params;
        if (expressResponse.getStyleType() == FEED_STYLE_TYPE) {
            // Multiplying before dividing keeps integer precision: a 1080 px screen gives 3240 / 4
            // = 810 px, and 1081 px gives 3243 / 4 = 810 px after truncation. The height wraps the
            // content in both branches.
            params = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The activity is bound to the response before its view is attached to the container.
        expressResponse.bindInteractionActivity(activity);
        ActivityProvider.getContainer().addView(expressAdView, params);
    }

    @Override
    public void finishLoad() {
        // A fresh RequestParameters is built for each load.
        RequestParameters requestParameters = buildRequestParameters().build();
        // The app sid is taken from the Bootstrap config's getAdTimestamp() and set again before
        // every request.
        nativeManager.setAppSid(Bootstrap.getConfig().getAdTimestamp());
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeFail(int code, String message) {
                // The code comes first, then a decoded separator, then the SDK's message; the same
                // string is logged and stored.
                String msg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logErrorNoFile(getPosIdNativeFail(BaiduExpressLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // The message is stored before the reset, the same order used by the no-ad and
                // render-failure paths.
                setNoAdMessage(BaiduExpressLoader.this, msg);
                resetAfterNoAd(BaiduExpressLoader.this);
            }

            @Override
            public void onLpClosed() {
                // Closing the landing page is only logged; the listener is not told.
                AppLog.logInfoNoFile(getPosIdLoad(BaiduExpressLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                // Video download results are only logged, whether the download succeeded or
                // failed.
                AppLog.logInfoNoFile(getPosIdVideo(BaiduExpressLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                AppLog.logInfoNoFile(getPosIdVideoFail(BaiduExpressLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAd(int code, String message) {
                // This has the same shape as onNativeFail. setLoadError and restartLoad lead to
                // the same setMessage and reset calls.
                String msg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logErrorNoFile(getPosIdNoAd(BaiduExpressLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                setLoadError(BaiduExpressLoader.this, msg);
                restartLoad(BaiduExpressLoader.this);
            }

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                AppLog.logInfoNoFile(getPosIdNative(BaiduExpressLoader.this),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure. No response is stored, so
                // expressResponse keeps any earlier value.
                if (list == null || list.size() == 0) {
                    setLoadFailMessage(BaiduExpressLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    resetAfterLoadFail(BaiduExpressLoader.this);
                    return;
                }
                // Only the first response is kept; any further elements are dropped.
                setExpressResponse(BaiduExpressLoader.this, list.get(0));
                // The ECPM is applied only when isLoaded() returns true. parseRatio turns the
                // SDK's level string into the double passed to applyEcpm.
                if (BaiduExpressLoader.this.isLoaded()) {
                    double ecpmMoney = BaiduExpressLoader.this.parseRatio(
                            getExpressResponse(BaiduExpressLoader.this).getECPMLevel());
                    setEcpm(BaiduExpressLoader.this, ecpmMoney);
                }
                // The listener is attached before render() is called below, so the render
                // callbacks have somewhere to arrive.
                getExpressResponse(BaiduExpressLoader.this).setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        // Clicks are logged at error level and then forwarded as onAdClicked when
                        // a listener is set.
                        AppLog.logErrorNoFile(getPosIdClick(BaiduExpressLoader.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (getListenerCheck(BaiduExpressLoader.this) != null) {
                            getListenerClick(BaiduExpressLoader.this).onAdClicked();
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        // Union clicks are only logged and are not forwarded to the listener.
                        AppLog.logErrorNoFile(getPosIdUnionClick(BaiduExpressLoader.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        AppLog.logErrorNoFile(getPosIdRenderSuccess(BaiduExpressLoader.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + width
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                        // The load is reported to the listener only here, after rendering
                        // succeeds, and not when onNativeLoad receives the list.
                        if (getListenerRenderSuccess(BaiduExpressLoader.this) != null) {
                            getListenerRenderOk(BaiduExpressLoader.this).onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String message, int code) {
                        String msg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                        AppLog.logErrorNoFile(getPosIdRenderFail(BaiduExpressLoader.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // A render failure stores its message and resets, without calling the
                        // listener.
                        setRenderFailMessage(BaiduExpressLoader.this, msg);
                        resetAfterRenderFail(BaiduExpressLoader.this);
                    }

                    @Override
                    public void onAdExposed() {
                        AppLog.logErrorNoFile(getPosIdExposed(BaiduExpressLoader.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // As in onAdClick, a missing listener skips the notification but the
                        // bidding report below still runs.
                        if (getAdListener(BaiduExpressLoader.this) != null) {
                            getListenerRender(BaiduExpressLoader.this).onAdShown();
                        }
                        // The ECPM level is read twice, once for the log and once for
                        // biddingSuccess.
                        if (getExpressResponse(BaiduExpressLoader.this) != null) {
                            String ecpmLevel = getExpressResponse(BaiduExpressLoader.this).getECPMLevel();
                            AppLog.logDebug(
                                    getPosIdExposedAlt(BaiduExpressLoader.this),
                                    StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + BaiduExpressLoader.this.getSlot().getFormat()
                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + getSlotId(BaiduExpressLoader.this)
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevel
                            );
                            // The winning bid is reported to the SDK using the response's own ECPM
                            // level string.
                            getExpressResponse(BaiduExpressLoader.this)
                                    .biddingSuccess(getExpressResponse(BaiduExpressLoader.this).getECPMLevel());
                        }
                    }
                });
                // Starts rendering; the outcome arrives in onAdRenderSuccess or onAdRenderFail
                // above.
                getExpressResponse(BaiduExpressLoader.this).render();
            }
        });
    }

}
