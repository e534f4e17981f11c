package unnamed;

import android.app.Activity;

/** Makes the listener that shows a download's progress; the download manager gives it the download's state first. */
public abstract class BaseNotificationFactory {
    /**
     * Null until setDownloadHolder is called; the download manager sets it before createListener.
     */
    protected DownloadHolder downloadHolder;

    public void setDownloadHolder(DownloadHolder holder) {
        this.downloadHolder = holder;
    }

    public abstract DownloadCallback createListener(ApiRequest request, Activity activity);
}
