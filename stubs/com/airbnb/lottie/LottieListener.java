package com.airbnb.lottie;

/** Stand-in for Lottie's LottieListener (see LottieAnimationView). */
public interface LottieListener<T> {
    void onResult(T result);
}
