package unnamed;

import java.io.File;

/** The state of one download: what was asked, the file it produced and the installer for that file. */
public class DownloadHolder {
    private final ApiRequest request;
    private final Installer installer;
    private File file;

    public DownloadHolder(ApiRequest request, Installer installer) {
        this.request = request;
        this.installer = installer;
    }

    public ApiRequest getRequest() {
        return request;
    }

    public File getFile() {
        return file;
    }

    /**
     * Package-private so only the download manager sets it. It keeps the installer's file in step
     * with the holder's, and a holder without an installer only records the file.
     */
    void setFile(File file) {
        this.file = file;
        if (installer != null) {
            installer.setFile(file);
        }
    }

    public Installer getInstaller() {
        return installer;
    }

    /** Installs (or opens) the downloaded file. */
    public interface Installer {
        void setFile(File file);

        void install(android.app.Activity activity);
    }
}
