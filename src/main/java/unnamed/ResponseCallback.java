package unnamed;

/** Hands one value to its receiver. */
public interface ResponseCallback<T> {
    void accept(T value);
}
