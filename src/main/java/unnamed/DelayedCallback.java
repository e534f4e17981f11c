/*
 * Wraps a callback so that the target receives a default value if no result arrives within a
 * delay. The constructor schedules deferredCall through ThreadHelper. An earlier deliver call
 * cancels that task; the timeout path also goes through deliver and then runs afterAction.
 */
package unnamed;

/**
 * 延迟回调: 若在延迟时间内未收到结果, 则以给定的默认值回调目标.
 * 提前收到结果时, 取消延迟任务.
 */
public class DelayedCallback<T> implements AdCallback2<T> {
    private final AdCallback2<T> target;
    private final Runnable deferredCall;
    private Runnable afterAction;

    /**
     * The task is scheduled inside the constructor, so the countdown starts at construction.
     * delayMillis is passed on exactly as given.
     */
    public DelayedCallback(final AdCallback2<T> target, final int delayMillis, final T value) {
        this.target = target;
        this.deferredCall = () -> runWithTarget(value);
        ThreadHelper.postDelayed(deferredCall, delayMillis);
    }

    private void runWithTarget(final Object value) {long j = System.currentTimeMillis();
        // Sending the default through deliver means both the timeout and a real result take the
        // same route to target. afterAction runs only on this timeout path, not when a real result
        // arrives first.
        deliver((T) value);
        if (afterAction != null) {
            afterAction.run();
        }
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1714359519212L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    @Override
    public void deliver(final T data) {long j = System.currentTimeMillis();
        // The pending task is removed before forwarding, so the default cannot follow a real
        // result. A second deliver call is still forwarded, because nothing blocks repeats.
        ThreadHelper.removeCallbacks(deferredCall);
        if (target != null) {
            target.deliver(data);
        }
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1714359519212L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    /**
     * afterAction is read only when the timer fires, so it has to be set before the delay elapses
     * to take effect.
     */
    public void setAfterAction(final Runnable afterAction) {long j = System.currentTimeMillis();
        this.afterAction = afterAction;
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1714359519212L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }
}
