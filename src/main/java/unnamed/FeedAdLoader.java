/*
 * Loads one feed ad through the KsAdSDK load manager and puts its view into the slot's container
 * when shown. finishLoad builds the scene from the base class, asks for one ad and passes the
 * container width if it is known, then defers the request until the SDK is ready. On success the
 * first ad is kept, its media extras are passed on, video sound is turned off, and an interaction
 * listener is built that logs clicks, shows and dislikes and forwards them to the shared callback.
 * On an empty result or an error the load is marked failed and the failure is reported. The static
 * helpers read or write one loader's tag, callback, ad and listener for the anonymous listeners.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class FeedAdLoader extends KuaishouBidAd {
    
    /**
     * Set only by a successful load and null until then, so showAd does nothing and
     * createSourceObject throws before that.
     */
    private KsFeedAd feedAd;

    /**
     * Built on load and kept so that showAd can set it on the ad again before attaching the view.
     */
    private KsFeedAd.AdInteractionListener  interactionListener;
    public FeedAdLoader(Context context, AdRequestBase adRequestBase, PositionConfigBean.PositionConfigItem item, AdListener2 callback, AdSlot2 adSlot2, String tag) {
        super(context, adRequestBase, item, callback, adSlot2, tag);
    }
    @Override
    public void finishLoad() {
        KsScene.Builder scene = buildScene();
        // Only one ad is requested, and the load callback reads just the first list element.
        scene.adNum(1);
        if (adSlot!= null && adSlot.getContainer()!=null){
            int width = adSlot.getContainer().getWidth();
            // A container that has not been laid out yet reports width 0; in that case no width is
            // set and the scene keeps whatever buildScene gave it.
            if (width != 0){    
                scene.width(width);
            }
        }

        // The scene is built now, but the request is sent only when runIfSdkReady runs this
        // lambda.
        runIfSdkReady(() -> loadFeedAd(scene));
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void showAd(Activity a) {
        // only attach a feed view that has no parent yet
        if (feedAd!= null && a!= null && feedAd.getFeedView(a).getParent() == null) {
            // Without a slot container there is nowhere to attach the view, so nothing is shown.
            if (adSlot != null && adSlot.getContainer() != null){             
                // The stored listener is set again before attaching, so show, click and dislike
                // events go to this loader's callback.
                feedAd.setAdInteractionListener(interactionListener);
                adSlot.getContainer().addView(feedAd.getFeedView(a));
            }
        }
    }

    @Override
    public Object createSourceObject() throws Throwable {
        // the SDK keeps the ad info in a private field, read it by reflection
        Field field = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        field.setAccessible(true);
        return (AdInfo) field.get(feedAd);
    }
    

    private void loadFeedAd(KsScene.Builder scene) {
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene.build(),new KsLoadManager.FeedAdListener(){
            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                AppLog.logErrorNoFile(getLoadLogTag(FeedAdLoader.this), StringDecoder.decode(new byte[]{},new byte[]{}));
                // A null list, an empty list or a null first element counts as an empty result,
                // not an error.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    feedAd = list.get(0);
                    setRewardExtras(feedAd.getMediaExtraInfo());
                    feedAd.setVideoSoundEnable(false);
                    interactionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            AppLog.logInfoNoFile(getClickLogTag(FeedAdLoader.this), StringDecoder.decode(new byte[]{},new byte[]{}));
                            // getClickCallback returns this same callback field, so when it is
                            // null the click is only logged.
                            if (callback != null) {
                                getClickCallback(FeedAdLoader.this).onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            AppLog.logInfoNoFile(getShowLogTag(FeedAdLoader.this), StringDecoder.decode(new byte[]{},new byte[]{}));
                            if (callback != null){
                                getShowCallback(FeedAdLoader.this).onAdShown();
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            AppLog.logInfoNoFile(getDislikeLogTag(FeedAdLoader.this), StringDecoder.decode(new byte[]{},new byte[]{}));
                            if (callback != null){
                                getCloseCallback(FeedAdLoader.this).onAdClosed();
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                        }
                    };
                    feedAd.setAdInteractionListener(interactionListener);
                    if (callback != null){
                        getLoadedCallback(FeedAdLoader.this).onAdLoaded();
                    }
                } else {
                    // The load is marked failed before the failure is reported, in the same order
                    // that onError uses.
                    releaseAfterEmpty(FeedAdLoader.this);
                    reportEmptyResult(FeedAdLoader.this,StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onError(int i, String s) {
                AppLog.logErrorNoFile(getErrorLogTag(FeedAdLoader.this), StringDecoder.decode(new byte[]{},new byte[]{})+i+StringDecoder.decode(new byte[]{},new byte[]{})+s);
                releaseAfterError(FeedAdLoader.this);
                // The reported message joins the SDK error code and the error text.
                reportLoadError(FeedAdLoader.this,i+StringDecoder.decode(new byte[]{},new byte[]{})+s);
            }
            
        });
    }

    /**
     * These static accessors return the given loader's tag or callback; the get and peek forms
     * read the same field.
     */
    public static String getShowLogTag(FeedAdLoader ad) {
        return ad.tag;
    }

    public static AdListener2 peekClickCallback(FeedAdLoader ad) {
        return ad.callback;
    }

    public static String getDislikeLogTag(FeedAdLoader ad) {
        return ad.tag;
    }

    public static KsFeedAd getFeedAd(FeedAdLoader ad) {
        return ad.feedAd;
    }

    public static KsFeedAd.AdInteractionListener getInteractionListener(FeedAdLoader ad) {
        return ad.interactionListener;
    }

    public static AdListener2 peekLoadedCallback(FeedAdLoader ad) {
        return ad.callback;
    }

    /**
     * Both release helpers call markLoadFailed; they differ only in which listener path calls
     * them.
     */
    public static void releaseAfterEmpty(FeedAdLoader ad) {
        ad.markLoadFailed();
    }

    public static AdListener2 peekCloseCallback(FeedAdLoader ad) {
        return ad.callback;
    }

    public static AdListener2 getCloseCallback(FeedAdLoader ad) {
        return ad.callback;
    }

    public static AdListener2 getShowCallback(FeedAdLoader ad) {
        return ad.callback;
    }

    public static AdListener2 getClickCallback(FeedAdLoader ad) {
        return ad.callback;
    }

    public static AdListener2 peekShowCallback(FeedAdLoader ad) {
        return ad.callback;
    }

    public static void reportLoadError(FeedAdLoader ad, String message) {
        ad.onLoadFailed(message);
    }

    public static String getClickLogTag(FeedAdLoader ad) {
        return ad.tag;
    }

    public static String getErrorLogTag(FeedAdLoader ad) {
        return ad.tag;
    }

    public static AdListener2 getLoadedCallback(FeedAdLoader ad) {
        return ad.callback;
    }

    /**
     * Both setters store the value on the given loader and return it.
     */
    public static KsFeedAd.AdInteractionListener setInteractionListener(FeedAdLoader ad, KsFeedAd.AdInteractionListener listener) {
        ad.interactionListener = listener;
        return listener;
    }

    public static KsFeedAd setFeedAd(FeedAdLoader ad, KsFeedAd feedAd) {
        ad.feedAd = feedAd;
        return feedAd;
    }

    public static void releaseAfterError(FeedAdLoader ad) {
        ad.markLoadFailed();
    }

    public static String getLoadLogTag(FeedAdLoader ad) {
        return ad.tag;
    }

    public static void reportEmptyResult(FeedAdLoader ad, String message) {
        ad.onLoadFailed(message);
    }
}
