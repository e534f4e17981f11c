package unnamed;

import com.syvetor.basis.net.download.update.NotificationInstallCreator;

/** The parts of one download job: where to store it, who shows progress, how to check and install the file. */
public class DownloadManagerHolder {
    /**
     * Every part is optional except the cache provider. fetch uses it without a null check, so a
     * job without one fails on the worker thread and is reported through onError.
     */
    private FileStorageBase cacheProvider;
    private BaseNotificationFactory callback;
    private NotificationInstallCreator installCreator;
    private CheckStep checkStep;

    /** A fresh set of parts for one job. */
    public static DownloadManagerHolder getInstance() {
        return new DownloadManagerHolder();
    }

    public void setCacheProvider(FileStorageBase cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    public void setCallback(BaseNotificationFactory callback) {
        this.callback = callback;
    }

    public void setInstallCreator(NotificationInstallCreator installCreator) {
        this.installCreator = installCreator;
    }

    public void setCheckStep(CheckStep checkStep) {
        this.checkStep = checkStep;
    }

    public FileStorageBase getCacheProvider() {
        return cacheProvider;
    }

    public BaseNotificationFactory getCallback() {
        return callback;
    }

    public NotificationInstallCreator getInstallCreator() {
        return installCreator;
    }

    public CheckStep getCheckStep() {
        return checkStep;
    }
}
