/*
 * Runs one ad from the ad SDK in its popup interstitial express format, for a position whose size
 * comes from its config style. finishLoad builds the request slot, loads a single ad, keeps it in
 * expressAd, attaches the download and interaction listeners and starts rendering. Success is
 * reported to the owning AdListener2 only from the render-success callback; load errors, empty
 * results and render failures all go to onLoadFailed. showAd then opens the rendered ad over an
 * Activity, and destroy releases it. getBiddingPosId and getExtraInfo serve the bidding side and
 * read data from the same slot and loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * Loader for a popup express interstitial, built on the CSJ bidding loader base. The anonymous SDK
 * listeners reach the inherited logTag, adListener, onLoadFailed and reportError through the
 * static accessors below. expressAd and interactionListener are filled only by a successful load
 * callback, so showAd and getExtraInfo depend on finishLoad having delivered an ad first.
 */
@Deprecated
public class ExpressInteractionAd extends CsjBiddingLoader {

    /**
     * Holds the first ad from the last successful load, and stays null before that and after
     * destroy; showAd checks for null, while getExtraInfo does not.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Style code copied once from the position config at construction; buildAdSlot7 maps it to the
     * requested express view height.
     */
    public int adStyle;
    /**
     * Created in the load callback and kept so that showAd can attach the same callbacks again
     * just before display; it is null until a load succeeds.
     */
    public TTNativeExpressAd.AdInteractionListener interactionListener;

    public ExpressInteractionAd(Context context, AdRequestBase mAdLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 mAdListener, AdSlot2 slot, String mPositionId) {
        super(context, mAdLoader, positionConfigItem, mAdListener, slot, mPositionId);
        // Only read at construction, so a later change to the config item does not change the size
        // that buildAdSlot7 requests.
        this.adStyle = positionConfigItem.getAdStyle();
    }

    // Static accessors used by the SDK listeners below

    public static String getAdKey(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Each of these static accessors returns one of two inherited values, logTag or adListener, or
     * forwards to onLoadFailed or reportError. The listener code often null-checks through one
     * accessor and then calls through another, for example getAdCallback and then
     * getCloseCallback. That is consistent only because every listener accessor returns the same
     * adListener field.
     */
    public static AdListener2 getAdCallback(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static void callLoadFailedOnEmpty(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        ad.onLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getSlotKey(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getLoadCallback(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static void callReportError(ExpressInteractionAd ad, String message) {
        long startTime = System.currentTimeMillis();
        ad.reportError(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getClickCallback(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getPlacementId(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getAdUnitKey(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getCloseCallback(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getShowCallback(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static void callLoadFailedOnError(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        ad.onLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getDownloadCallback(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getRenderCallback(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static void callLoadFailedOnRenderFail(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        ad.onLoadFailed();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getInteractionCallback(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 listener = ad.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getMediaId(ExpressInteractionAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Asks the SDK ad manager for a bidding token built from the same slot that finishLoad would
     * use. A bid answer stored in bidAdm is therefore matched with the same code id and size
     * settings.
     */
    @Override
    public String getBiddingPosId() {
        long startTime = System.currentTimeMillis();
        final TTAdManager manager = TTAdSdk.getAdManager();
        // The true flag and the value 2 are passed through to the SDK unchanged; the token is
        // returned as is and may be whatever the SDK gives back.
        final String token = manager.getBiddingToken(buildAdSlot7(), true, 2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * Starts the asynchronous load. Nothing is reported on return; the result arrives later
     * through one of the listener callbacks.
     */
    @Override
    public void finishLoad() {
        long startTime = System.currentTimeMillis();
        // Built fresh on each call, so a bidAdm set after the previous load is included in this
        // request.
        AdSlot slot = buildAdSlot7();

        createAdNative2().loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // Logs the code and message under the placement tag, then reports the same pair
                // through reportError before marking the load as failed. The report therefore
                // comes before any failure handling in onLoadFailed.
                AppLog.logErrorNoFile(ExpressInteractionAd.getPlacementId(ExpressInteractionAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                callReportError(ExpressInteractionAd.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                callLoadFailedOnError(ExpressInteractionAd.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518725L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null list and an empty list are both treated as a failed load, so the code
                // below can safely take index 0.
                if (ads == null || ads.size() == 0) {
                    callLoadFailedOnEmpty(ExpressInteractionAd.this);
                    long elapsed = System.currentTimeMillis() - startTime;

                    if (elapsed > 1714359518725L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The slot asks for one ad, so only the first entry is used and any extra entries
                // are ignored.
                expressAd = ads.get(0);
                // Passes the ad's media extra info to the inherited tracking handler before any
                // listener is attached, so the tracking data is ready before show or click events
                // can fire.
                handleTrackingParams(expressAd.getMediaExtraInfo());
                // Each load and each show installs a new AdDownloadListener instance, and that
                // instance replaces the one set before it.
                expressAd.setDownloadListener(new AdDownloadListener());
                // Maps the SDK interaction events onto the owning AdListener2. Each forwarding
                // call is guarded by a null check on adListener, so the ad still renders and shows
                // when no listener was given.
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {

                    // 广告关闭
                    @Override
                    public void onAdDismiss() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfoNoFile(ExpressInteractionAd.getAdUnitKey(ExpressInteractionAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Checks adListener through getAdCallback and then calls it through
                        // getCloseCallback; both return the same field.
                        if (getAdCallback(ExpressInteractionAd.this) != null) {
                            getCloseCallback(ExpressInteractionAd.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;

                        if (elapsed > 1714359518731L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 广告展示
                     */
                    @Override
                    public void onAdShow(View view, int type) {
                        long startTime = System.currentTimeMillis();

                        AppLog.logInfoNoFile(ExpressInteractionAd.getMediaId(ExpressInteractionAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // Both accessors return adListener, so the guard covers the onAdShown
                        // call.
                        if (getShowCallback(ExpressInteractionAd.this) != null) {
                            getInteractionCallback(ExpressInteractionAd.this).onAdShown();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;

                        if (elapsed > 1714359518731L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfoNoFile(ExpressInteractionAd.getAdKey(ExpressInteractionAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The guard goes through getDownloadCallback and the click goes through
                        // getClickCallback; both read adListener.
                        if (getDownloadCallback(ExpressInteractionAd.this) != null) {
                            getClickCallback(ExpressInteractionAd.this).onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;

                        if (elapsed > 1714359518731L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }


                    /**
                     * 渲染失败
                     */
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long startTime = System.currentTimeMillis();
                        AppLog.logErrorNoFile(ExpressInteractionAd.getSlotKey(ExpressInteractionAd.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                        // A render failure after a successful network load still counts as a
                        // failed load, because success is reported only from onRenderSuccess.
                        callLoadFailedOnRenderFail(ExpressInteractionAd.this);

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1714359518731L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 渲染成功
                     */
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        // 渲染成功，通知加载完成
                        if (getLoadCallback(ExpressInteractionAd.this) != null) {
                            // Success is reported here and not when the ad list arrives. A caller
                            // receives onAdLoaded only once the express view has rendered, so
                            // showAd is expected only after that.
                            getRenderCallback(ExpressInteractionAd.this).onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1714359518731L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }


                };

                // The listener must be attached before render is called, or the render success or
                // failure callback could be missed.
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render(); // 调用render接口进行渲染

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518725L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 构建广告配置
     *
     * @return AdSlot
     */
    public final AdSlot buildAdSlot7() {
        long startTime = System.currentTimeMillis();
        // The width is fixed at 350 and the height depends on adStyle: style 52 gives 350x350, 53
        // gives 350x525, 54 gives 350x232, and any other style passes a height of 0. Only one ad
        // is requested, which is what the load callback relies on when it takes index 0.
        final AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, adStyle == 52 ? 350 : (adStyle == 53 ? 525 : (adStyle == 54 ? 232 : 0)))
                .setImageAcceptedSize(640, 320);
        // The bid answer is attached only when bidAdm is non-empty; TextUtils.isEmpty treats null
        // and "" the same, so a plain waterfall request carries no bid.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // The inherited parameters are applied after the fixed settings, so any builder values set
        // there override the ones above.
        applyRitParams(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * 展示插屏广告
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Showing without a loaded ad, after destroy or with no Activity does nothing, and no
        // callback is reported.
        if (expressAd != null && activity != null) {

            // Sets the download listener and the kept interaction listener again just before
            // display, so they are in place on the ad at the moment it opens.
            expressAd.setDownloadListener(new AdDownloadListener());
            expressAd.setExpressInteractionListener(interactionListener);

            //非全屏广告弹窗展示方式
            expressAd.showInteractionExpressAd(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The base cleanup runs first, then the SDK ad is released once and the field is cleared.
        // A second destroy call, or a later showAd call, then finds null and does nothing.
        super.destroy();
        if (null != expressAd) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a JSON object that the SDK keeps inside the loaded ad. The value is fetched by
     * reflection: a declared field on the ad's runtime class, then a no-argument declared method
     * on that field's value. expressAd must be non-null, or getClass throws a
     * NullPointerException.
     */
    @Override
    public Object getExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();

        JSONObject object;
        // getDeclaredField searches only the exact runtime class and not its superclasses, so a
        // different ad implementation class makes this throw NoSuchFieldException. That exception,
        // like the others here, goes to the caller through the throws Throwable clause.
        Field infoField = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        infoField.setAccessible(true);
        // setAccessible above allows a private field to be read. If the field holds null, the
        // getClass call below throws.
        Object videoObject = infoField.get(expressAd);

        // Like the field lookup, getDeclaredMethod looks only at the value's own class and matches
        // a method that takes no parameters.
        Method videoGet = videoObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast assumes the method returns a JSONObject; any other type throws
        // ClassCastException, and a null result is returned to the caller as null.
        object = (JSONObject) videoGet.invoke(videoObject);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518757L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }
}
