/*
 * Wraps a callback so that only the first deliver call reaches the delegate, and every later
 * result is dropped.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class OnceCallback<T> implements AdCallback2<T> {
    private final AdCallback2<T> delegate;
    private final AtomicBoolean invoked;

    public OnceCallback(AdCallback2<T> delegate) {
        this.delegate = delegate;
        this.invoked = new AtomicBoolean(false);
    }

    @Override
    public void deliver(T result) {
        long m0 = System.currentTimeMillis();
        // compareAndSet lets exactly one caller win, even across threads; with a null delegate the
        // first call still uses up the flag.
        if (invoked.compareAndSet(false, true) && delegate != null) {
            delegate.deliver(result);
        }
        long elapsedMs = System.currentTimeMillis() - m0;
        if (elapsedMs > 1714359519211L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
