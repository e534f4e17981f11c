/*
 * Wraps a native ad object of type T. Subclasses supply its content, its view, its readiness check
 * and its release. The base class keeps an optional listener and a main-looper Handler, and
 * forwards listener events to the main thread through TaskRunner.postOnMain. Each async notifier
 * posts a private method, which calls the listener only when it is non-null. show runs the onShow
 * hook and then schedules a step 200 ms later that calls loadViews with the shown view. loadViews
 * first cancels anything pending on the handler, then runs the onLoad hook only on its first call
 * per instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** Base wrapper around a native ad object of type T. */
public abstract class AdData2<T> {
    public static final String LABEL = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * The wrapped ad object, set by the constructor; it is public and can be replaced directly.
     */
    public T target;
    /**
     * Assigned only through setAdLoader or direct field access; nothing in this class reads it.
     */
    public AdViewBase adLoader;
    /**
     * May be null; every private notifier checks for null before calling it.
     */
    public AdListener callback;
    /**
     * Bound to the main looper, so the delayed step from show always runs on the main thread.
     * loadViews clears all of its pending messages.
     */
    public Handler mainHandler;
    public List<String> names;
    /**
     * Becomes true on the first loadViews call and is never reset here, so onLoad runs at most
     * once per instance.
     */
    private boolean started;

    /**
     * The callback goes through setCallback, so any override of that setter also applies at
     * construction. The Handler uses Looper.getMainLooper(), so the object can be built on any
     * thread.
     */
    public AdData2(T target, @Nullable AdListener callback) {
        this.target = target;
        setCallback(callback);
        mainHandler = new Handler(Looper.getMainLooper());
        started = false;
    }

    public abstract String getButtonText();

    @DrawableRes
    public abstract int getIconRes();

    public abstract String getIconUrl();

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getImageUrl();

    public abstract String getDescription();

    /**
     * Subclasses build the view that callers later pass to show and loadViews.
     */
    public abstract View createView();

    public abstract List<String> getKeys();

    /**
     * Subclasses report whether the wrapped ad can be displayed; the base class never checks this
     * itself.
     */
    public abstract boolean isReady();

    public abstract void release();

    /**
     * Posted by show with a 200 ms delay. It treats the shown view as the only clickable child and
     * routes it through loadViews, then logs a warning.
     */
    private void finishRemoval(View currentView, ViewGroup container) {
        long entryTime = System.currentTimeMillis();
        List<View> view = new ArrayList<>();
        view.add(currentView);
        // Because loadViews runs only its first call, this is a no-op apart from a warning when
        // loadViews was already called.
        loadViews(container, view);
        AdLogger.logWarn(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519057L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Runs on the main thread when posted by notifyLoadedAsync.
     */
    private void notifyLoaded() {
        long entryTime = System.currentTimeMillis();
        if (callback != null) callback.onAdLoaded();
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519057L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The listener type decides the event. An AdFailListener receives onFailed with the given
     * record, and any other listener receives onAdRewarded. The record is then dropped.
     */
    private void dispatchReward(StateRecord error) {
        long entryTime = System.currentTimeMillis();
        if (callback != null) {
            if (callback instanceof AdFailListener) ((AdFailListener) callback).onFailed(error);
            else callback.onAdRewarded();
        }
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519057L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Empty hook for subclasses to bind the container and its clickable children. It is reached
     * only through loadViews, at most once per instance.
     */
    public void onLoad(@NonNull ViewGroup container, @NonNull List<View> children) {
        long entryTime = System.currentTimeMillis();
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519057L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void notifyClicked() {
        long entryTime = System.currentTimeMillis();
        if (callback != null) callback.onAdClicked();
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519057L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void notifyClosed() {
        long entryTime = System.currentTimeMillis();
        if (callback != null) callback.onAdClosed();
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519057L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Empty hook that show calls synchronously, before it schedules the delayed loadViews step.
     */
    public void onShow(@NonNull ViewGroup container, @NonNull View adView) {
        long entryTime = System.currentTimeMillis();
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519057L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Builds a JSON object with five entries whose values come from the abstract getters; the key
     * list from getKeys is stored as a List. Under org.json, a null getter result leaves its key
     * absent. If a put throws JSONException, the remaining puts are skipped and the partly filled
     * object is still returned.
     */
    public JSONObject toJson() {
        long entryTime = System.currentTimeMillis();
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getImageUrl());
            result.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getHeadline());
            result.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getBody());
            result.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getKeys());
            result.put(StringDecoder.decode(new byte[] {}, new byte[] {}), getDescription());
        } catch (JSONException ignore) {
        }
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519057L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Default returns null; subclasses override to supply a value.
     */
    public String getLabel() {
        long entryTime = System.currentTimeMillis();
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519057L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    public String getPlacement() {
        long entryTime = System.currentTimeMillis();
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519057L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    public String getSlotId() {
        long entryTime = System.currentTimeMillis();
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519057L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    /**
     * The posted task calls notifyClosed, so the listener receives onAdClosed.
     */
    public void notifyShowAsync() {
        long entryTime = System.currentTimeMillis();
        TaskRunner.postOnMain(this::notifyClosed, false);
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519057L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Clearing the handler cancels the step that show scheduled. Example: show at t=0, then
     * loadViews at t=50 sets started and runs onLoad, and nothing fires at t=200. Without the call
     * at t=50, the delayed step calls loadViews with a one-element list at t=200.
     */
    public void loadViews(@NonNull ViewGroup container, @NonNull List<View> clickableChildren) {
        long entryTime = System.currentTimeMillis();
        mainHandler.removeCallbacksAndMessages(null);
        if (!started) {
            started = true;
            onLoad(container, clickableChildren);
        } else AdLogger.logWarn(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519057L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Default returns null; subclasses override to provide the container.
     */
    public ViewGroup attachContainer(ViewGroup rootContainer) {
        long entryTime = System.currentTimeMillis();
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519057L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    public void setCallback(AdListener callback) {
        long entryTime = System.currentTimeMillis();
        this.callback = callback;
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519057L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void setAdLoader(AdViewBase adLoader) {
        long entryTime = System.currentTimeMillis();
        this.adLoader = adLoader;
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519057L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Default returns null, like getLabel, getPlacement and getSlotId.
     */
    public String getAdType() {
        long entryTime = System.currentTimeMillis();
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519057L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    /**
     * The delayed step holds references to adView and container until it runs or loadViews clears
     * the handler.
     */
    public void show(@NonNull ViewGroup container, @NonNull View adView) {
        long entryTime = System.currentTimeMillis();
        onShow(container, adView);
        mainHandler.postDelayed(() -> finishRemoval(adView, container), 200);
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519057L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public @Nullable AdListener getCallback() {
        long entryTime = System.currentTimeMillis();
        AdListener tmp = callback;
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519057L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tmp;
    }

    /**
     * Returns the R.id.tag_native_render resource id constant.
     */
    public int getRenderTagId() {
        long entryTime = System.currentTimeMillis();
        int tag_native_render = R.id.tag_native_render;
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519057L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tag_native_render;
    }

    /**
     * The posted task calls notifyClicked, which invokes onAdClicked when a listener is set.
     */
    public void notifyClickAsync() {
        long entryTime = System.currentTimeMillis();
        TaskRunner.postOnMain(this::notifyClicked, false);
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519057L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The posted task calls notifyLoaded, which invokes onAdLoaded when a listener is set.
     */
    public void notifyLoadedAsync() {
        long entryTime = System.currentTimeMillis();
        TaskRunner.postOnMain(this::notifyLoaded, false);
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519057L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The error is captured in the lambda and handed to dispatchReward on the main thread; it may
     * reach onFailed or be ignored, depending on the listener type.
     */
    public void dispatchRewardAsync(StateRecord error) {
        long entryTime = System.currentTimeMillis();
        TaskRunner.postOnMain(() -> dispatchReward(error), false);
        long exitTime = System.currentTimeMillis();
        long executionTime = exitTime - entryTime;
        if(executionTime > 1714359519057L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
