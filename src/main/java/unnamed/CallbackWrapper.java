package unnamed;

import android.app.Activity;

/** Hands a ready-made download listener to the download manager. */
public class CallbackWrapper extends BaseNotificationFactory {
    private final DownloadCallback callback;

    public CallbackWrapper(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public DownloadCallback createListener(ApiRequest request, Activity activity) {
        // Returns the same instance for every request and activity; the download holder is not
        // read.
        return callback;
    }
}
