package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.talratra.guang.antiaddictionsdk.R;
import com.talratra.guang.pack.bean.GameAccountLoginResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Around the server: the account, user-info and token servers' hosts are hidden (empty) strings, so their
 * requests fail here; these tests follow what the program does then.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSessionTest {

    @Before
    public void setUp() {
        Bootstrap.init(RuntimeEnvironment.getApplication(), AdConfig.builder().build());
        com.tencent.mmkv.MMKV.initialize(RuntimeEnvironment.getApplication());
        AdClassRegistrar.registerAll();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppStateManager.updateCurrentActivity((AppStateManager) AppStateManager.getInstance(), activity);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * A re-login with the stored account and token that the server does not confirm shows the login dialog
     * again. (Nothing is stored first: SettingsCache keeps all its values under one hidden key.)
     */
    @Test
    public void failedTokenReloginShowsLoginAgain() throws Exception {
        List<GameAccountLoginResponse> logins = new CopyOnWriteArrayList<>();
        new AccountLoginManager().beginLogin(false, true, new EmptyLoginListener() {
            @Override
            public void onSuccess(GameAccountLoginResponse response) {
                logins.add(response);
            }
        });
        await(() -> ShadowDialog.getLatestDialog() != null);

        Dialog login = ShadowDialog.getLatestDialog();
        assertNotNull(login);
        assertTrue(login.isShowing());
        assertNotNull(login.findViewById(R.id.btn_login));
        assertTrue(logins.isEmpty());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** Callers that ask for the user info while it loads share one request and all hear of its failure. */
    @Test
    public void userInfoFailureReachesEveryWaitingCaller() throws Exception {
        UserInfoService users = ComponentRegistry.getInstance(UserInfoService.class);
        List<VolleyError> errors = new CopyOnWriteArrayList<>();
        users.requestUserInfo(user -> { }, errors::add);
        users.requestUserInfo(user -> { }, errors::add);
        await(() -> errors.size() == 2);

        assertEquals(2, errors.size());
        assertNull(users.getUserInfo());
        assertFalse(users.isLoggedIn());
    }

    /** A user-info refresh that fails reaches an error listener given alone. */
    @Test
    public void failedRefreshReachesLoneErrorListener() throws Exception {
        List<VolleyError> errors = new CopyOnWriteArrayList<>();
        new UserInfoManager(RuntimeEnvironment.getApplication()).refreshUserInfo(null, errors::add);
        await(() -> !errors.isEmpty());

        assertEquals(1, errors.size());
    }

    /** A token request the server does not answer is reported as failed and leaves no token. */
    @Test
    public void failedTokenRequestIsReported() throws Exception {
        List<Boolean> results = new CopyOnWriteArrayList<>();
        TokenManager.getInstance().requestToken("product-1", (success, code, message, json) -> results.add(success));
        await(() -> !results.isEmpty());

        assertEquals(1, results.size());
        assertFalse(results.get(0));
        assertFalse(TokenManager.getInstance().hasToken());
    }
}
