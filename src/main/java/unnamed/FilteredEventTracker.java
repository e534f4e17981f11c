/*
 * Forwards tracked events to the ComponentManager stat provider only when their name is in an
 * allow list. When a reflected marker field exists, it also tags the parameters with the value 2
 * under a decoded key.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 仅转发名单内的事件；存在标记字段时向事件参数附加标记值。
 */
public class FilteredEventTracker implements EventTrackHandler {

    private static final List<String> ALLOWED_EVENTS = Arrays.asList(new String[]{});

    /** 缓存字段的查找结果，避免每次反射 */
    private Boolean markerFieldCache = null;

    private boolean hasMarkerField() {
        // Null means the field has not been looked up yet; after the first lookup the reflection
        // result is reused.
        if (markerFieldCache != null) {
            return markerFieldCache;
        }
        try {
            Constants2.IntCodes.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            markerFieldCache = true;
        } catch (Throwable thr) {
            markerFieldCache = false;
        }
        return markerFieldCache;
    }

    @Override
    public void track(Context ctx, String name, JSONObject params) {
        if (ALLOWED_EVENTS.contains(name)) {
            // A failed put is swallowed so the event is still forwarded, tagged or not; null
            // params are forwarded untouched.
            try {
                if (hasMarkerField() && params != null) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                }
            } catch (Throwable ignored) {
            }
            ComponentManager.Companion.getInstance().getStatProvider().trackEvent(name, params);
        }
    }
}
