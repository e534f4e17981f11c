package unnamed;

/** A one-value callback (AbstractBidAdapter: whether a bid result came back). */
public interface Callback5<T> {
    void accept(T value);
}
