package unnamed;

/**
 * A check run before the SDK goes on (e.g. {@link ConfigGate}: wait for the config), answering through its callback.
 */
public interface AdPrecheck {

    /**
     * The answer arrives through the callback, not as a return value, and may come later.
     */
    void check(RequestConfig config, Callback2 callback);

    interface Callback2 {
        void onResult(boolean result);
    }
}
