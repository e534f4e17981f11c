package unnamed;

import java.util.Observable;

/**
 * The observers of a chain's result (AbstractAdChainLoader.registerObserver): every notice reaches them, so the
 * change flag is set before each one.
 */
public class ObserverRegistry extends Observable {

    @Override
    public void notifyObservers(Object arg) {
        // Observable notifies only while changed and clears the flag each time, so it must be set
        // before every notice.
        setChanged();
        super.notifyObservers(arg);
    }
}
