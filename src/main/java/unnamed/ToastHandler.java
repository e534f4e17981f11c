package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * The handler ToastCompat puts inside a toast: it passes each message to the toast's own handler and drops the
 * window errors a toast can hit when its token is gone (the app is in the background).
 */
public class ToastHandler extends Handler {
    private final Handler delegate;

    public ToastHandler(Handler delegate) {
        // Bound to the toast handler's own looper, so messages are handled on the same thread as
        // before.
        super(delegate.getLooper());
        this.delegate = delegate;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            delegate.dispatchMessage(msg);
        } catch (RuntimeException e) {
            android.util.Log.w("ToastHandler", e);
        }
    }
}
