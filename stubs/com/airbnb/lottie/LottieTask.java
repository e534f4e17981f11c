package com.airbnb.lottie;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for Lottie's LottieTask (see LottieAnimationView): a result made on a worker, told on the main thread. */
public class LottieTask<T> {
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "lottie");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Set<LottieListener<T>> successListeners = new LinkedHashSet<>();
    private final Set<LottieListener<Throwable>> failureListeners = new LinkedHashSet<>();
    private volatile LottieResult<T> result;

    LottieTask(final Callable<LottieResult<T>> runnable, boolean runNow) {
        if (runNow) {
            try {
                setResult(runnable.call());
            } catch (Throwable e) {
                setResult(new LottieResult<>(e));
            }
        } else {
            EXECUTOR.execute(() -> {
                LottieResult<T> r;
                try {
                    r = runnable.call();
                } catch (Throwable e) {
                    r = new LottieResult<>(e);
                }
                final LottieResult<T> done = r;
                MAIN.post(() -> setResult(done));
            });
        }
    }

    private synchronized void setResult(LottieResult<T> r) {
        result = r;
        if (r.getValue() != null) {
            for (LottieListener<T> l : successListeners) {
                l.onResult(r.getValue());
            }
        } else {
            for (LottieListener<Throwable> l : failureListeners) {
                l.onResult(r.getException());
            }
        }
    }

    public synchronized LottieTask<T> addListener(LottieListener<T> listener) {
        if (result != null && result.getValue() != null) {
            listener.onResult(result.getValue());
        }
        successListeners.add(listener);
        return this;
    }

    public synchronized LottieTask<T> removeListener(LottieListener<T> listener) {
        successListeners.remove(listener);
        return this;
    }

    public synchronized LottieTask<T> addFailureListener(LottieListener<Throwable> listener) {
        if (result != null && result.getException() != null) {
            listener.onResult(result.getException());
        }
        failureListeners.add(listener);
        return this;
    }

    public synchronized LottieTask<T> removeFailureListener(LottieListener<Throwable> listener) {
        failureListeners.remove(listener);
        return this;
    }
}
