package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * WeChat login through Umeng share, Alipay authorisation login against the local server, and an Alipay
 * purchase that ends unpaid. The debug flag is on where the code honours its overrides (permission state, host).
 */
@RunWith(RobolectricTestRunner.class)
public class AlipayUmengLoginPayTest {
    private Activity activity;

    @Before
    public void setUp() {
        // Bootstrap, MMKV and the class registry are set up before each test, ahead of any manager
        // use.
        Bootstrap.init(RuntimeEnvironment.getApplication(), AdConfig.builder().build());
        com.tencent.mmkv.MMKV.initialize(RuntimeEnvironment.getApplication());
        AdClassRegistrar.registerAll();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The debug flag is static, so it is switched off here to keep later tests from inheriting
        // it.
        FeatureFlags.setEnabled(false);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 300 × 10 ms = 3 s, idling the main looper each round so posted callbacks run.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Records what an authorisation ends with. */
    private static class Answers extends WeChatAuthCallback implements AlipayAuthCallback {
        /**
         * Copy-on-write lists, because callbacks may come from other threads while the test reads
         * them.
         */
        final List<Object> results = new CopyOnWriteArrayList<>();
        final List<String> errors = new CopyOnWriteArrayList<>();

        @Override
        public void onResult(AuthUserInfo userInfo) {
            results.add(userInfo);
        }

        @Override
        public void onSuccess(AlipayAuthBean bean) {
            results.add(bean);
        }

        @Override
        public void onError(String error) {
            errors.add(error);
        }
    }

    /** A WeChat login through Umeng share comes back with the user's profile. */
    @Test
    public void umengWeChatLoginAnswersWithProfile() throws Exception {
        // With the debug flag on, the permission state is overridden and the login goes ahead.
        FeatureFlags.setEnabled(true);
        Answers answers = new Answers();
        // The cast selects the PermissionCallback overload of login.
        LoginManager.getInstance().login(activity, (PermissionCallback) answers);
        await(() -> !answers.results.isEmpty());

        assertEquals(1, answers.results.size());
        assertTrue(answers.results.get(0) instanceof AuthUserInfo);
        assertTrue(answers.errors.isEmpty());
    }

    /** Without the phone permission the WeChat login is refused before Umeng is asked. */
    @Test
    public void weChatLoginRefusedWithoutPermission() throws Exception {
        Answers answers = new Answers();
        LoginManager.getInstance().login(activity, (PermissionCallback) answers);
        // The debug flag is off here, so the permission is missing; one idle of the main looper is
        // enough for the refusal.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.errors.size());
        assertTrue(answers.results.isEmpty());
    }

    /**
     * The Alipay authorisation first asks the auth server for its auth info; when no answer comes (its host is
     * hidden) the login ends in onError and the Alipay app is never asked. (With the debug host override the request
     * cannot be built: the override and the saved mode share one hidden key.)
     */
    @Test
    public void alipayAuthLoginWithoutServerEndsInError() throws Exception {
        Answers answers = new Answers();
        AlipayAuthHelper.login(activity, answers);
        await(() -> !answers.errors.isEmpty());

        assertEquals(1, answers.errors.size());
        assertTrue(answers.results.isEmpty());
    }

    /** The Alipay login of the auth service fails without its auth server; a repeat within a second is ignored. */
    @Test
    public void alipayServiceLoginFailsAndIgnoresQuickRepeat() throws Exception {
        List<String> failures = new CopyOnWriteArrayList<>();
        AuthCallback callback = new AuthCallback() {
            @Override
            public void onSuccess(AdKey key) {
                fail("no auth server");
            }

            @Override
            public void onFailure(String message) {
                failures.add(message);
            }
        };
        AuthApi alipay = ComponentRegistry.getInstance(AuthApi.class);
        // Two logins back to back: the second falls within the one-second window and is dropped.
        alipay.login(activity, true, callback);
        alipay.login(activity, true, callback);
        await(() -> !failures.isEmpty());
        // Waits past the first failure so that a late second one would still be counted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, failures.size());
    }

    /**
     * An Alipay purchase creates its order on the local server and ends unpaid in its error callback. (The
     * reply cannot be read: FileUtils2 un-gzips it with a hidden, empty, charset name.)
     */
    @Test
    public void alipayPurchaseCreatesOrderAndEndsUnpaid() throws Exception {
        MockWebServer server = new MockWebServer();
        // Only one reply is queued, because only the order-creation request is expected.
        server.enqueue(new MockResponse().setBody("{}"));
        server.start();
        FeatureFlags.setEnabled(true);
        // The stored host points the order request at the mock server; the debug flag must be on
        // for it to be read.
        SharedStringStore.getInstance().setValue(server.url("/").toString());
        List<ErrorInfo2> errors = new CopyOnWriteArrayList<>();

        // Pay type 2 is the Alipay purchase, as in alipayOrderReplyEndsUnpaidThroughPayManager.
        new InnerBuyServiceImpl(RuntimeEnvironment.getApplication()).pay(activity, 2,
                new PayInfo("coins-60", "60 coins", ""), result -> fail("not paid"), errors::add);
        await(() -> !errors.isEmpty());

        // Waits at most one second for the request; a null result would fail on getPath.
        RecordedRequest order = server.takeRequest(1, TimeUnit.SECONDS);
        assertTrue(order.getPath(), order.getPath().contains("order/create"));
        assertEquals(1, errors.size());
        // Any non-zero code passes, since the test only needs the purchase to end unpaid.
        assertTrue(errors.get(0).getErrorCode2() != 0);
        server.shutdown();
    }

    /** An order for Alipay goes to the Alipay manager, whose answer ends it unpaid through the failure listener. */
    @Test
    public void alipayOrderReplyEndsUnpaidThroughPayManager() throws Exception {
        List<ErrorInfo2> errors = new CopyOnWriteArrayList<>();
        PayResponseHandler order = new PayResponseHandler(new InnerBuyServiceImpl(RuntimeEnvironment.getApplication()),
                errors::add, 2, result -> fail("not paid"), activity);

        // An empty JSON reply is enough to hand the order to the pay manager.
        order.onResponse(new org.json.JSONObject());
        await(() -> !errors.isEmpty());

        assertEquals(1, errors.size());
        assertTrue("answered by the pay manager", errors.get(0).getErrorCode2() > 0);
    }

    /** An order reply that never came ends the purchase in its error callback at once. */
    @Test
    public void missingOrderReplyEndsInError() {
        List<ErrorInfo2> errors = new CopyOnWriteArrayList<>();
        // A null reply ends at once with code -1, with no idling of the looper.
        new PayResponseHandler(new InnerBuyServiceImpl(RuntimeEnvironment.getApplication()), errors::add, 1,
                result -> fail("not paid"), activity).onSuccess(null);

        assertEquals(1, errors.size());
        assertEquals(-1, errors.get(0).getErrorCode2());
    }
}
