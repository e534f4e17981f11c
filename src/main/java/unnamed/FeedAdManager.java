/*
 * Manages feed ads keyed by an ad id that is read from JSON parameters. loadAd creates or reuses
 * one AdRequest per id and installs a listener that reports each ad event as JSON to an
 * AdCallback. When the request signals ready, its view is placed into the FeedAdContainerView and
 * its size is reported once layout has given it a height. updateLayout records per-id visibility
 * and moves the view only after that id's ready event. refreshVisibility and onVisible reapply the
 * recorded visibility, pauseAd and resumeAd forward to the request, and destroy clears the
 * container and the map.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.FeedAdContainerView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdManager {

    private static final String keyName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set to null by destroy. refreshVisibility and updateLayout check destroyed before using it.
     */
    private FeedAdContainerView container;
    private Activity activity;
    /**
     * Set only by destroy and never reset. onReady, onError, refreshVisibility and updateLayout
     * stop when it is true, while onDismiss, onClick and onVisible still report.
     */
    private boolean destroyed;
    /**
     * One AdRequest per ad id. loadAd reuses an existing entry, so repeated loads with the same id
     * share one request and replace its listener.
     */
    private HashMap<String, AdRequest> components = new HashMap<>();
    /**
     * Set to false when loadAd starts and to true in onReady. updateLayout moves the ad view only
     * while this is true.
     */
    private HashMap<String, Boolean> clickedMap = new HashMap<>();
    /**
     * Last visibility flag per id, written by updateLayout. A missing entry is treated as hidden.
     */
    private HashMap<String, Boolean> visibilityMap = new HashMap<>();
    /**
     * Window position of the container, captured once in the constructor and never refreshed.
     * updateLayout adds it to every width and height.
     */
    private final int[] location;

    public FeedAdManager(FeedAdContainerView container, Activity activity) {
        this.container = container;
        this.activity = activity;
        location = new int[]{0, 0};
        // The container must be non-null here, because it is used before any check.
        container.getLocationInWindow(location);
    }

    /**
     * Reapplies the recorded visibility of one ad to its view and then refreshes the request.
     * Unknown ids and calls after destroy do nothing.
     */
    public void refreshVisibility(JSONObject param) {
        if (destroyed || components == null) {
            return;
        }

        // optString yields an empty string for a missing key, so the lookup fails unless an ad was
        // stored under an empty id.
        String adId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdRequest adRequest = components.get(adId);
        if (adRequest != null) {
            ViewGroup adView = adRequest.getParams().getView();

            boolean visible = false;
            Boolean visibilityObj = visibilityMap.get(adId);
            if (visibilityObj != null) {
                visible = visibilityObj;
            }
            // With no updateLayout call yet for this id, the view is set hidden.
            container.setAdVisible(adView, visible);
            adRequest.refresh();
        }
    }

    public void destroy() {
        destroyed = true;
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
        if (components != null) {
            components.clear();
        }
    }

    /**
     * Returns the request for the id, creating it on first use, or null when param or activity is
     * null. The listener is installed before start() is called, so events raised by start reach
     * the new callback.
     */
    public AdRequest loadAd(JSONObject param, AdCallback callback) throws JSONException {
        if (param == null || activity == null) {
            return null;
        }

        String adId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The width comes in dp and is converted to pixels. A value of zero or less later means
        // the ad view gets MATCH_PARENT width.
        int expectWidth = DisplayUtils.dpToPxRounded((float) param.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));

        // One object is shared by every event of this load. Each event puts its own code into it,
        // and fields written by earlier events stay in later payloads.
        final JSONObject callbackJson = new JSONObject();
        callbackJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);

        AdRequest existed = this.components.get(adId);
        // Resetting this before reuse makes a reload of an existing id ignore updateLayout until
        // its new onReady.
        clickedMap.put(adId, false);
        if (existed == null) { // 没有创建过广告
            // This local shadows the container field. With expectWidth 300 px, left 0 and right
            // 300 give the frame a 300 px width before any layout pass.
            FrameLayout container = new FrameLayout(this.activity);
            if (expectWidth > 0) {
                container.setLeft(0);
                container.setRight(expectWidth);
            }
            AdParams params = new AdParams();
            params.setActivity(this.activity);
            params.setAdId(adId);
            params.setContainer(container);
            // The new request is stored under the id at once, so a later loadAd with the same id
            // reuses it.
            existed = ComponentManager.Companion.getInstance().getAdProvider().createAdRequest(params);
            this.components.put(adId, existed);

            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + adId;
        }

        // 广告接口回调
        existed.setCallback(new AdListener() {
            // Reports code 1, then puts the ad view into the container, sizes it, attaches the
            // request and reports the measured size.
            @Override
            public void onReady() {
                if (destroyed) {
                    return;
                }

                // Marking the id ready is what lets updateLayout start moving this view.
                clickedMap.put(adId, Boolean.TRUE);
                try {
                    callbackJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException ignore) {
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});

                if (callback != null) {
                    callback.onEvent(callbackJson.toString());
                }

                // The request is looked up again instead of using the captured one, so an entry
                // cleared by destroy stops the placement.
                AdRequest request = components.get(adId);
                if (request == null) {
                    return;
                }

                AdParams params = request.getParams();
                if (container == null) {
                    return;
                }

                if (params == null) {
                    return;
                }

                ViewGroup adView = params.getView();
                if (adView == null) {
                    return;
                }
                // The view is added to the container before it is cleared and resized below.
                container.addAdView(expectWidth, adView);

                adView.removeAllViews();
                ViewGroup.LayoutParams adViewLayoutParams = adView.getLayoutParams();
                // For example, expectWidth 300 sets a 300 px width, and 0 falls back to
                // MATCH_PARENT.
                adViewLayoutParams.width = expectWidth > 0 ? expectWidth : ViewGroup.LayoutParams.MATCH_PARENT;
                adView.setLayoutParams(adViewLayoutParams);

                // 附加到view
                request.attach(activity);

                // Posting defers the size report until after the current message, when a layout
                // pass may already have given the view a height.
                adView.post(() -> {
                    try {
                        // Code 9 carries the width converted back to dp.
                        callbackJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                        callbackJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDpRounded(expectWidth));

                        int height = adView.getHeight();

                        // A height of zero means the view is not laid out yet, so a global layout
                        // listener sends the report once a layout pass happens.
                        if (height <= 0) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});

                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            // 高度未确定时，等布局完成后再回调
                            ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> {
                                int h = adView.getHeight();

                                try {
                                    callbackJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                                    callbackJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDpRounded(h));

                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    String msg1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + adId;
                                    String msg2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + expectWidth;
                                    String msg3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    String msg4 = msg1 + msg2 + msg3 + h;

                                    if (callback != null) {
                                        callback.onEvent(callbackJson.toString());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // The listener removes itself through the tag, so each pending
                                // listener reports once and then detaches.
                                Object tagObj = adView.getTag();
                                if (tagObj instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                    adView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tagObj);
                                    adView.setTag(null);
                                }
                            };

                            // A listener left pending from an earlier ready event on the same view
                            // is removed first, so at most one waits per view.
                            Object tag = adView.getTag();
                            if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                adView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                            }

                            // The view's tag is used as the store for the pending listener and
                            // overwrites any tag set elsewhere.
                            adView.setTag(globalLayoutListener);
                            adView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                        } else {
                            // The height is already known, so it is converted to dp and reported
                            // straight away.
                            callbackJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDpRounded(height));
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String msg1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + adId;
                            String msg2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + expectWidth;
                            String msg3 = StringDecoder.decode(new byte[]{}, new byte[]{});
                            String msg = msg1 + msg2 + msg3 + height;

                            if (callback != null) {
                                callback.onEvent(callbackJson.toString());
                            }
                        }
                    } catch (JSONException e) {
                        // ignore
                    }
                });
            }

            // Reports code 3. Unlike onReady and onError, this has no destroyed check.
            @Override
            public void onDismiss() {
                try {
                    callbackJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onEvent(callbackJson.toString());
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            // Reports code 4 and leaves the clicked map unchanged.
            @Override
            public void onClick() {
                // 广告点击

                try {
                    callbackJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onEvent(callbackJson.toString());
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            // Reports code 2 with the shared object. Errors that arrive after destroy are dropped.
            @Override
            public void onError(String error) {
                // 广告错误

                if (destroyed) {
                    return;
                }

                try {
                    callbackJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onEvent(callbackJson.toString());
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + error;
            }

            // Reports code 6 and then reapplies the visibility recorded for this id, hidden by
            // default.
            @Override
            public void onVisible() {
                // 广告可见

                try {
                    callbackJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException ignore) {
                }

                if (callback != null) {
                    callback.onEvent(callbackJson.toString());
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});

                AdRequest request = components.get(adId);
                if (request == null) {
                    return;
                }

                ViewGroup adView = request.getParams().getView();
                boolean visible = false;

                Boolean visibilityObj = visibilityMap.get(adId);
                if (visibilityObj != null) {
                    visible = visibilityObj;
                }
                container.setAdVisible(adView, visible);
            }
        });

        // 加载广告
        existed.start();
        return existed;
    }

    /**
     * Pauses the request for the id. Returns true only when the id is non-empty and a request
     * exists for it.
     */
    public boolean pauseAd(JSONObject param) {
        if (param == null) {
            return false;
        }
        String adId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdRequest request = components.get(adId);
            if (request != null) {
                request.pause();

                StringDecoder.decode(new byte[]{}, new byte[]{});

                return true;
            }
        }

        return false;
    }

    /**
     * Resumes the request for the id. Returns true only when the id is non-empty and a request
     * exists for it.
     */
    public boolean resumeAd(JSONObject param) {
        if (param == null) {
            return false;
        }
        String adId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdRequest request = components.get(adId);
            if (request != null) {
                request.resume();

                StringDecoder.decode(new byte[]{}, new byte[]{});

                return true;
            }
        }

        return false;
    }

    /**
     * Visibility is recorded before any check, so it still applies later through refreshVisibility
     * or onVisible even when the request is missing or not ready yet.
     */
    public void updateLayout(JSONObject param) {
        if (param == null) {
            return;
        }

        // Both values arrive in dp and are converted to rounded pixels.
        int width = DisplayUtils.dpToPxRounded((float) param.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int height = DisplayUtils.dpToPxRounded((float) param.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));

        String adId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean visible = param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean animate = param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        visibilityMap.put(adId, visible);

        AdRequest request = this.components.get(adId);
        if (request == null) {
            return;
        }

        // The view is moved only after onReady for the current load, because a missing or false
        // entry returns here.
        if (!Boolean.TRUE.equals(clickedMap.get(adId))) {
            return;
        }

        if (destroyed) {
            return;
        }

        AdParams params = request.getParams();
        if (params == null) {
            return;
        }

        ViewGroup adView = params.getView();
        if (adView == null) {
            return;
        }

        // The container's window position is added to both values. For example, width 100 px with
        // location x 20 passes 120.
        container.updateAdLayout(adView, width + location[0], height + location[1], visible, animate);
    }

}
