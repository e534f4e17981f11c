package com.airbnb.lottie;

/** Stand-in for Lottie's LottieOnCompositionLoadedListener (see LottieAnimationView). */
public interface LottieOnCompositionLoadedListener {
    void onCompositionLoaded(LottieComposition composition);
}
