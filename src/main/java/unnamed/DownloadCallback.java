package unnamed;

import java.io.File;

/**
 * Progress of one download. The download manager calls onStart, onProgress, onComplete and onError; listeners
 * written against the notification names (onDownloadComplete, onDownloadError) get them through the defaults.
 */
public interface DownloadCallback {
    /**
     * By default, starting a download only refreshes the notification.
     */
    default void onStart() {
        updateNotification();
    }

    void onProgress(long current, long max);

    default void onComplete(File file) {
        onDownloadComplete(file);
    }

    /**
     * Errors reach onDownloadError unless overridden, so notification-style listeners still get
     * them.
     */
    default void onError(Throwable error) {
        onDownloadError(error);
    }

    default void updateNotification() {
    }

    default void onDownloadComplete(File file) {
    }

    default void onDownloadError(Throwable error) {
    }
}
