/*
 * Sends real HTTP calls through Volley to a MockWebServer whose dispatcher builds each reply from
 * the request. JSON calls get their decoded params echoed back, and protobuf calls get an envelope
 * whose code or data depends on the request's operation count. setUp turns the debug flag on and
 * stores the server's base URL so url() resolves to it; tearDown turns the flag off and stops the
 * server. Volley hands results to the main looper, so await idles it while polling the two result
 * holders.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;
import com.talratra.guang.convert.Convert;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * A signed JSON call and a protobuf call over Volley through the request builders, against a local server that
 * answers from the request it got; the host is the code's own override (SharedStringStore, read by
 * DeviceInfoHelper.getChannel when the debug flag is on).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkCallsTest {
    /**
     * A new server for each test instance.
     */
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A dispatcher rather than queued replies, so any number of requests can be answered from
        // their own content.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    return answer(request);
                } catch (Exception e) {
                    // An exception while building the answer becomes a 400 reply instead of
                    // escaping from the dispatcher.
                    return new MockResponse().setResponseCode(400);
                }
            }
        });
        server.start();
        FeatureFlags.setEnabled(true);
        // The flag goes on first, since the stored URL is only used as the host while it is on.
        SharedStringStore.getInstance().setValue(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Turned off again so later tests use the normal host.
        FeatureFlags.setEnabled(false);
        server.shutdown();
    }

    /** Protobuf: the envelope around a reply built from the request; JSON: the decoded params echoed as data. */
    private static MockResponse answer(RecordedRequest request) throws Exception {
        // The body buffer can only be read once, so it is read here for both branches.
        byte[] body = request.getBody().readByteArray();
        if (request.getPath().endsWith("pb")) {
            GlobalConfigBeanPb.Req req = GlobalConfigBeanPb.Req.parseFrom(body);
            NetProtobuf.Response.Builder envelope = NetProtobuf.Response.newBuilder();
            // A negative count gives an error envelope, e.g. -5 gives code 3 and "bad count -5".
            if (req.getOperationCount() < 0) {
                envelope.setCode(3).setMsg("bad count " + req.getOperationCount());
            } else {
                // The reply doubles the count, e.g. 21 becomes an upload rate of 42.
                envelope.setData(GlobalConfigBeanPb.Resp.newBuilder()
                        .setUploadRate(req.getOperationCount() * 2).build().toByteString());
            }
            return new MockResponse().setBody(new Buffer().write(envelope.build().toByteArray()));
        }
        // The JSON body arrives encoded; Convert.decode turns it back into the params string that
        // is echoed under the key the test reads.
        String params = Convert.decode(new String(body, "UTF-8"));
        return new MockResponse().setBody(new JSONObject().put("", params).toString());
    }

    private static String url(String path) {
        // With the flag on, getChannel returns the stored server URL, so url("pb") is the server's
        // base URL followed by "pb".
        return DeviceInfoHelper.getChannel(LogConfig.isEnabled()) + path;
    }

    private static void await(AtomicReference<?> ok, AtomicReference<?> err) throws InterruptedException {
        // Waits at most 500 rounds of 10 ms (about 5 s) and stops as soon as either holder is set.
        for (int i = 0; i < 500 && ok.get() == null && err.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void sendProtobuf(int count, AtomicReference<GlobalConfigBeanPb.Resp> ok, AtomicReference<VolleyError> err) {
        // Method 1 is Volley's POST.
        ProtobufRequestFactory.newBuilder(app, GlobalConfigBeanPb.Resp.getDefaultInstance())
                .setPayload(GlobalConfigBeanPb.Req.newBuilder().setOperationCount(count).build())
                .setUrl(url("pb"))
                .setMethod(1)
                .setSuccessListener(ok::set)
                .setErrorListener(err::set)
                .build().execute();
    }

    @Test
    public void jsonCallReachesServerAndCallerGetsParsedAnswer() throws Exception {
        AtomicReference<JSONObject> ok = new AtomicReference<>();
        AtomicReference<VolleyError> err = new AtomicReference<>();
        JsonRequest2.createBuilder(app)
                .setUrl(url("json"))
                .setParams(new JSONObject().put("q", "ping"))
                .setSuccessListener(ok::set)
                .setErrorListener(err::set)
                .build().execute();
        await(ok, err);

        assertNull(String.valueOf(err.get()), err.get());
        // The server decoded the params and echoed them, so the original value comes back inside
        // the parsed answer.
        assertEquals("ping", ok.get().getJSONObject("").getString("q"));
        // Confirms that the call really reached the local server at the path url() produced.
        assertEquals("/json", server.takeRequest(1, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void protobufCallHandsTypedReplyToCaller() throws Exception {
        AtomicReference<GlobalConfigBeanPb.Resp> ok = new AtomicReference<>();
        AtomicReference<VolleyError> err = new AtomicReference<>();
        sendProtobuf(21, ok, err);
        await(ok, err);

        assertNull(String.valueOf(err.get()), err.get());
        assertEquals(42, ok.get().getUploadRate());
    }

    @Test
    public void protobufServerErrorReachesErrorListener() throws Exception {
        AtomicReference<GlobalConfigBeanPb.Resp> ok = new AtomicReference<>();
        AtomicReference<VolleyError> err = new AtomicReference<>();
        sendProtobuf(-5, ok, err);
        await(ok, err);

        assertNull(ok.get());
        // The envelope's non-zero code becomes a YGServerError carrying that code and the
        // envelope's message.
        assertTrue(String.valueOf(err.get()), err.get() instanceof YGServerError);
        assertEquals(3, ((YGServerError) err.get()).getErrorCode());
        assertEquals("bad count -5", err.get().getMessage());
    }

    /** A POST without parameters has no body; the OkHttp-backed queue still sends it. */
    @Test
    public void okHttpQueueSendsPostWithoutParameters() throws Exception {
        AtomicReference<String> ok = new AtomicReference<>();
        AtomicReference<VolleyError> err = new AtomicReference<>();
        RequestQueue queue = RequestQueues.createQueue(app, 1);
        queue.add(new StringRequest(Request.Method.POST, url("form"), ok::set, err::set));
        await(ok, err);
        // Stopped so the queue's threads do not outlive the test.
        queue.stop();

        assertNull(String.valueOf(err.get()), err.get());
        assertEquals("POST", server.takeRequest(1, TimeUnit.SECONDS).getMethod());
    }
}
