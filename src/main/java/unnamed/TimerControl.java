package unnamed;

/** A usage timer that can be started and paused. */
public interface TimerControl {
    void start();

    void startTiming();

    void pause();

    void stopTiming();
}
