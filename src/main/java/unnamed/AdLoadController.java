package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The stage controller of a plain waterfall (no auto strategy, no server bid): there are no bids to collect, so
 * once the stage's bids are in, its time is up or all its loaders failed, it hands straight over to the next stage,
 * the position's chain.
 */
public class AdLoadController implements AdController {
    private final AdLoadManager manager;
    /**
     * Makes loadNext hand over at most once per controller, whichever of timer, failure or idle
     * start comes first.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);

    public AdLoadController(AdLoadManager manager) {
        this.manager = manager;
    }

    /** The stage's time is up (as AdPriceLoadTask.startLoading): the manager settles with the loaders it has. */
    @Override
    public Runnable getLoadTask() {
        return () -> {
            // Set before loadNext, so the flag is raised even when the handover already happened.
            manager.preloadEnabled2 = true;
            loadNext();
        };
    }

    @Override
    public void loadNext() {
        if (started.compareAndSet(false, true)) {
            fallback();
        }
    }

    /** As AdPriceLoadTask: a stage without a next one settles itself; an empty stage hands over at once. */
    @Override
    public boolean isReady() {
        // Without a next stage this one is last, so fallback and bidding are enabled before the
        // empty check.
        if (manager.nextStage == null) {
            manager.fallbackEnabled = true;
            manager.biddingEnabled = true;
        }
        // An empty manager hands over at once and reports not ready.
        if (manager.isEmpty()) {
            fallback();
            return false;
        }
        return true;
    }

    /** Every loader of the stage has failed (the manager dropped the stage's timer): hand over now. */
    @Override
    public void reset() {
        // Re-checked on every reset; only when no best loader remains does it hand over, and the
        // started flag keeps that to once.
        manager.loaderAvailable = manager.findBestLoader2() != null;
        if (!manager.loaderAvailable) {
            loadNext();
        }
    }

    @Override
    public void fallback() {
        AdLoaderChain next = manager.nextStage;
        if (next != null) {
            next.startLoad();
        } else {
            // Last stage: mark no loader available, then reschedule as a preload or a plain load,
            // by preloadEnabled.
            manager.loaderAvailable = false;
            if (manager.preloadEnabled) {
                manager.scheduleNextLoad();
            } else {
                manager.scheduleLoad();
            }
        }
    }

    @Override
    public void startIfIdle() {
        // Same as loadNext; the started flag makes repeated calls do nothing.
        loadNext();
    }
}
