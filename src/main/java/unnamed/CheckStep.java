package unnamed;

import java.io.File;

/** A check of a downloaded file before it is handed on; {@link #check()} throws when the file is not good. */
public abstract class CheckStep {
    /**
     * Null until setFile; set it before calling shouldSkip or check.
     */
    protected File file;

    public void setFile(File file) {
        this.file = file;
    }

    public abstract boolean shouldSkip() throws Exception;

    public abstract void check() throws Exception;
}
