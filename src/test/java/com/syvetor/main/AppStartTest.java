package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.AppInitializer;

import com.google.common.util.concurrent.MoreExecutors;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.idiom.permission.IdiomCheckPermissionActivity;
import com.talratra.guang.R;
import com.talratra.guang.pack.dialog.PrivacyPolicyDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import unnamed.AnalyticsHelper;
import unnamed.AppComponent;
import unnamed.AppStateManager;
import unnamed.ComponentRegistry;
import unnamed.EmptyLoginListener;
import unnamed.PermissionHelper2;
import unnamed.PrivacyManager;
import unnamed.SdkFacade;
import unnamed.TaskExecutor2;

/**
 * The start command: the app in Robolectric from its manifest (the Application, the androidx.startup initializers,
 * then the launcher activity); prints the texts the launcher screen shows. The user agrees in the privacy dialog and
 * the main activity opens with its page; it goes to the background and back, and a later start over what the first
 * one stored opens it again.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherAsksForTheAgreementThenOpensTheMainPage() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        // The launch service is read as ModuleStates so the test can see which modules started;
        // "launch" must be absent until the agreement is given.
        StartServices.ModuleStates modules =
                (StartServices.ModuleStates) ComponentManager.getInstance().getLaunchService();

        // By this point Robolectric has already created the Application, and the startup provider
        // has run its initializers. setup() then takes the launcher through create, start and
        // resume.
        ActivityController<LauncherActivity> launching = Robolectric.buildActivity(LauncherActivity.class).setup();
        Activity launcher = launching.get();

        // The registry must give out an SdkFacade for AppComponent once the launcher is up.
        assertTrue(ComponentRegistry.getInstance(AppComponent.class) instanceof SdkFacade);
        StringBuilder screen = new StringBuilder();
        collectTexts(launcher.getWindow().getDecorView(), screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog && dialog.isShowing());
        screen.append(" dialog:\n");
        collectTexts(dialog.getWindow().getDecorView(), screen);
        System.out.println("Launcher screen:\n" + screen);
        // Only the app name is asserted; the other printed texts are there to read, not to check.
        assertTrue(screen.toString().contains(app.getString(R.string.app_name)));
        AppInitializer startup = AppInitializer.getInstance(app);
        // Each ad network's androidx.startup initializer must have run eagerly, before any
        // agreement.
        for (String network : new String[] {"csjsource.Csj", "gdtsource.Gdt", "kuaishousource.Kuaishou",
                "baidusource.Baidu", "sigmobsource.Sigmob"}) {
            assertTrue(network, ran(startup, "com.talratra.guang.adsource." + network + "Initializer"));
        }
        assertFalse("no full start before the agreement", modules.started.contains("launch"));

        // Agreeing finishes the launcher and starts MainActivity. next() takes that started
        // intent, so the main activity is built from what the launcher actually sent.
        dialog.findViewById(R.id.shell_dialog_positive).performClick();
        assertTrue(launcher.isFinishing());
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, next(app, MainActivity.class)).setup();
        assertTrue(PrivacyManager.getInstance().isPrivacyAgreed());
        // The launcher is torn down only after the main activity is set up. The "launch" module is
        // checked after that.
        launching.pause().stop().destroy();
        assertTrue(modules.started.contains("launch"));
        showsMainPageOnceGranted(main.get());

        // To the background (the session report handed to the worker pool runs on this thread) and back; the user
        // leaves, and the app starts again in a new process over what it stored.
        onThisThread(() -> main.pause().stop().restart().resume().pause().stop().destroy());
        // The reassignment matters: next() below must read the new application's started
        // activities, not the first one's.
        app = TestMainApplication.startAgain(app);
        // A launcher that finishes at once found the agreement and went on without showing the
        // dialog.
        Activity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        if (!again.isFinishing()) {
            // the shared hidden key lost the recorded agreement (README): the dialog asks again
            ShadowDialog.getLatestDialog().findViewById(R.id.shell_dialog_positive).performClick();
        }
        // Whichever way the launcher went, the main activity must open with its page.
        showsMainPageOnceGranted(
                Robolectric.buildActivity(MainActivity.class, next(app, MainActivity.class)).setup().get());
    }

    /** A later start that finds the agreement recorded hands it on: no dialog, and Sensors collects from then on. */
    @Test
    public void aLaterStartThatFindsTheAgreementCollectsFromItsStart() throws JSONException {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // This event is tracked before the agreement and must not appear among the recorded events
        // later.
        AnalyticsHelper.trackEvent("before_agreement", new JSONObject());
        ShadowDialog.getLatestDialog().findViewById(R.id.shell_dialog_positive).performClick();
        Application app = launcher.getApplication();
        showsMainPageOnceGranted(
                Robolectric.buildActivity(MainActivity.class, next(app, MainActivity.class)).setup().get());

        app = TestMainApplication.startAgain(app);
        // The second start finds the agreement stored, so its launcher finishes without a dialog.
        assertTrue(Robolectric.buildActivity(LauncherActivity.class).setup().get().isFinishing());
        Robolectric.buildActivity(MainActivity.class, next(app, MainActivity.class)).setup();
        assertTrue(PrivacyManager.getInstance().isPrivacyAgreed());
        AnalyticsHelper.trackEvent("later_run_event", new JSONObject().put("n", 2));
        // Sensors must hold the event from the later run but not the one from before the first
        // agreement.
        List<String> recorded = SensorsDataAPI.sharedInstance().getTrackedEvents();
        assertFalse(recorded.contains("before_agreement"));
        assertTrue(recorded.contains("later_run_event"));
    }

    /** Right after the start the host asks for a login and the login dialog opens. */
    @Test
    public void loginDialogOpensRightAfterTheStart() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.shell_dialog_positive).performClick();
        Robolectric.buildActivity(MainActivity.class, next(launcher.getApplication(), MainActivity.class)).setup();

        // EmptyLoginListener ignores the outcome; the test only looks at the dialog.
        AppStateManager.getInstance().requestLogin(new EmptyLoginListener());
        // The login dialog is posted to the main looper, and idling runs that post.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        assertNotNull(login.findViewById(com.talratra.guang.antiaddictionsdk.R.id.btn_login));
        login.dismiss(); // closed, so that the SDK's login session, which outlives this test, is free again
    }

    /** The main activity asks for the permissions; once they are granted it shows the main page. */
    private static void showsMainPageOnceGranted(MainActivity main) {
        // The permission screen is built from the intent the main activity sent but is never set
        // up. Only its result callback is used.
        Intent permissionScreen = next(main.getApplication(), IdiomCheckPermissionActivity.class);
        IdiomCheckPermissionActivity screenActivity =
                Robolectric.buildActivity(IdiomCheckPermissionActivity.class, permissionScreen).get();
        // Every storage permission is answered as granted, with request code 0.
        String[] asked = PermissionHelper2.getStoragePermissions();
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        screenActivity.onRequestPermissionsResult(0, asked, granted);
        ViewGroup container = main.findViewById(R.id.start_main_container);
        // The container must hold exactly one child, a TextView whose text starts with the main
        // page string.
        assertEquals(1, container.getChildCount());
        assertTrue(((TextView) container.getChildAt(0)).getText().toString()
                .startsWith(main.getString(R.string.start_main_page)));
    }

    /** Runs the step with what it hands to the worker pool ({@link TaskExecutor2}) run on this thread. */
    private static void onThisThread(Runnable step) throws ReflectiveOperationException {
        // This reads TaskExecutor2's private field by the name "executor", so renaming that field
        // breaks this helper.
        Field pool = TaskExecutor2.class.getDeclaredField("executor");
        pool.setAccessible(true);
        Object threads = pool.get(TaskExecutor2.getInstance());
        // With a direct executor, every task submitted during the step runs synchronously on the
        // calling thread.
        pool.set(TaskExecutor2.getInstance(), MoreExecutors.newDirectExecutorService());
        try {
            step.run();
        } finally {
            pool.set(TaskExecutor2.getInstance(), threads);
        }
    }

    /** The activity the app started last, which must be of the given class. */
    private static Intent next(Application app, Class<?> activity) {
        // Each call removes one intent from the started-activity queue. An empty queue gives null
        // and fails at getComponent().
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The raw cast satisfies isEagerlyInitialized's Class parameter. A missing class fails the
     * test instead of reading as "not run".
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static boolean ran(AppInitializer startup, String initializer) {
        try {
            return startup.isEagerlyInitialized((Class) Class.forName(initializer));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Walks the tree depth-first and appends "  ClassName: text" for each visible TextView with
     * non-empty text. A view that is not VISIBLE is skipped together with its whole subtree.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(view.getClass().getSimpleName()).append(": ")
                    .append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
