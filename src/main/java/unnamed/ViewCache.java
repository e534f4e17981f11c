/*
 * Keeps views by string key through weak references, so the cache alone does not keep a view
 * alive. put stores or replaces a key's reference, and get returns the view, or null when the key
 * is absent or the view has been collected. clear empties the map and then sets it to null, after
 * which every put is ignored and every get returns null.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ViewCache {
    /**
     * Becomes null after clear; each method checks for that before touching the map.
     */
    private Map<String, WeakReference<? extends View>> viewRefs = new HashMap<>();

    public <T extends View> void put(String str, T view) {
        long timestamp_for_mars_start_method_279 = System.currentTimeMillis();
        if (viewRefs == null) {
            long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_279;
            if(elapsedTime > 1714359518919L){
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Raw cast; the map only ever receives WeakReference values from put.
        WeakReference weakReference = (WeakReference) viewRefs.get(str);
        // Replace the entry unless it already holds this exact view
        if (weakReference == null || weakReference.get() == null || weakReference.get() != view) {
            viewRefs.put(str, new WeakReference(view));
        }
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_279;
        if(elapsedTime > 1714359518919L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public View get(String str) {
        long timestamp_for_mars_start_method_280 = System.currentTimeMillis();
        if (viewRefs == null) {
            long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_280;
            if(elapsedTime > 1714359518919L){
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        WeakReference weakReference = (WeakReference) viewRefs.get(str);
        // A missing key and a collected view both give null, so callers can't tell the two cases
        // apart.
        View view = weakReference != null ? (View) weakReference.get() : null;
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_280;
        if(elapsedTime > 1714359518919L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    public void clear() {
        long timestamp_for_mars_start_method_281 = System.currentTimeMillis();
        if (viewRefs == null || viewRefs.isEmpty()) {
            long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_281;
            if(elapsedTime > 1714359518919L){
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Each weak reference is cleared before the map entries are dropped.
        for (Map.Entry entry : viewRefs.entrySet()) {
            WeakReference weakReference = (WeakReference) entry.getValue();
            if (weakReference != null) {
                weakReference.clear();
            }
        }
        viewRefs.clear();
        // Leaves this instance unusable; a new ViewCache is needed to cache views again.
        viewRefs = null;
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_281;
        if(elapsedTime > 1714359518919L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
