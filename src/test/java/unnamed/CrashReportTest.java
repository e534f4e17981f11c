package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.syvetor.main.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * After the start an uncaught exception leaves one report file, and the app starts again from its launcher
 * (the start's reporting mode). (The report's charset name is a hidden string, empty at run time, so the properties
 * cannot be written into it: the file stays empty and its upload fails the same way.)
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    /** The report directory is the storage path and the package name joined by hidden (empty) separators. */
    static int reportFiles() {
        // With the hidden separators empty, reports land in the parent of external storage. Only
        // files there are counted, not directories.
        File dir = Environment.getExternalStorageDirectory().getParentFile();
        int n = 0;
        for (File f : dir.listFiles()) {
            n += f.isFile() ? 1 : 0;
        }
        return n;
    }

    @Test
    public void uncaughtExceptionAfterTheStartLeavesReportFileAndRestarts() {
        // The count is taken before the crash, so files already present do not affect the check.
        int before = reportFiles();

        // This calls the installed default handler directly, as an uncaught throw would, without
        // ending the test thread.
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        assertEquals(before + 1, reportFiles());
        // The restart goes to the launcher activity.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), restart.getComponent().getClassName());
    }
}
