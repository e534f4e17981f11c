/*
 * Calls every observer with an empty table set, on the calling thread, whenever a refresh runs.
 * Unlike the library, it ignores which tables an observer named and which ones changed.
 */
package androidx.room;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for androidx.room's InvalidationTracker (Google's repository only): after each write transaction its
 * refreshRunnable tells the registered observers that the tables may have changed.
 */
public class InvalidationTracker {
    private final RoomDatabase database;
    private final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();

    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            for (Observer observer : observers) {
                observer.onInvalidated(java.util.Collections.emptySet());
            }
        }
    };

    InvalidationTracker(RoomDatabase database) {
        this.database = database;
    }

    public void addObserver(Observer observer) {
        observers.addIfAbsent(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public void refreshVersionsAsync() {
        if (!observers.isEmpty()) {
            refreshRunnable.run();
        }
    }

    public abstract static class Observer {
        final String[] tables;

        protected Observer(String firstTable, String... rest) {
            tables = new String[rest.length + 1];
            tables[0] = firstTable;
            System.arraycopy(rest, 0, tables, 1, rest.length);
        }

        public abstract void onInvalidated(java.util.Set<String> tables);
    }
}
