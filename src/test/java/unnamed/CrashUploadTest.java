package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.net.Uri;
import android.os.Environment;

import com.syvetor.basis.crashreport.ReportingInteractionMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Crash reports around the upload: an uncaught crash in silent mode leaves its report and goes on to the handler
 * that was there before; a report whose upload fails stays for the next start. (The upload itself cannot succeed:
 * HttpFormPoster URL-encodes with a hidden, empty, charset name.)
 */
@RunWith(RobolectricTestRunner.class)
public class CrashUploadTest {

    private static int reportFiles() {
        int n = 0;
        for (File f : Environment.getExternalStorageDirectory().getParentFile().listFiles()) {
            n += f.isFile() ? 1 : 0;
        }
        return n;
    }

    @Test
    public void silentCrashIsWrittenAndPassedOn() {
        AtomicReference<Throwable> passedOn = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.set(e));
        CrashReporter reporter = new CrashReporter();
        reporter.init(RuntimeEnvironment.getApplication());
        reporter.setInteractionMode(ReportingInteractionMode.SILENT);
        int before = reportFiles();

        RuntimeException crash = new RuntimeException("crash");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        assertEquals(before + 1, reportFiles());
        assertSame(crash, passedOn.get());
    }

    @Test
    public void reportWhoseUploadFailsStays() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        CrashReporter reporter = new CrashReporter();
        CrashReporter.setContext(reporter, RuntimeEnvironment.getApplication());
        reporter.setReportUrl(Uri.parse(server.url("/crash").toString()));
        reporter.reportException(new IllegalStateException("boom"), ReportingInteractionMode.SILENT);
        int left = reportFiles();

        String noPath = RuntimeEnvironment.getApplication().getFilesDir().getPath();
        CrashReporter.deliverReport(reporter, RuntimeEnvironment.getApplication(), noPath);

        assertEquals(left, reportFiles());
        assertEquals(0, server.getRequestCount());
        server.shutdown();
    }
}
