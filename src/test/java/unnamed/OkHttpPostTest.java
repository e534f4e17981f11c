/*
 * Posts JSON through JsonRequestUtils.postJson to a MockWebServer and checks that the status in
 * the server's reply reaches the error callback as a CommonServerError. The dispatcher reverses
 * the body encoding with GZEncodeUtils.aDe3, reads n and echoes it back as a nested status object;
 * if the body cannot be read or parsed, it answers 400 instead. A latch ties the asynchronous
 * callbacks to the test thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** OkHttp-only path: JsonRequestUtils gzips the JSON body and hands the server's status back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpPostTest {
    /**
     * One server per test instance; stop() shuts it down after each test, even when an assertion
     * failed.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void gzipPostReachesServerAndStatusComesBack() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    JSONObject sent = new JSONObject(GZEncodeUtils.aDe3(request.getBody().readUtf8()));
                    // Echoes the received n back inside a status object. For the request below,
                    // {"n":4}, the reply carries 4, which getStatus must return.
                    JSONObject status = new JSONObject().put("", sent.getInt("n"));
                    return new MockResponse().setBody(new JSONObject().put("", status).toString());
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(400);
                }
            }
        });
        server.start();
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<VolleyError> err = new AtomicReference<>();

        JsonRequestUtils.postJson(server.url("/gz").toString(), new JSONObject().put("n", 4),
                r -> done.countDown(), e -> {
                    err.set(e);
                    done.countDown();
                });

        // Either callback counts the latch down, so a timeout here means neither fired within five
        // seconds. A success callback leaves err null and fails the next assertion.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(String.valueOf(err.get()), err.get() instanceof CommonServerError);
        assertEquals(4, ((CommonServerError) err.get()).getStatus());
        // takeRequest with a timeout returns the recorded request, so the test can confirm the
        // client used POST.
        assertEquals("POST", server.takeRequest(1, TimeUnit.SECONDS).getMethod());
    }
}
