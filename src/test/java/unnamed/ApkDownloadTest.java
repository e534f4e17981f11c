package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.basis.net.download.update.NotificationInstallCreator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/**
 * An update downloads from the local server with a progress notice, is checked to be an APK and handed to the
 * installer. The parts are the ones JsBridgeApi.startUpdate puts together; its request keys are hidden strings (all
 * "" here, so the URL would also be the file name), so the request is given its name directly.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloadTest {
    /**
     * A new server for each test; download() starts it and stop() shuts it down.
     */
    private final MockWebServer server = new MockWebServer();

    /** A screen as on a device: the notice's service lookup (a hidden name, "" here) gets the notification service. */
    public static class Host extends Activity {
        @Override
        public Object getSystemService(String name) {
            return super.getSystemService(name.isEmpty() ? NOTIFICATION_SERVICE : name);
        }
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** Runs the download and the main-thread answers; returns the highest progress the notice showed. */
    private int download(byte[] body, Activity host) throws Exception {
        // A Buffer keeps the bytes exactly as given, which the APK check needs.
        server.enqueue(new MockResponse().setBody(new Buffer().write(body)));
        server.start();
        ApiRequest request = new ApiRequest();
        request.setUrl(server.url("/update.apk").toString());
        // The file is saved under this name, and the installer's URI path ends with it.
        request.setName("update.apk");
        DownloadManagerHolder parts = DownloadManagerHolder.getInstance();
        parts.setCacheProvider(new CacheFileProvider());
        parts.setCallback(new NotificationDownloader());
        parts.setInstallCreator(new NotificationInstallCreator());
        parts.setCheckStep(new FileCheckStep());
        DownloadManager2.getInstance().start(request, parts);

        NotificationManager notices = (NotificationManager) host.getSystemService(Activity.NOTIFICATION_SERVICE);
        assertEquals("the notice shows at the start", 1, shadowOf(notices).size());
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        int progress = 0;
        // A 5-second wall-clock limit; the loop ends sooner once the notice is withdrawn.
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(notices).size() > 0 && System.currentTimeMillis() < end) {
            // only the answers due now (the test's clock stays where it is)
            if (!main.isIdle() && main.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis()) {
                // Runs one task at a time so the progress of every notice update is seen, not just
                // the last.
                main.runOneTask();
                for (Notification n : shadowOf(notices).getAllNotifications()) {
                    // The highest progress seen; 100 means the whole file arrived.
                    progress = Math.max(progress, n.extras.getInt(Notification.EXTRA_PROGRESS));
                }
            } else {
                Thread.sleep(10);
            }
        }
        assertEquals("the notice is withdrawn at the end", 0, shadowOf(notices).size());
        return progress;
    }

    @Test
    public void downloadShowsProgressAndOpensTheInstaller() throws Exception {
        Activity host = Robolectric.buildActivity(Host.class).setup().get();
        // An APK: the app's own resource package (manifest and resources), as the build hands it to Robolectric.
        Properties build = new Properties();
        // The properties file the Android build writes for Robolectric; android_resource_apk names
        // the packaged resources.
        build.load(ApkDownloadTest.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties"));
        byte[] apk = Files.readAllBytes(new File(build.getProperty("android_resource_apk")).toPath());

        assertEquals(100, download(apk, host));

        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The file is shared through a content URI with read permission granted, not as a file
        // path.
        assertEquals("content", install.getData().getScheme());
        assertTrue(install.getData().getPath().endsWith("update.apk"));
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void fileThatIsNoApkIsNotInstalled() throws Exception {
        Activity host = Robolectric.buildActivity(Host.class).setup().get();

        // Progress is not checked here; the test is only about the check stopping the install.
        download("not an apk".getBytes(), host);

        // No activity is started, because the check step rejects the file before the installer is
        // reached.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
