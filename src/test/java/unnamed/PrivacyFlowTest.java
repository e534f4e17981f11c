/*
 * Starts LauncherActivity through its full setup, finds the PrivacyPolicyDialog it shows and
 * clicks the negative button. Declining must still start MainActivity and finish the launcher. The
 * application shadow's next started activity and isFinishing confirm both.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.syvetor.main.LauncherActivity;
import com.syvetor.main.MainActivity;
import com.talratra.guang.R;
import com.talratra.guang.pack.dialog.PrivacyPolicyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** On first start the launcher shows the privacy dialog; declining ends the privacy step and goes on as well. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyFlowTest {

    @Test
    public void decliningAlsoGoesOnToTheMainActivity() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // getLatestDialog returns the dialog shown most recently, so these checks prove the
        // launcher opened the privacy dialog during setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog);
        assertTrue(dialog.isShowing());

        // No looper is idled after the click, so starting MainActivity and finishing the launcher
        // must happen within the click handler.
        dialog.findViewById(R.id.shell_dialog_negative).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }
}
