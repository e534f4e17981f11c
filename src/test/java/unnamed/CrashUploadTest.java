package unnamed;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.syvetor.basis.crashreport.ReportingInteractionMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Crash reports around the upload: a report whose upload fails stays for the next start. (The upload itself cannot
 * succeed: HttpFormPoster URL-encodes with a hidden, empty, charset name.)
 */
@RunWith(RobolectricTestRunner.class)
public class CrashUploadTest {

    @Test
    public void reportWhoseUploadFailsStays() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        CrashReporter reporter = new CrashReporter();
        CrashReporter.setContext(reporter, RuntimeEnvironment.getApplication());
        reporter.setReportUrl(Uri.parse(server.url("/crash").toString()));
        // The report written here is the one the failed delivery must leave in place. The count
        // after it is the baseline.
        reporter.reportException(new IllegalStateException("boom"), ReportingInteractionMode.SILENT);
        int left = CrashReportTest.reportFiles();

        // The files directory is passed as the report path, and delivery fails before any request
        // is sent.
        String noPath = RuntimeEnvironment.getApplication().getFilesDir().getPath();
        CrashReporter.deliverReport(reporter, RuntimeEnvironment.getApplication(), noPath);

        // The report count is unchanged, and the server got no request at all.
        assertEquals(left, CrashReportTest.reportFiles());
        assertEquals(0, server.getRequestCount());
        server.shutdown();
    }
}
