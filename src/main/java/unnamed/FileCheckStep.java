/*
 * Checks that the inherited file is a valid APK for the running application and throws
 * FileNotFoundException if it is not; this step never asks to be skipped.
 */
package unnamed;

import java.io.FileNotFoundException;

public class FileCheckStep extends CheckStep {

    @Override
    public boolean shouldSkip() throws Exception {
        return false;
    }

    @Override
    public void check() throws Exception {
        if (!AppUtils2.isApkValid(
                AppHelper.getApplication(), file.getAbsolutePath()
        )) {
            throw new FileNotFoundException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
