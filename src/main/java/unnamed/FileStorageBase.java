package unnamed;

import java.io.File;

/** Where a download is written: the temporary file while it runs, the final file once it is complete. */
public abstract class FileStorageBase {
    public abstract File getFile(ApiRequest request);

    /**
     * May be the same file as getFile, in which case no move happens after the download.
     */
    public abstract File getTempFile(ApiRequest request);
}
