package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * A loaded self-render (native) ad as the ad views draw it: the network's ad object ({@link #target}), its material
 * (headline, body, images...), and its show and click events, which go to the listener on the main thread. Each
 * network wraps its SDK's native ad in a subclass that reads the material and binds the views (onLoad/onShow).
 */
public abstract class BaseAd<T> {
    /**
     * One main-thread handler shared by all ads, so listener calls always run on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The network's ad object. */
    public T target;
    /** Image URLs of the ad (getKeys fills it once). */
    public List<String> names;
    public Context context;
    public AdListener2 listener;

    public BaseAd(T target, AdListener2 listener) {
        this.target = target;
        this.listener = listener;
    }

    public BaseAd(Context context, T target, AdListener2 listener) {
        this(target, listener);
        this.context = context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCallback(AdListener2 listener) {
        this.listener = listener;
    }

    public AdListener2 getCallback() {
        return listener;
    }

    // ---------------------------------------------------------------- material (the networks' subclasses read it)

    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getDescription() {
        // Falls back to the body unless a subclass overrides it.
        return getBody();
    }

    public String getButtonText() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public int getIconRes() {
        return 0;
    }

    public String getImageUrl() {
        List<String> keys = getKeys();
        // The first image URL, or null when there are none.
        return keys == null || keys.isEmpty() ? null : keys.get(0);
    }

    /** Image URLs of the ad. */
    public List<String> getKeys() {
        // Never null: an empty list while names is unset.
        return names != null ? names : Collections.<String>emptyList();
    }

    public String getAdType() {
        return null;
    }

    public String getBrandName() {
        return null;
    }

    public boolean isReady() {
        // Ready as soon as the network object is set, whatever the material.
        return target != null;
    }

    /** A view the network draws itself (video, express), or null when the ad views draw the material. */
    public View createView() {
        return null;
    }

    public View getAdLayout() {
        // Null unless the subclass draws its own view.
        return createView();
    }

    // ---------------------------------------------------------------- binding (the networks' subclasses do it)

    /** The ad views were laid out in the container: the network learns which views are clickable. */
    public void onLoad(ViewGroup container, List<View> clickViews) {
    }

    /** The ad is on screen in the container. */
    public void onShow(ViewGroup container, View clickView) {
    }

    public void release() {
    }

    // ---------------------------------------------------------------- the ad view's calls (BaseNativeAdView.setNativeDate)

    /** The view this ad is drawn in. */
    public AdViewBase adView;

    public void setAdLoader(AdViewBase adView) {
        this.adView = adView;
    }

    /** The source label shown on the ad (the brand). */
    public String getLabel() {
        return getBrandName();
    }

    public void show(ViewGroup container, View clickView) {
        // Routes the ad view's call to the subclass hook.
        onShow(container, clickView);
    }

    public void bindClickViews(ViewGroup container, List<View> clickViews) {
        onLoad(container, clickViews);
    }

    // ---------------------------------------------------------------- events to the listener, on the main thread

    /** The network reported the ad seen. */
    public void notifyLoadedAsync() {
        // Despite the name, this reports the ad shown. The listener is read when the post runs, so
        // a listener cleared before then drops the event.
        MAIN.post(() -> {
            if (listener != null) {
                listener.onAdShown();
            }
        });
    }

    /** The network reported a click. */
    public void notifyClickAsync() {
        // The listener is read when the post runs, so clearing it before then drops the click.
        MAIN.post(() -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
    }
}
