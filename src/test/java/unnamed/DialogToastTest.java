/*
 * Tests three app helpers. CustomDialog's loading dialog is shown, reused, dismissed, and stays
 * away once the page has stopped. ErrorToaster.showErrorMessage toasts a server error's own
 * message and returns true; for other errors it returns false and posts the fallback text to the
 * main thread. AppHelper.shareText starts a chooser from the application.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.syvetor.basis.net.CommonServerError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The loading dialog (CustomDialog over ProgressDialogHelper) and the error toasts (ErrorToaster). */
@RunWith(RobolectricTestRunner.class)
public class DialogToastTest {

    @Test
    public void loadingDialogShowsUntilDismissedAndNotOnceThePageStopped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomDialog host = new CustomDialog(activity);

        host.showDialog();
        Dialog loading = host.dialog;
        assertTrue(loading.isShowing());
        // The loading dialog cannot be cancelled by the user.
        assertFalse(shadowOf(loading).isCancelable());
        host.showDialog();
        // A second showDialog while it shows keeps the same dialog instance.
        assertSame(loading, host.dialog);

        host.dismissDialog();
        assertFalse(host.isDialogShowing());
        // After onStop, showDialog leaves the dialog hidden.
        host.onStop();
        host.showDialog();
        assertFalse(host.isDialogShowing());
    }

    @Test
    public void serverErrorToastsTheServersMessage() {
        Application app = RuntimeEnvironment.getApplication();
        // A CommonServerError is handled: true comes back and the toast shows the server's
        // message, not the fallback text.
        assertTrue(ErrorToaster.showErrorMessage(app, new CommonServerError("Daily limit reached"), "unused"));
        assertEquals("Daily limit reached", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherErrorIsNotHandledAndItsToastFromAWorkerShowsOnTheMainThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // handled starts as true, so reading false proves the call itself returned false.
        boolean[] handled = {true};
        Thread worker = new Thread(() -> handled[0] = ErrorToaster.showErrorMessage(app,
                new IllegalStateException("boom"), "Try again later"));
        worker.start();
        worker.join();
        assertFalse(handled[0]);
        // No toast exists before the main looper runs, so the toast was posted from the worker,
        // not shown on it.
        assertNull(ShadowToast.getLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareTextOpensTheChooserFromTheApplication() {
        AppHelper.shareText("title", "message");
        // The chooser intent is started on the application context, found as its next started
        // activity.
        assertEquals(android.content.Intent.ACTION_CHOOSER,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
