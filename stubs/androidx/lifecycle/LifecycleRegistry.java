/*
 * Walks each observer one event at a time to the owner's state, in the order the observers were
 * added. Unlike the library, it keeps a strong reference to the owner and does not insist on
 * main-thread calls.
 */
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for androidx.lifecycle:lifecycle-runtime's LifecycleRegistry (an AAR served only from Google's
 * repository): holds the state of an owner and brings each observer (wrapped by lifecycle-common's Lifecycling)
 * through the events up or down to it.
 */
public class LifecycleRegistry extends Lifecycle {
    private final Map<LifecycleObserver, ObserverWithState> observers = new LinkedHashMap<>();
    private final LifecycleOwner owner;
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner provider) {
        this.owner = provider;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        ObserverWithState ows = new ObserverWithState(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        observers.put(observer, ows);
        ows.sync(state);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State next) {
        moveToState(next);
    }

    public void markState(State next) {
        moveToState(next);
    }

    public void handleLifecycleEvent(Event event) {
        moveToState(event.getTargetState());
    }

    public int getObserverCount() {
        return observers.size();
    }

    private void moveToState(State next) {
        if (state == next) {
            return;
        }
        state = next;
        for (ObserverWithState ows : new ArrayList<>(observers.values())) {
            if (observers.containsValue(ows)) {
                ows.sync(state);
            }
        }
    }

    private final class ObserverWithState {
        final LifecycleEventObserver observer;
        State state;

        ObserverWithState(LifecycleObserver observer, State initial) {
            this.observer = Lifecycling.lifecycleEventObserver(observer);
            this.state = initial;
        }

        void sync(State target) {
            while (state.compareTo(target) < 0) {
                Event event = Event.upFrom(state);
                if (event == null) break;
                state = event.getTargetState();
                observer.onStateChanged(owner, event);
            }
            while (state.compareTo(target) > 0) {
                Event event = Event.downFrom(state);
                if (event == null) break;
                state = event.getTargetState();
                observer.onStateChanged(owner, event);
            }
        }
    }
}
