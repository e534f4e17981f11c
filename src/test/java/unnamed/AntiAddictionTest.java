package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.talratra.guang.antiaddictionsdk.R;
import com.talratra.guang.pack.view.PrivacyCheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The anti-addiction login, real-name registration, tourist mode and the minor's time limit. */
@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTest {
    private final StringBuilder exits = new StringBuilder();

    @Before
    public void setUp() {
        Bootstrap.init(RuntimeEnvironment.getApplication(), AdConfig.builder().build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppStateManager state = (AppStateManager) AppStateManager.getInstance();
        AppStateManager.updateCurrentActivity(state, activity);
        state.setExitTask(() -> exits.append("exit"));
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static Dialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The app asks for a login; the dialog refuses an unticked privacy box and empty fields. */
    @Test
    public void loginDialogChecksPrivacyThenCredentials() {
        assertTrue(!AppStateManager.getInstance().requestLogin(new EmptyLoginListener()));
        Dialog login = shown();
        ((EditText) login.findViewById(R.id.edt_account)).setText("player1");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(text(R.string.module_anti_addiction_dialog_login_not_accept_privacy_error), ShadowToast.getTextOfLatestToast());

        ((PrivacyCheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(text(R.string.module_anti_addiction_dialog_login_password_error), ShadowToast.getTextOfLatestToast());
    }

    /** The registration form is refused while a field is empty or the passwords differ. */
    @Test
    public void registrationRefusesIncompleteForm() {
        new AccountLoginManager().onRegister();
        Dialog register = shown();
        ((EditText) register.findViewById(R.id.edt_real_name)).setText("Zhang San");
        ((EditText) register.findViewById(R.id.edt_ID)).setText("110101199003074514");
        ((EditText) register.findViewById(R.id.edt_account)).setText("player1");
        ((EditText) register.findViewById(R.id.edt_password)).setText("secret1");
        ((EditText) register.findViewById(R.id.edt_password_confirm)).setText("secret2");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals(text(R.string.module_anti_addiction_dialog_register_error_info), ShadowToast.getTextOfLatestToast());
        assertTrue(register.isShowing());
    }

    /**
     * The login dialog's tourist button shows the tourist dialog, whose tourist button starts the visit: the
     * caller is told and the play-time guard starts.
     */
    @Test
    public void loginDialogTouristButtonStartsVisit() {
        AppStateManager.getInstance().setRestricted(true);
        AccountLoginManager manager = new AccountLoginManager();
        StringBuilder told = new StringBuilder();
        manager.beginLogin(new StartCallback() {
            @Override
            public void onLoginRequested() {
                told.append("tourist");
            }
        });
        shown().findViewById(R.id.btn_tourist_mode).performClick();
        Dialog tourist = shown();
        assertNotNull(tourist.findViewById(R.id.btn_tourist_go_login));
        tourist.findViewById(R.id.btn_tourist_mode).performClick();
        assertEquals("tourist", told.toString());
        assertEquals(manager, AdManager3.getInstance().getListener());
        SettingsCache.getInstance().clearKeys();
        AppStateManager.getInstance().setRestricted(false);
    }

    /** The daily play time starts again on a new day at the added amount. */
    @Test
    public void dailyTotalRestartsOnANewDay() {
        // 7 stored on day 0 (the store's name, its key and the separator are hidden strings, empty here)
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("", "07").commit();
        assertEquals(5, SettingsCache.getInstance().accumulateDaily(5));
    }

    /** The tourist's play-time guard starts; when time is up the timeout dialog shows and "exit" leaves. */
    @Test
    public void touristTimeoutDialogExits() {
        AccountLoginManager manager = new AccountLoginManager();
        AdManager3.getInstance().start(manager);
        assertEquals(manager, AdManager3.getInstance().getListener());

        AdManager3.getInstance().getListener().reload();
        Dialog timeout = shown();
        timeout.findViewById(R.id.btn_tourist_exit).performClick();
        assertFalse(timeout.isShowing());
        assertEquals("exit", exits.toString());
    }

    /** A play-time guard resumed while its run is still pending runs once a period, not twice. */
    @Test
    public void guardResumedWhileRunningRunsOncePerPeriod() {
        int[] runs = new int[1];
        PeriodicTask guard = new PeriodicTask() {
            @Override
            public void run() {
                runs[0]++;
            }
        };
        guard.start();
        guard.onResume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PeriodicTask.DEFAULT_DELAY_MILLIS));
        assertEquals(2, runs[0]);
        guard.stop();
    }

    /** The minor's countdown with no time left shows the closing dialog, whose button exits the app. */
    @Test
    public void countdownAtZeroShowsExitDialog() {
        AdManager3.getInstance().start(new AccountLoginManager());
        new CountdownController().run();
        Dialog end = shown();
        TextView button = end.findViewById(R.id.tv_btn);
        assertEquals(text(R.string.module_anti_addiction_common_btn_confirm_and_exit), button.getText().toString());
        button.performClick();
        assertEquals("exit", exits.toString());
    }
}
