package unnamed;

/** The error an in-app-purchase request ends with. */
public interface ErrorCallback {
    /**
     * Receives the details of the failure the request ended with.
     */
    void onError(ErrorInfo2 errorInfo);
}
