package unnamed;

/** A one-value callback (AbstractBidAdapter: whether a bid result came back). */
public interface Callback5<T> extends AdCallback2<T> {
    void accept(T value);

    @Override
    default void deliver(T value) {
        accept(value);
    }
}
