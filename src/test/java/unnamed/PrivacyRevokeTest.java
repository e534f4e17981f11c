package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talratra.guang.R;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Revoke: confirming the revoke dialog logs out: the logout notice shows and every screen closes. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyRevokeTest {

    @Test
    public void confirmedRevokeLogsOut() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        PrivacyManager.getInstance().showRevokeDialog(screen);
        // The positive button confirms the revoke.
        ShadowDialog.getLatestDialog().findViewById(R.id.shell_dialog_positive).performClick();

        Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LogoutTipActivity.class.getName(), notice.getComponent().getClassName());
        // Finishing this plain activity stands for every open screen being closed.
        assertTrue(screen.isFinishing());
        // The app's exit follows 100 ms later on the main thread; the test's clock does not get there.
    }
}
