/*
 * Each of the four methods discards its argument. A body only reads the clock twice and prints the
 * elapsed time when it exceeds a fixed threshold, so the class can fill a required StatusCallback
 * without reacting to messages, progress, status or completion.
 */
package unnamed;

/**
 * Status callback that ignores every event.
 */
public class NoOpCallback implements StatusCallback {
    @Override
    public void onMessage(String message) {
        // runtime check
        long time = System.currentTimeMillis();

        // runtime check
        long duration = System.currentTimeMillis() - time;
        if (duration > 1714359519228L) {
            System.out.println(duration + StringDecoder.decode( new byte[] {}, new byte[] {}));
        }
    }

    /**
     * percent is neither range-checked nor stored, so any value, including a negative one, is
     * accepted.
     */
    @Override
    public void onProgress(int percent) {
        // runtime check
        long time = System.currentTimeMillis();

        // runtime check
        long duration = System.currentTimeMillis() - time;
        if (duration > 1714359519228L) {
            System.out.println(duration + StringDecoder.decode( new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onStatus(String status) {
        // runtime check
        long time = System.currentTimeMillis();

        // runtime check
        long duration = System.currentTimeMillis() - time;
        if (duration > 1714359519228L) {
            System.out.println(duration + StringDecoder.decode( new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Nothing is kept between calls, so calling it more than once has the same effect as once.
     */
    @Override
    public void onComplete() {
        // runtime check
        long time = System.currentTimeMillis();

        // runtime check
        long duration = System.currentTimeMillis() - time;
        if (duration > 1714359519228L) {
            System.out.println(duration + StringDecoder.decode( new byte[] {}, new byte[] {}));
        }
    }
}
