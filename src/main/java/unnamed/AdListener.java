/*
 * A listener that passes each show-time event on to the child listeners added to it; a subclass
 * overrides an event to react to it. Children are kept in a copy-on-write list, so a child that
 * adds or removes listeners during an event does not break the loop, which walks a fixed snapshot.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Show-time ad events for a view or page (ready, visible, click, dismiss, error); listeners added with
 * {@link #add(AdListener)} get every event this one gets.
 */
public class AdListener<T> {
    private final CopyOnWriteArrayList<AdListener> listeners = new CopyOnWriteArrayList<>();

    public void add(AdListener listener) {
        // Null and the listener itself are refused, and addIfAbsent skips one already present, so
        // each child gets each event once.
        if (listener != null && listener != this) {
            listeners.addIfAbsent(listener);
        }
    }

    public void remove(AdListener listener) {
        listeners.remove(listener);
    }

    public void onReady() {
        for (AdListener l : listeners) {
            l.onReady();
        }
    }

    public void onVisible() {
        for (AdListener l : listeners) {
            l.onVisible();
        }
    }

    public void onClick() {
        for (AdListener l : listeners) {
            l.onClick();
        }
    }

    public void onDismiss() {
        for (AdListener l : listeners) {
            l.onDismiss();
        }
    }

    public void onError(String error) {
        for (AdListener l : listeners) {
            l.onError(error);
        }
    }

    /**
     * Children are sent onReady, not onAdLoaded; the same holds for onAdClicked to onClick and
     * onAdClosed to onDismiss.
     */
    public void onAdLoaded() {
        onReady();
    }

    public void onAdClicked() {
        onClick();
    }

    public void onAdClosed() {
        onDismiss();
    }

    public void onAdRewarded() {
        for (AdListener l : listeners) {
            l.onAdRewarded();
        }
    }

    public void onEvent(T event) {
        for (AdListener l : listeners) {
            l.onEvent(event);
        }
    }
}
