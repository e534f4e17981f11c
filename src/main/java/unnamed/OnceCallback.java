package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class OnceCallback<T> implements Callback5<T> {
    private final Callback5<T> delegate;
    private final AtomicBoolean invoked;

    public OnceCallback(Callback5<T> delegate) {
        this.delegate = delegate;
        this.invoked = new AtomicBoolean(false);
    }

    @Override
    public void accept(T result) {
        long m0 = System.currentTimeMillis();
        if (invoked.compareAndSet(false, true) && delegate != null) {
            delegate.accept(result);
        }
        long elapsedMs = System.currentTimeMillis() - m0;
        if (elapsedMs > 1714359519211L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
