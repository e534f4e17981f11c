/*
 * Fans each ad lifecycle callback out to an optional primary listener first, then to each non-null
 * entry of a listener list in list order. Events defined only on AdListener4 (configure, report
 * and the failure record) reach only those targets that are AdListener4 instances, found by
 * instanceof. The base AdListener2 events reach every target. A failure also calls each target's
 * own reportDefaultError after its onFailure, and this class's reportDefaultError builds a failure
 * record and sends it down that same path. The primary can be swapped later with setPrimary, while
 * the list reference is fixed at construction.
 */
package unnamed;

import java.util.List;

public class CompositeListener implements AdListener4 {

    /**
     * Notified before the list for every event; when null it is simply skipped.
     */
    private AdListener2 primary;
    /**
     * Stored as given, so changes to the caller's list change who is notified; every dispatch loop
     * tolerates a null list and null entries.
     */
    private final List<AdListener2> listeners;

    public CompositeListener(List<AdListener2> listeners) {
        this(null, listeners);
    }

    public CompositeListener(AdListener2 primary, List<AdListener2> listeners) {
        this.primary = primary;
        this.listeners = listeners;
    }

    @Override
    public void onStart() {
        if (primary != null) {
            primary.onStart();
        }

        if (listeners != null) {
            for (AdListener2 adListener : listeners) {
                if (adListener != null) {
                    adListener.onStart();
                }
            }
        }

    }

    @Override
    public void onConfigure(AdConfig2 config) {
        // Plain AdListener2 targets have no onConfigure, so they are skipped rather than cast.
        if (primary != null && (primary instanceof AdListener4)) {
            ((AdListener4) primary).onConfigure(config);
        }

        if (listeners != null) {
            for (AdListener2 adListener : listeners) {
                if (adListener != null && (adListener instanceof AdListener4)) {
                    ((AdListener4) adListener).onConfigure(config);
                }
            }
        }
    }

    @Override
    public void onFailure(StateRecord failure) {
        // A target gets the record only if it implements AdListener4, but its reportDefaultError
        // is called whatever its type, so a plain AdListener2 still hears of the failure.
        if (primary != null) {
            if (primary instanceof AdListener4) {
                ((AdListener4) primary).onFailure(failure);
            }

            if (primary != null) {
                primary.reportDefaultError();
            }
        }
        if (listeners != null) {
            for (AdListener2 adListener : listeners) {
                if (adListener != null) {
                    if (adListener instanceof AdListener4) {
                        ((AdListener4) adListener).onFailure(failure);
                    }

                    adListener.reportDefaultError();
                }
            }
        }

    }

    @Override
    public void onPause() {
        if (this.primary != null) {
            this.primary.onPause();
        }

        if (this.listeners != null) {
            for (AdListener2 adListener : listeners) {
                if (adListener != null) {
                    adListener.onPause();
                }
            }
        }

    }

    @Override
    public void onReport(StateRecord record) {
        if (primary != null && (primary instanceof AdListener4)) {
            ((AdListener4) primary).onReport(record);
        }

        if (listeners != null) {
            for (AdListener2 adListener : listeners) {
                if (adListener != null && (adListener instanceof AdListener4)) {
                    ((AdListener4) adListener).onReport(record);
                }
            }
        }
    }

    @Override
    public void onResume() {
        if (this.primary != null) {
            this.primary.onResume();
        }

        if (listeners != null) {
            for (AdListener2 adListener : listeners) {
                if (adListener != null) {
                    adListener.onResume();
                }
            }
        }
    }

    @Override
    public void reportDefaultError() {
        // Builds a failure with state -500 and passes it to onFailure, so each target receives
        // that record if it is an AdListener4 and then runs its own reportDefaultError.
        StateRecord failure = new StateRecord();
        failure.setState(-500);
        failure.setLabel("");
        onFailure(failure);
    }

    /**
     * Replaces the target notified first; passing null stops primary notifications and leaves the
     * list untouched.
     */
    public void setPrimary(AdListener2 primary) {
        this.primary = primary;
    }

    @Override
    public void onDestroy() {
        if (this.primary != null) {
            this.primary.onDestroy();
        }

        if (listeners != null) {
            for (AdListener2 adListener : listeners) {
                if (adListener != null) {
                    adListener.onDestroy();
                }
            }
        }
    }

    @Override
    public void onAdClicked() {
        if (this.primary != null) {
            this.primary.onAdClicked();
        }

        if (listeners != null) {
            for (AdListener2 adListener : listeners) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        }
    }

    @Override
    public void onAdClosed() {
        if (this.primary != null) {
            this.primary.onAdClosed();
        }

        if (listeners != null) {
            for (AdListener2 adListener : listeners) {
                if (adListener != null) {
                    adListener.onAdClosed();
                }

            }
        }
    }

    @Override
    public void onAdFailed(String error) {
        if (this.primary != null) {
            this.primary.onAdFailed(error);
        }

        if (listeners != null) {
            for (AdListener2 adListener : listeners) {
                if (adListener != null) {
                    adListener.onAdFailed(error);
                }
            }
        }
    }

    @Override
    public void onAdLoaded() {
        if (this.primary != null) {
            this.primary.onAdLoaded();
        }

        if (listeners != null) {
            for (AdListener2 adListener : listeners) {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        }

    }

    @Override
    public void onSkippedVideo() {
        if (this.primary != null) {
            this.primary.onSkippedVideo();
        }

        if (listeners != null) {
            for (AdListener2 adListener : listeners) {
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        }
    }

    // ---------------------------------------------------------------- show-time events, passed on like the others

    private void forEach(java.util.function.Consumer<AdListener2> event) {
        // Shared dispatch for the show-time events, in the same order as the hand-written loops
        // above: primary first, then list entries in order, skipping nulls.
        if (primary != null) {
            event.accept(primary);
        }
        if (listeners != null) {
            for (AdListener2 adListener : listeners) {
                if (adListener != null) {
                    event.accept(adListener);
                }
            }
        }
    }

    /** The displayers' exposure event is this listener's onStart (its subclasses act on the show there). */
    @Override
    public void onAdShown() {
        // Delegates to onStart instead of dispatching through forEach, so no target receives an
        // onAdShown call through this class.
        onStart();
    }

    @Override
    public void onAdImpression() {
        // Each target gets the method reference applied through forEach; the rewarded and
        // video-completed events below work the same way.
        forEach(AdListener2::onAdImpression);
    }

    @Override
    public void onAdRewarded() {
        forEach(AdListener2::onAdRewarded);
    }

    @Override
    public void onAdVideoCompleted() {
        forEach(AdListener2::onAdVideoCompleted);
    }
}
