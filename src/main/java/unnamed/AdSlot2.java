/*
 * Holds the state of one ad slot in plain fields: a priority, an array of slot ids, an ad id, a
 * title, a format, a view container, a JSON object of extras and six boolean flags. Only the
 * extras methods do more than store or return a value: mergeExtras adopts or combines incoming
 * JSON, flagExtra sets one boolean entry and creates the object when needed, and clearExtras drops
 * it. No setter checks its argument and no method is synchronized, so callers on several threads
 * must coordinate access themselves.
 */
package unnamed;

import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSlot2 {
    /**
     * Defaults to 0 until setPriority is called. It is only stored and returned here, so whether
     * higher means more important is decided by callers.
     */
    private int priority;
    /**
     * Null until setSlotIds is called. The array is kept by reference, so the caller and this slot
     * share the same elements.
     */
    private int[] slotIds;
    private String adId;
    /**
     * All six flags start false. The first three get Java's field default, and the other three
     * have explicit initializers that give the same value.
     */
    private boolean visible, loaded, clicked, expired = false, shown = false, enabled = false;
    /**
     * Kept as a strong reference to the view until setContainer replaces it, which also keeps the
     * view's context reachable.
     */
    private ViewGroup container;
    private AdFormat format;
    private String title;
    /**
     * Null until mergeExtras or flagExtra supplies an object, and null again after clearExtras.
     * getExtras hands out this same live object, so edits made by callers change the slot's
     * extras.
     */
    private JSONObject extras;

    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String value = title;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Can return null, so callers must check before reading keys.
     */
    public JSONObject getExtras() {
        long startTime = System.currentTimeMillis();
        JSONObject value = extras;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Accepts null or any string and stores it unchanged.
     */
    public void setAdId(String adId) {
        long startTime = System.currentTimeMillis();
        this.adId = adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isVisible() {
        long startTime = System.currentTimeMillis();
        boolean value = visible;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public void setEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        this.enabled = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String value = adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean value = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public void setShown(boolean shown) {
        long startTime = System.currentTimeMillis();
        this.shown = shown;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns null until setFormat has been called.
     */
    public AdFormat getFormat() {
        long startTime = System.currentTimeMillis();
        AdFormat value = format;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public void setClicked(boolean clicked) {
        long startTime = System.currentTimeMillis();
        this.clicked = clicked;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setSlotIds(int[] slotIds) {
        long startTime = System.currentTimeMillis();
        this.slotIds = slotIds;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isLoaded() {
        long startTime = System.currentTimeMillis();
        boolean value = loaded;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public void mergeExtras(JSONObject newExtras) {
        long startTime = System.currentTimeMillis();
        // With no extras yet, the incoming object itself becomes the extras rather than a copy, so
        // later merges or flagExtra calls write into the object the caller passed. Passing null
        // here leaves extras null.
        if (extras == null) {
            extras = newExtras;
        } else {
            // Otherwise both objects go to ReportUtils.copyJson, the incoming one first. How
            // duplicate keys are resolved is decided there, not in this class.
            ReportUtils.copyJson(newExtras, extras);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setTitle(String title) {
        long startTime = System.currentTimeMillis();
        this.title = title;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setPriority(int priority) {
        long startTime = System.currentTimeMillis();
        this.priority = priority;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int[] getSlotIds() {
        long startTime = System.currentTimeMillis();
        int[] value = slotIds;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Returns null until setContainer is called.
     */
    public ViewGroup getContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup value = container;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public void setFormat(AdFormat format) {
        long startTime = System.currentTimeMillis();
        this.format = format;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setVisible(boolean visible) {
        long startTime = System.currentTimeMillis();
        this.visible = visible;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void clearExtras() {
        long startTime = System.currentTimeMillis();
        // After this, getExtras returns null and the next mergeExtras adopts whatever object it is
        // given.
        extras = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setContainer(ViewGroup container) {
        long startTime = System.currentTimeMillis();
        this.container = container;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isExpired() {
        long startTime = System.currentTimeMillis();
        boolean value = expired;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public void setLoaded(boolean loaded) {
        long startTime = System.currentTimeMillis();
        this.loaded = loaded;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isClicked() {
        long startTime = System.currentTimeMillis();
        boolean value = clicked;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Reflects only the last setShown call, and getShown below reads the same field.
     */
    public boolean isShown() {
        long startTime = System.currentTimeMillis();
        boolean value = shown;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Returns 0 for a slot whose priority was never set.
     */
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        int value = priority;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    /**
     * Setting expired leaves loaded and every other flag as they were, because each flag changes
     * only through its own setter.
     */
    public void setExpired(boolean expired) {
        long startTime = System.currentTimeMillis();
        this.expired = expired;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void flagExtra() {
        long startTime = System.currentTimeMillis();
        // Creates an empty JSONObject on first use so the put below always has a target, even
        // right after clearExtras.
        if (extras == null) extras = new JSONObject();
        try {
            // Sets one boolean entry to true and overwrites any earlier value under that key, so
            // calling this twice leaves the same state.
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519195L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** The shown flag under the name AdController2 reads it. */
    public boolean getShown() {
        return shown;
    }
}
