package com.talratra.guang.pack;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.AdManager3;

/** Holds the play-time guard while the app is in the background and lets it run again in the foreground. */
public final class AntiHelper implements LifecycleEventObserver {
    /**
     * Only this one instance exists, so add it to a lifecycle once.
     */
    private static final AntiHelper INSTANCE = new AntiHelper();

    private AntiHelper() {
    }

    public static AntiHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Other events are ignored. Each ON_STOP pause is undone by the next ON_START.
        if (event == Lifecycle.Event.ON_START) {
            AdManager3.getInstance().resume();
        } else if (event == Lifecycle.Event.ON_STOP) {
            AdManager3.getInstance().pause();
        }
    }
}
