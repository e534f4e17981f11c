package com.airbnb.lottie;

/** Stand-in for Lottie's LottieResult (see LottieAnimationView): a value or the exception that stopped it. */
public final class LottieResult<V> {
    private final V value;
    private final Throwable exception;

    public LottieResult(V value) {
        this.value = value;
        this.exception = null;
    }

    public LottieResult(Throwable exception) {
        this.value = null;
        this.exception = exception;
    }

    public V getValue() {
        return value;
    }

    public Throwable getException() {
        return exception;
    }
}
