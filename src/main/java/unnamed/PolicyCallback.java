package unnamed;

/** The launcher's side of the privacy flow: each dialog result (0 shown, 1 disagreed, 2 agreed), then the end. */
public interface PolicyCallback {
    void onResult(int result);

    /**
     * Carries no result: the last onResult value tells whether the user agreed.
     */
    void onComplete();
}
