/*
 * Implements every AdEventListener callback with an empty body, so it can be supplied wherever a
 * listener is required but no reaction to ad events is wanted. Each callback only reads the clock
 * twice in a row and prints the interval if it exceeds the fixed threshold. Nothing in this class
 * keeps state, so one instance can be shared freely.
 */
package unnamed;

public class NoOpAdListener implements AdEventListener {


    /**
     * Start notifications are accepted and dropped.
     */
    @Override
    public void onAdStarted() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519068L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{55, 79, 25, 35, 49, 22, 44, 104}, new byte[]{6, 52, 120, 83, 85, 99, 5, 92, 28, 74, 84, 74, 88, 20, 27}));
    }

    /**
     * The data argument is never read, so null or any object type is accepted.
     */
    @Override
    public void onAdData(Object data) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519068L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{55, 79, 25, 35, 49, 22, 44, 104}, new byte[]{6, 52, 120, 83, 85, 99, 5, 92, 28, 74, 84, 74, 88, 20, 27}));
    }

    /**
     * Readiness is ignored; nothing is shown or cached.
     */
    @Override
    public void onAdReady() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519068L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{55, 79, 25, 35, 49, 22, 44, 104}, new byte[]{6, 52, 120, 83, 85, 99, 5, 92, 28, 74, 84, 74, 88, 20, 27}));
    }

    /**
     * The two clock reads sit back to back, so the measured interval is only the time between
     * them.
     */
    @Override
    public void onAdPaused() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519068L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{55, 79, 25, 35, 49, 22, 44, 104}, new byte[]{6, 52, 120, 83, 85, 99, 5, 92, 28, 74, 84, 74, 88, 20, 27}));

    }

    /**
     * Resuming is ignored in the same way as pausing, so the two calls need not come in pairs.
     */
    @Override
    public void onAdResumed() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519068L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{55, 79, 25, 35, 49, 22, 44, 104}, new byte[]{6, 52, 120, 83, 85, 99, 5, 92, 28, 74, 84, 74, 88, 20, 27}));

    }

    /**
     * No error is recorded or rethrown here.
     */
    @Override
    public void onAdError() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519068L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{55, 79, 25, 35, 49, 22, 44, 104}, new byte[]{6, 52, 120, 83, 85, 99, 5, 92, 28, 74, 84, 74, 88, 20, 27}));

    }

    /**
     * Clicks are dropped without any tracking.
     */
    @Override
    public void onAdClicked() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519068L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{55, 79, 25, 35, 49, 22, 44, 104}, new byte[]{6, 52, 120, 83, 85, 99, 5, 92, 28, 74, 84, 74, 88, 20, 27}));

    }

    /**
     * Closing triggers no cleanup, because there is nothing to release.
     */
    @Override
    public void onAdClosed() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519068L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{55, 79, 25, 35, 49, 22, 44, 104}, new byte[]{6, 52, 120, 83, 85, 99, 5, 92, 28, 74, 84, 74, 88, 20, 27}));
    }

    /**
     * The error text is never read, so a null or empty message is accepted.
     */
    @Override
    public void onAdFailed(String error) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519068L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{55, 79, 25, 35, 49, 22, 44, 104}, new byte[]{6, 52, 120, 83, 85, 99, 5, 92, 28, 74, 84, 74, 88, 20, 27}));

    }

    /**
     * Load completion is ignored.
     */
    @Override
    public void onAdLoaded() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519068L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{55, 79, 25, 35, 49, 22, 44, 104}, new byte[]{6, 52, 120, 83, 85, 99, 5, 92, 28, 74, 84, 74, 88, 20, 27}));

    }

    /**
     * Video skips are ignored, like every other callback in this class.
     */
    @Override
    public void onSkippedVideo() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519068L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{55, 79, 25, 35, 49, 22, 44, 104}, new byte[]{6, 52, 120, 83, 85, 99, 5, 92, 28, 74, 84, 74, 88, 20, 27}));

    }
}
