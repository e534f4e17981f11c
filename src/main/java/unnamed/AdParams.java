/*
 * Holds parameters for an ad request in two ways. The map constructor picks three values out of a
 * string map by matching keys. The no-argument constructor and setters carry the context, unit id,
 * container view, preload flag and ad type chosen by the caller. toString reports only the three
 * map-derived values.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class AdParams {

    private String thirdValue;
    private String firstValue;
    private String secondValue;

    public AdParams(Map<String, String> other) {
        // A null map leaves all three values null, and so do maps lacking the matching keys.
        if (other == null) {
            return;
        }
        // Each entry goes to at most one field, and entries with other keys are ignored.
        for (Map.Entry<String, String> entry : other.entrySet()) {
            if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                firstValue = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                secondValue = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                thirdValue = entry.getValue();
            }
        }
    }

    public String getThirdValue() {
        return thirdValue;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public String getSecondValue() {
        return secondValue;
    }

    // The ad a host page asks the ad service for (AdLoadManager2, FeedAdManager, ComponentLauncher).
    private android.content.Context context;
    private String unitId;
    private android.view.ViewGroup container;
    private boolean preload;
    private String adType;

    public AdParams() {
    }

    public void setContext(android.content.Context context) {
        this.context = context;
    }

    /**
     * An Activity is stored in the same field as any Context, so the later of setContext and
     * setActivity wins.
     */
    public void setActivity(android.app.Activity activity) {
        this.context = activity;
    }

    public android.content.Context getContext() {
        return context;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Writes the same field as setUnitId, so the two setters are interchangeable and the later
     * call wins.
     */
    public void setAdId(String adId) {
        this.unitId = adId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setContainer(android.view.ViewGroup container) {
        this.container = container;
    }

    /** The view the ad shows in (its container). */
    public android.view.ViewGroup getView() {
        return container;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + firstValue + StringDecoder.decode(new byte[]{}, new byte[]{})
                + thirdValue + StringDecoder.decode(new byte[]{}, new byte[]{})
                + secondValue + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
