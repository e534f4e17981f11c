/*
 * Gates actions behind a set of string tags and also tracks a separate busy flag with listeners.
 * acquire and release add and remove tags, and postWhenIdle either runs an action or queues it.
 * These three calls are handed to MainThreadPoster. Once the last tag is released, every queued
 * action runs and the queue is emptied. setBusy is independent of the tags: it updates GateState
 * and notifies listeners directly on the caller. One shared instance is reached through the nested
 * holder.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActionGate {
    /**
     * Actions held back by runOrQueue until no tag remains; they run in the order they were added.
     */
    private final List<Runnable> pendingActions = new CopyOnWriteArrayList<>();
    /**
     * Tags currently holding the gate; addTag keeps out null and duplicates.
     */
    private final List<String> activeTags = new CopyOnWriteArrayList<>();
    /**
     * No duplicate check here, so a callback added twice is invoked twice per setBusy.
     */
    private final List<Callback2<Boolean>> listeners = new CopyOnWriteArrayList<>();
    private final GateState state = new GateState();

    public static class GateHolder {
        private static final ActionGate INSTANCE = new ActionGate(null);

        private GateHolder() {
        }

        public static ActionGate getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The argument is ignored; every instance starts with no tags, queued actions or listeners.
     */
    public ActionGate(GateArgs args) {
        this();
    }

    private ActionGate() {
    }

    /**
     * The queue runs only once removal leaves the list empty. Iterating a copy-on-write list walks
     * a snapshot, and the clear afterwards leaves the queue empty for the next holder.
     */
    private void removeTag(String str) {
        activeTags.remove(str);
        if (activeTags.isEmpty()) {
            for (Runnable pending : pendingActions) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                pending.run();
            }
            pendingActions.clear();
        }
    }

    private void addTag(String str) {
        if (str == null) {
            return;
        }
        if (activeTags.contains(str)) {
            return;
        }
        activeTags.add(str);
    }

    /**
     * A caller whose own tag is among the holders is not blocked by itself. For example, with tags
     * [a], tag a runs now, while tag b waits until release(a) empties the list.
     */
    private void runOrQueue(String str, Runnable runnable) {
        // Queue the action while other tags hold the gate
        if (!activeTags.isEmpty() && !activeTags.contains(str)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
            pendingActions.add(runnable);
            return;
        }
        runnable.run();
    }

    public static ActionGate getInstance() {
        return GateHolder.getInstance();
    }

    public void addListener(Callback2<Boolean> callback2) {
        if (callback2 != null) {
            listeners.add(callback2);
        }
    }

    public void removeListener(Callback2<Boolean> callback2) {
        if (callback2 != null) {
            listeners.remove(callback2);
        }
    }

    public boolean isBusy() {
        state.refresh();
        return state.busy;
    }

    /**
     * The change happens only when the posted task runs, not when this returns.
     */
    public void release(String str) {
        MainThreadPoster.post(() -> removeTag(str), false);
    }

    public void acquire(String str) {
        MainThreadPoster.post(() -> addTag(str), false);
    }

    public void postWhenIdle(String str, Runnable runnable) {
        MainThreadPoster.post(() -> runOrQueue(str, runnable), false);
    }

    /**
     * Updates the shared state first, then tells each listener the new value, all on the calling
     * thread.
     */
    public void setBusy(boolean z) {
        GateState gateState = state;
        gateState.busy = z;
        if (z) {
            gateState.onBusy();
        } else {
            gateState.onIdle();
        }
        for (Callback2<Boolean> callback2 : listeners) {
            callback2.invoke(z);
        }
    }
}
