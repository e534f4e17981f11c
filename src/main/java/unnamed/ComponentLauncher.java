/*
 * Keeps one ad request per key read from caller JSON, starts it, and reports each provider event
 * to the caller as a JSON string with a numeric status. Callers then show, pause, resume or queue
 * an action for a keyed request. loadComponent must run first: showComponent acts only after that
 * key's onLoad has marked it loaded. The per-instance maps are shared between the public calls and
 * the callbacks, while the resume flag and time are static and shared by every launcher. Showing
 * and pending registration are posted through MainThreadPoster, and release() turns work posted
 * earlier into a no-op.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.statistics.SensorsMustangAD;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ComponentLauncher {
    /**
     * Set only by release(); it is checked when posted work runs, not when it is posted, so a post
     * made before release is still cancelled. The maps are left as they are.
     */
    private boolean released;
    /**
     * Used to build request params, as the sized container's context, for prepare(), and as the
     * fallback when no top activity is found.
     */
    private Activity activity;

    public ComponentLauncher(Activity activity) {
        this.activity = activity;
    }

    private static final String sourceKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * One request per key. loadComponent reuses an existing entry instead of building a new one,
     * and no shown code removes entries.
     */
    private HashMap<String, AdRequest> components = new HashMap<>();
    /**
     * Reset to false on every loadComponent call and set to true only in onLoad. showComponent
     * requires TRUE, so a key with no entry is treated as not loaded.
     */
    private HashMap<String, Boolean> loadSuccess = new HashMap<>();
    //按key保存待执行的回调，在onError返回对应错误码时执行
    private HashMap<String, Runnable> pendingActions = new HashMap<>();
    /**
     * Static, so shared across all launchers: set true on display and false on a non-pending
     * error. A click clears it and records the click time in lastResumeTime.
     */
    private static boolean resumeFlag = false;
    private static long lastResumeTime = 0;

    /**
     * Type 1 hands the whole JSON to the provider's showAd; any other type calls the request's own
     * show(). It runs as posted work, so the released check happens at run time.
     */
    private void launchComponent(int type, JSONObject jsonObject, AdRequest requestView) {
        if (released) {
            return;
        }
        //获取当前页面的Activity
        Activity curActivity = ActivityUtils.getTopActivity();
        // The top activity may be null, so the constructor's activity is used instead.
        if (curActivity == null) {
            curActivity = activity;
        }
        if (type == 1) {
            ComponentManager.Companion.getInstance().getAdProvider().showAd(curActivity, jsonObject, requestView);
        } else {
            requestView.show(curActivity);
        }
    }

    public void release() {
        released = true;
    }

    /**
     * Returns null for null JSON, otherwise the cached or newly built request for the key. The
     * callback adapter captures this call's result and callback, and later calls for the same key
     * reuse the cached request. Events for that key therefore keep going to the first caller's
     * callback.
     */
    public AdRequest loadComponent(JSONObject jsonObject, AdCallback callback) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        if (components == null) {
            return null;
        }
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // One result object per load call, mutated by every event: the status is overwritten each
        // time, and an error label, once added, stays in later messages.
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{},
                new byte[]{}), key);
        AdRequest requestView = components.get(key);
        // Reset before reuse, so a cached request must fire onLoad again before showComponent will
        // act.
        loadSuccess.put(key, false);
        if (requestView == null) {
            AdParams builder = new AdParams();
            builder.setActivity(activity);
            builder.setAdId(key);
            // Status codes sent: load 1, message 2, close 3, display 4, error 5, click 6, skip 7,
            // ready 8, pause 9, reward 10.
            AdCallbackAdapter callbackAdapter = new AdCallbackAdapter() {
                @Override
                public void onDisplay() {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    // A display drops any queued action for this key without running it.
                    if (pendingActions.get(key) != null) {
                        pendingActions.remove(key);
                    }
                    try {
                        result.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), (int) 4);
                        callback.onResult(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ComponentLauncher.setResumeFlag(true);
                    // Tracking runs only for channels with a given prefix, and it looks up the
                    // cached request at event time.
                    if (ChannelManager.channel.startsWith(StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                        SensorsMustangAD.Companion.getInstance().trackAdShow(components.get(key));
                        SensorsMustangAD.Companion.getInstance().trackAdExposure(components.get(key));
                        SensorsMustangAD.Companion.getInstance().trackAdPosition(components.get(key), key);
                    }
                }

                @Override
                public void onClose() {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), (int) 3);
                        callback.onResult(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(KeyValueHolder holder) {
                    // An error carrying the provider's pending code runs and removes the queued
                    // task for the key, sends no result and leaves the resume flag alone. Any
                    // other error reports status 5 with the holder's label.
                    super.onError(holder);
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    if (holder.getIndex() == ComponentManager.Companion.getInstance().getErrorCodes().getPendingCode()) {
                        Runnable task = pendingActions.get(key);
                        if (task != null) {
                            task.run();
                            pendingActions.remove(key);
                        }
                    } else {
                        try {
                            result.put(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), (int) 5);
                            result.put(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), holder.getLabel());
                            callback.onResult(result.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ComponentLauncher.setResumeFlag(false);
                    }
                }

                @Override
                public void onPause() {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), 9);
                        callback.onResult(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMessage(String msg) {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String message = StringDecoder.decode(new byte[]{},
                            new byte[]{}) + msg;
                    try {
                        result.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), 2);
                        callback.onResult(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClick() {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), 6);
                        callback.onResult(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only the first click after a display stamps the time, because the flag is
                    // cleared here and is set again only by a later display.
                    if (ComponentLauncher.isResumeFlag()) {
                        ComponentLauncher.setResumeFlag(false);
                        ComponentLauncher.setLastResumeTime(System.currentTimeMillis());
                    }
                }

                @Override
                public void onReady() {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), 8);
                        callback.onResult(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSkip() {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), 7);
                        callback.onResult(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onReward() {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), 10);
                        callback.onResult(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoad() {
                    // Marked loaded before the callback, so a caller that reacts by calling
                    // showComponent sees TRUE.
                    loadSuccess.put(key, true);
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    try {
                        result.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), 1);
                        callback.onResult(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            // Type defaults to -1 when absent, and only type 1 can take the sized path.
            int type = jsonObject.optInt(StringDecoder.decode(new byte[]{},
                    new byte[]{}), -1);
            int keepAlive = 1;
            if (type == keepAlive) {
                double widthRadio = jsonObject.optDouble(StringDecoder.decode(new byte[]{},
                        new byte[]{}), -1f);
                double heightRadio = jsonObject.optDouble(StringDecoder.decode(new byte[]{},
                        new byte[]{}), -1f);
                // Both ratios must be present; -1 marks a missing one, and the path then falls
                // back to a plain load. For example, on a 1080×1920 screen, ratios 0.5 and 0.25
                // give a container of 540×480 px, set through the frame's bounds.
                if (widthRadio != -1f && heightRadio != -1f) {
                    FrameLayout frameLayout = new FrameLayout(activity);
                    frameLayout.setLeft(0);
                    int width = (int) (ScreenUtils.getScreenWidth() * widthRadio);
                    frameLayout.setRight(width);
                    frameLayout.setTop(0);
                    int height = (int) (ScreenUtils.getScreenHeight() * heightRadio);
                    frameLayout.setBottom(height);
                    builder.setContainer(frameLayout);
                    // The sized request is cached and returned here, ahead of the code below.
                    requestView = ComponentManager.Companion.getInstance().getAdProvider().loadSizedAd(activity, builder, callbackAdapter);
                    String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
                    components.put(key, requestView);
                    return requestView;
                }
            }
            // Default path, also taken when type is 1 but a ratio is missing.
            requestView = ComponentManager.Companion.getInstance().getAdProvider().loadAd(builder, callbackAdapter);
            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
            components.put(key, requestView);
        }
        // Reached both for a request built on the default path and for a cached one, so loading a
        // cached key again starts it again.
        requestView.start();
        return requestView;
    }

    /**
     * These accessors return the launcher's own maps, so changes made by callers act on this
     * instance directly.
     */
    public static HashMap getLoadSuccess(ComponentLauncher componentLauncher) {
        return componentLauncher.loadSuccess;
    }

    public static HashMap getComponents(ComponentLauncher componentLauncher) {
        return componentLauncher.components;
    }

    public static HashMap getPendingActions(ComponentLauncher componentLauncher) {
        return componentLauncher.pendingActions;
    }

    /**
     * The setters return the value they stored.
     */
    public static boolean setResumeFlag(boolean resumeFlag) {
        ComponentLauncher.resumeFlag = resumeFlag;
        return resumeFlag;
    }

    public static long setLastResumeTime(long lastResumeTime) {
        ComponentLauncher.lastResumeTime = lastResumeTime;
        return lastResumeTime;
    }

    public static long getLastResumeTime() {
        return lastResumeTime;
    }

    /**
     * Returns false for null JSON, an empty key or no cached request. Otherwise it returns true
     * once resumeAd() has been called.
     */
    public boolean resumeComponent(JSONObject json) {
        if (json == null) {
            return false;
        }
        String key = json.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (!TextUtils.isEmpty(key)) {
            AdRequest requestView = components.get(key);
            if (requestView != null) {
                requestView.resumeAd();
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                return true;
            }
        }
        return false;
    }

    public static boolean isResumeFlag() {
        return resumeFlag;
    }

    /**
     * Does nothing unless a request is already cached for the key, and the registration itself
     * runs later on the posted task. Each key holds one task, so a later call replaces an earlier
     * unrun one.
     */
    public void addPendingAction(JSONObject json, Runnable runnable) {
        if (json == null) {
            return;
        }
        if (components == null) {
            return;
        }
        String key = json.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        AdRequest requestView = components.get(key);
        if (requestView != null) {
            MainThreadPoster.post(() -> registerPending(key, runnable, requestView), false);
        }
    }

    /**
     * Stores the task before prepare(), so an onError with the pending code that arrives during
     * preparation can find it.
     */
    private void registerPending(String key, Runnable runnable, AdRequest requestView) {
        if (released) {
            return;
        }
        pendingActions.put(key, runnable);
        requestView.prepare(activity);
    }

    /**
     * Mirrors resumeComponent: true only when a cached request exists and pauseAd() was called.
     */
    public boolean pauseComponent(JSONObject json) {
        if (json == null) {
            return false;
        }
        String key = json.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (!TextUtils.isEmpty(key)) {
            AdRequest requestView = components.get(key);
            if (requestView != null) {
                requestView.pauseAd();
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                return true;
            }
        }
        return false;
    }

    /**
     * Needs a cached request whose onLoad has fired. Type defaults to 0 here, so a missing type
     * shows through the request's own show().
     */
    public void showComponent(JSONObject json) throws JSONException {
        if (components == null) {
            return;
        }
        String key = json.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        int type = json.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        AdRequest requestView = components.get(key);
        if (requestView == null) {
            return;
        }
        if (!Boolean.TRUE.equals(loadSuccess.get(key))) {
            return;
        }
        // The launch is posted, so a release() made before it runs cancels it.
        MainThreadPoster.post(() -> launchComponent(type, json, requestView), false);
    }
}
