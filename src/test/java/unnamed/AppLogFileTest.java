/*
 * Turns app logging on, writes an error line under one tag and an info line under another, both
 * with the file flag, then reads the log file at the package directory path. Writes can land after
 * the log calls return, so the helper polls the file. The test checks that only the info line's
 * text reached it.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A log line of a category to print, written with the file flag, lands in the app's log file; another tag's does not. */
@RunWith(RobolectricTestRunner.class)
public class AppLogFileTest {

    /**
     * Polls up to 100 times at 50 ms, about five seconds, and returns the text once it contains
     * the needle. After that it returns whatever the file holds, or an empty string if the file
     * never appeared, so a failed assertion prints the real contents.
     */
    static String readWhenContains(File file, String needle) throws Exception {
        for (int i = 0; i < 100; i++) {
            if (file.exists()) {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                if (text.contains(needle)) {
                    return text;
                }
            }
            Thread.sleep(50);
        }
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void lineLandsInLogFileOnlyIfItsCategoryIsPrinted() throws Exception {
        AppLog.setEnabled(true);
        File file = new File(PathConstants.StorageDirs.packageDir);

        AppLog.logError("FileLogTest", "filtered line", true);
        AppLog.logInfo("AD_LOAD_tag", "kept line", true);

        String text = readWhenContains(file, "kept line");
        // The kept line must be followed by CRLF, so the logger's line terminator is checked too.
        assertTrue(text, text.contains("kept line\r\n"));
        assertFalse(text, text.contains("filtered line"));
    }
}
