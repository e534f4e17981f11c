package unnamed;

/** The value an in-app-purchase request answers. */
public interface ResultCallback2<T> {
    void onSuccess(T result);
}
