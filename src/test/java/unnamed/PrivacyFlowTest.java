package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.syvetor.idiom.permission.IdiomCheckPermissionActivity;
import com.syvetor.main.MainActivity;
import com.talratra.guang.R;
import com.talratra.guang.pack.dialog.PrivacyPolicyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J5: on first start the launcher shows the privacy dialog; agreeing goes on to the permission check. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyFlowTest {

    @Test
    public void agreeingLeadsToThePermissionScreen() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.shell_dialog_positive).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the permission check follows", next);
        assertEquals(IdiomCheckPermissionActivity.class.getName(), next.getComponent().getClassName());
    }
}
