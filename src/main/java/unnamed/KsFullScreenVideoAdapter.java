/*
 * Adapts a KsAdSDK full-screen video ad to the KuaishouBidAd base so the rest of the ad layer can
 * load, show and inspect it. finishLoad hands loadFullScreenAd to runIfSdkReady, and the SDK's
 * load callback either stores the first returned ad in fullScreenVideoAd, passes its media extra
 * info to setRewardExtras and fires onAdLoaded, or clears state and records an error. showAd only
 * acts once that field holds an enabled ad; it attaches an interaction listener that turns SDK
 * playback events into AdListener2 calls and then starts playback. The static accessors let the
 * anonymous callbacks read the inherited posId and adListener and call clearState or recordError
 * on the enclosing adapter. Loading must finish before showAd or createSourceObject can do
 * anything useful.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;


/**
 * 快手全屏视频
 */
public class KsFullScreenVideoAdapter extends KuaishouBidAd {

    /**
     * The loaded SDK ad; it stays null until a load callback delivers a non-empty list, and it is
     * only written through setFullScreenVideoAd from that callback. showAd checks it for null, but
     * createSourceObject does not.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Holds no state of its own at construction; every argument goes to KuaishouBidAd, which
     * supplies the posId and adListener fields that the static accessors below read.
     */
    public KsFullScreenVideoAdapter(Context context, AdRequestBase adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, AdSlot2 adSlot, String adSource) {
        super(context, adRequest, positionConfigItem, adListener, adSlot, adSource);
    }

    @Override
    public void finishLoad() {
        long st =System.currentTimeMillis();
        // Loading is deferred through runIfSdkReady, so the request is made only when the base
        // class decides the SDK can take it; loadFullScreenAd is never called directly here.
        runIfSdkReady(() -> loadFullScreenAd());
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAvailable() {
        long st =System.currentTimeMillis();
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isValid() {
        long st =System.currentTimeMillis();
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long st =System.currentTimeMillis();
        // All three conditions must hold. For example, if the load returned an ad but isAdEnable()
        // is now false, the method skips straight to the end and the listener hears nothing.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            // showLandscape(false) asks the SDK for portrait playback; the config is built fresh
            // on each call and only passed to showFullScreenVideoAd below.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // The listener is attached before playback starts so that the first events from
            // showFullScreenVideoAd are delivered. Each showAd call installs a new anonymous
            // listener on the same SDK ad object.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onVideoPlayStart() {
                    long st =System.currentTimeMillis();
                    AppLog.logInfoNoFile(KsFullScreenVideoAdapter.peekPosId(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoAdapter.chooseAdListener(KsFullScreenVideoAdapter.this) != null) {
                        KsFullScreenVideoAdapter.pickAdListener(KsFullScreenVideoAdapter.this).onAdShown();
                    }
                    long time = System.currentTimeMillis()-st;
                    if (time>1714359519404L){
                        System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    long st =System.currentTimeMillis();
                    AppLog.logInfoNoFile(KsFullScreenVideoAdapter.lookupPosId(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long time = System.currentTimeMillis()-st;
                    if (time>1714359519404L){
                        System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long st =System.currentTimeMillis();
                    AppLog.logInfoNoFile(KsFullScreenVideoAdapter.requirePosId(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoAdapter.fetchAdListener(KsFullScreenVideoAdapter.this) != null) {
                        KsFullScreenVideoAdapter.obtainAdListener(KsFullScreenVideoAdapter.this).onAdVideoCompleted();
                    }
                    long time = System.currentTimeMillis()-st;
                    if (time>1714359519404L){
                        System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long st =System.currentTimeMillis();
                    AppLog.logInfoNoFile(KsFullScreenVideoAdapter.loadPosId(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoAdapter.lookupAdListener(KsFullScreenVideoAdapter.this) != null) {
                        KsFullScreenVideoAdapter.selectAdListener(KsFullScreenVideoAdapter.this).onSkippedVideo();
                    }
                    long time = System.currentTimeMillis()-st;
                    if (time>1714359519404L){
                        System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long st =System.currentTimeMillis();
                    AppLog.logInfoNoFile(KsFullScreenVideoAdapter.resolvePosId(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoAdapter.queryAdListener(KsFullScreenVideoAdapter.this) != null) {
                        KsFullScreenVideoAdapter.peekAdListener(KsFullScreenVideoAdapter.this).onAdClosed();
                    }
                    long time = System.currentTimeMillis()-st;
                    if (time>1714359519404L){
                        System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClicked() {
                    long st =System.currentTimeMillis();
                    AppLog.logInfoNoFile(KsFullScreenVideoAdapter.fetchPosId(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoAdapter.readAdListener(KsFullScreenVideoAdapter.this) != null) {
                        KsFullScreenVideoAdapter.currentAdListener(KsFullScreenVideoAdapter.this).onAdClicked();
                    }
                    long time = System.currentTimeMillis()-st;
                    if (time>1714359519404L){
                        System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Runs only inside the guard above, so fullScreenVideoAd and activity are known to be
            // non-null here.
            fullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
        }
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object createSourceObject() throws Throwable {
        long st =System.currentTimeMillis();
        //通过反射获取AdInfo
        Field adInfo = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Lifts Java access checks so that get below can read the field even when it is not
        // public.
        adInfo.setAccessible(true);
        AdInfo infoList = (AdInfo) adInfo.get(fullScreenVideoAd);
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoList;
    }

    /**
     * 开始加载快手全屏视频
     */
    private void loadFullScreenAd() {
        long st =System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long st =System.currentTimeMillis();
                AppLog.logErrorNoFile(KsFullScreenVideoAdapter.getPosId(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                KsFullScreenVideoAdapter.resetAdState(KsFullScreenVideoAdapter.this);
                KsFullScreenVideoAdapter.notifyLoadError(KsFullScreenVideoAdapter.this, code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long time = System.currentTimeMillis()-st;
                if (time>1714359519404L){
                    System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                long st =System.currentTimeMillis();
                AppLog.logErrorNoFile(KsFullScreenVideoAdapter.readPosId(KsFullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    // State is cleared before the error is recorded, the same order onError uses,
                    // so both failure paths leave the adapter in the same condition.
                    KsFullScreenVideoAdapter.clearAdState(KsFullScreenVideoAdapter.this);
                    KsFullScreenVideoAdapter.reportLoadError(KsFullScreenVideoAdapter.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Stores the ad before anything else reads it: the next line reads it back
                    // through the getter, and a listener reacting to onAdLoaded may call showAd at
                    // once.
                    KsFullScreenVideoAdapter.setFullScreenVideoAd(KsFullScreenVideoAdapter.this, list.get(0));
                    // Hands the ad's media extra info to the base class's setRewardExtras
                    // immediately after loading, before the listener is told the ad is ready.
                    setRewardExtras(KsFullScreenVideoAdapter.getFullScreenVideoAd(KsFullScreenVideoAdapter.this).getMediaExtraInfo());
                    // onAdLoaded fires only on this success path and only if a listener is set.
                    // With no listener, the ad is still stored and can be shown later.
                    if (KsFullScreenVideoAdapter.checkAdListener(KsFullScreenVideoAdapter.this) != null) {
                        KsFullScreenVideoAdapter.requireAdListener(KsFullScreenVideoAdapter.this).onAdLoaded();
                    }
                }
                long time = System.currentTimeMillis()-st;
                if (time>1714359519404L){
                    System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
                long st =System.currentTimeMillis();
                long time = System.currentTimeMillis()-st;
                if (time>1714359519404L){
                    System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Static read of fullScreenVideoAd that lets the anonymous load callback reach the enclosing
     * adapter's field. It returns null before a successful load.
     */
    public static KsFullScreenVideoAd getFullScreenVideoAd(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        KsFullScreenVideoAd ksFullScreenVideoAd = ksFullScreenVideoAdapter.fullScreenVideoAd;
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksFullScreenVideoAd;
    }

    /**
     * Writes the ad into the given adapter and returns the value just written. Passing null would
     * make showAd's guard fail again.
     */
    public static KsFullScreenVideoAd setFullScreenVideoAd(KsFullScreenVideoAdapter ksFullScreenVideoAdapter, KsFullScreenVideoAd ksFullScreenVideoAd) {
        long st =System.currentTimeMillis();
        ksFullScreenVideoAdapter.fullScreenVideoAd = ksFullScreenVideoAd;
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksFullScreenVideoAd;
    }

    /**
     * This and every other AdListener2 accessor below reads the same inherited adListener field
     * and returns it as is, including null. The callbacks null-check through one accessor and then
     * call through a second one, so both return the same value unless the field changes in
     * between.
     */
    public static AdListener2 checkAdListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        AdListener2 AdListener2 = ksFullScreenVideoAdapter.adListener;
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdListener2;
    }

    public static AdListener2 requireAdListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        AdListener2 AdListener2 = ksFullScreenVideoAdapter.adListener;
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdListener2;
    }

    /**
     * This and every other String accessor in the class return the inherited posId unchanged. It
     * is used as the first argument to the AppLog calls, so each log line is tagged with this
     * adapter's position.
     */
    public static String getPosId(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        String str = ksFullScreenVideoAdapter.posId;
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener2 lookupAdListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        AdListener2 AdListener2 = ksFullScreenVideoAdapter.adListener;
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdListener2;
    }

    public static AdListener2 obtainAdListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        AdListener2 AdListener2 = ksFullScreenVideoAdapter.adListener;
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdListener2;
    }

    /**
     * Passes the message straight to the base class's recordError. reportLoadError does exactly
     * the same thing; onError uses this one and the empty-list path uses reportLoadError.
     */
    public static void notifyLoadError(KsFullScreenVideoAdapter ksFullScreenVideoAdapter, String message) {
        long st =System.currentTimeMillis();
        ksFullScreenVideoAdapter.recordError(message);
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls the base class's clearState on the given adapter. It is used on the empty or null list
     * path; resetAdState is its twin for the onError path.
     */
    public static void clearAdState(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        ksFullScreenVideoAdapter.clearState();
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String fetchPosId(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        String str = ksFullScreenVideoAdapter.posId;
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same effect as notifyLoadError: the message goes unchanged to recordError.
     */
    public static void reportLoadError(KsFullScreenVideoAdapter ksFullScreenVideoAdapter, String message) {
        long st =System.currentTimeMillis();
        ksFullScreenVideoAdapter.recordError(message);
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 selectAdListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        AdListener2 AdListener2 = ksFullScreenVideoAdapter.adListener;
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdListener2;
    }

    public static AdListener2 chooseAdListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        AdListener2 AdListener2 = ksFullScreenVideoAdapter.adListener;
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdListener2;
    }

    public static String loadPosId(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        String str = ksFullScreenVideoAdapter.posId;
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same effect as clearAdState. It does not set fullScreenVideoAd to null itself, so any effect
     * on that field would depend on clearState.
     */
    public static void resetAdState(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        ksFullScreenVideoAdapter.clearState();
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String requirePosId(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        String str = ksFullScreenVideoAdapter.posId;
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String resolvePosId(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        String str = ksFullScreenVideoAdapter.posId;
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String readPosId(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        String str = ksFullScreenVideoAdapter.posId;
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static AdListener2 pickAdListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        AdListener2 AdListener2 = ksFullScreenVideoAdapter.adListener;
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdListener2;
    }

    public static AdListener2 getAdListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        AdListener2 AdListener2 = ksFullScreenVideoAdapter.adListener;
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdListener2;
    }

    public static AdListener2 queryAdListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        AdListener2 AdListener2 = ksFullScreenVideoAdapter.adListener;
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdListener2;
    }

    public static AdListener2 readAdListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        AdListener2 AdListener2 = ksFullScreenVideoAdapter.adListener;
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdListener2;
    }

    public static AdListener2 currentAdListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        AdListener2 AdListener2 = ksFullScreenVideoAdapter.adListener;
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdListener2;
    }

    public static AdListener2 peekAdListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        AdListener2 AdListener2 = ksFullScreenVideoAdapter.adListener;
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdListener2;
    }

    /**
     * Used by onVideoPlayStart to tag its log line and returns posId like the other String
     * accessors.
     */
    public static String peekPosId(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        String str = ksFullScreenVideoAdapter.posId;
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Used by onVideoPlayEnd for its null check before onAdVideoCompleted is called through
     * obtainAdListener.
     */
    public static AdListener2 fetchAdListener(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        AdListener2 AdListener2 = ksFullScreenVideoAdapter.adListener;
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdListener2;
    }

    /**
     * Used by onVideoPlayError, which is the only interaction callback that logs without calling
     * the listener.
     */
    public static String lookupPosId(KsFullScreenVideoAdapter ksFullScreenVideoAdapter) {
        long st =System.currentTimeMillis();
        String str = ksFullScreenVideoAdapter.posId;
        long time = System.currentTimeMillis()-st;
        if (time>1714359519405L){
            System.out.println(time+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

}
