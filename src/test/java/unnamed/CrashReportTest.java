package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.syvetor.basis.crashreport.ReportingInteractionMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * J16: a reported exception leaves one report file. (The report's charset name is a hidden string, empty at run
 * time, so the properties cannot be written into it: the file stays empty and its upload fails the same way.)
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    /** The report directory is the storage path and the package name joined by hidden (empty) separators. */
    private static int reportFiles() {
        File dir = Environment.getExternalStorageDirectory().getParentFile();
        int n = 0;
        for (File f : dir.listFiles()) {
            n += f.isFile() ? 1 : 0;
        }
        return n;
    }

    @Test
    public void reportedExceptionLeavesReportFile() {
        CrashReporter reporter = CrashReporter.getInstance();
        reporter.init(RuntimeEnvironment.getApplication());
        int before = reportFiles();

        reporter.reportException(new IllegalStateException("boom"), ReportingInteractionMode.SILENT);

        assertEquals(before + 1, reportFiles());
    }
}
