/*
 * Each test starts from the same setup: Bootstrap with a default AdConfig, MMKV, the registered ad
 * classes, and a plain activity recorded as the current one in AppStateManager. The tests then
 * drive a logout, a WeChat login or a WeChat payment against that activity. They run the main
 * looper until it is idle before asserting. A WeChat answer is taken from the last activity start
 * the application recorded, and it is delivered by building WXEntryActivity with that intent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.talratra.guang.antiaddictionsdk.R;
import com.talratra.guang.pack.activity.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Logout, the WeChat login and WeChat Pay answers through the entry activity. */
@RunWith(RobolectricTestRunner.class)
public class AccountPayTest {
    private Activity activity;

    @Before
    public void setUp() {
        Bootstrap.init(RuntimeEnvironment.getApplication(), AdConfig.builder().build());
        com.tencent.mmkv.MMKV.initialize(RuntimeEnvironment.getApplication());
        AdClassRegistrar.registerAll();
        // The same activity is passed to the login and pay calls below, and the state manager
        // reports it as current.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppStateManager.updateCurrentActivity((AppStateManager) AppStateManager.getInstance(), activity);
    }

    private static void idle() {
        // Runs every task already posted to the main looper, so callbacks posted there have run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** WeChat opens the app's entry activity with its answer; the activity hands it on. */
    private static void deliverWeChatAnswer() {
        // Robolectric returns the most recently started activity's intent and removes it from its
        // queue, or null when nothing was started; the assert below turns null into a clear
        // failure.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the stand-in answers through the entry activity", answer);
        // Setting up the entry activity with that intent runs its creation, which passes the
        // answer on; the idle afterwards runs whatever that posts.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        idle();
    }

    /** Logging out asks first; confirming clears the stored account and tells the caller. */
    @Test
    public void logoutConfirmClearsTheAccount() {
        // A one-element array lets the lambda set a flag that the test can read, since a captured
        // local must be effectively final.
        boolean[] ready = new boolean[1];
        new AccountLoginManager().showProgress(() -> ready[0] = true);
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_confirm).performClick();
        // This is checked right after the click with no idle in between, so the confirm click must
        // run the callback directly.
        assertTrue(ready[0]);
        assertFalse(confirm.isShowing());
        assertFalse(AuthConfig.getInstance().isLoggedIn());
    }

    /** A WeChat login goes out through the open SDK and its answer comes back through WXEntryActivity. */
    @Test
    public void weChatLoginAnswerReachesTheListener() {
        List<BaseResp> answers = new ArrayList<>();
        // The cast throws ClassCastException if the registry holds any other AuthPayApi
        // implementation.
        WeChatAuthPayManager wechat = (WeChatAuthPayManager) ComponentRegistry.getInstance(AuthPayApi.class);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo(""));
        wechat.login(activity, 2, new LoginListener() {
            @Override
            public void onUserInfo(com.talratra.guang.base.beans.UserInfo userInfo) {
            }

            @Override
            public void onResult(Record record) {
            }

            @Override
            public void onResp(BaseResp resp) {
                answers.add(resp);
            }
        });
        deliverWeChatAnswer();

        // Exactly one answer must arrive, with error code 0 and a non-empty auth code.
        assertEquals(1, answers.size());
        assertEquals(0, answers.get(0).errCode);
        assertTrue(((SendAuth.Resp) answers.get(0)).code.length() > 0);
    }

    /** The order's WeChat payment is left unfinished: it ends unpaid in the purchase's error callback. */
    @Test
    public void weChatPaymentEndsUnpaid() {
        List<ErrorInfo2> errors = new ArrayList<>();
        // Errors go into the list through errors::add, and the success callback fails the test, so
        // any payment reported as paid breaks it.
        PayResponseHandler order = new PayResponseHandler(new InnerBuyServiceImpl(RuntimeEnvironment.getApplication()),
                errors::add, 1, result -> fail("not paid"), activity);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo(""));
        ComponentRegistry.getInstance(AuthPayApi.class).pay(activity,
                "{\"appid\":\"wx-app\",\"prepayid\":\"p1\",\"partnerid\":\"m1\"}", new SdkPaySuccessListener(order, "o1"));
        deliverWeChatAnswer();
        assertEquals(1, errors.size());
        // The one error must carry code 1, which the assertion message calls a user cancel.
        assertEquals("user cancelled", 1, errors.get(0).getErrorCode2());
    }

    private static android.content.pm.PackageInfo packageInfo(String name) {
        // Only packageName is set; every other field keeps its default.
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        return info;
    }
}
