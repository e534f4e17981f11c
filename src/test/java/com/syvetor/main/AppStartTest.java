package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.AppInitializer;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.idiom.permission.IdiomCheckPermissionActivity;
import com.talratra.guang.R;
import com.talratra.guang.pack.dialog.PrivacyPolicyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppComponent;
import unnamed.ComponentRegistry;
import unnamed.PermissionHelper2;
import unnamed.SdkFacade;

/**
 * The start command: the app in Robolectric from its manifest (the Application, the androidx.startup initializers,
 * then the launcher activity); prints the texts the launcher screen shows. The user agrees in the privacy dialog and
 * the main activity opens with its page; a second start goes straight on to it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherAsksForTheAgreementThenOpensTheMainPage() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        StartServices.ModuleStates modules =
                (StartServices.ModuleStates) ComponentManager.getInstance().getLaunchService();

        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        assertTrue(ComponentRegistry.getInstance(AppComponent.class) instanceof SdkFacade);
        StringBuilder screen = new StringBuilder();
        collectTexts(launcher.getWindow().getDecorView(), screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyPolicyDialog && dialog.isShowing());
        screen.append(" dialog:\n");
        collectTexts(dialog.getWindow().getDecorView(), screen);
        System.out.println("Launcher screen:\n" + screen);
        assertTrue(screen.toString().contains(app.getString(R.string.app_name)));
        AppInitializer startup = AppInitializer.getInstance(app);
        for (String network : new String[] {"csjsource.Csj", "gdtsource.Gdt", "kuaishousource.Kuaishou",
                "baidusource.Baidu", "sigmobsource.Sigmob"}) {
            assertTrue(network, ran(startup, "com.talratra.guang.adsource." + network + "Initializer"));
        }
        assertFalse("no full start before the agreement", modules.started.contains("launch"));

        dialog.findViewById(R.id.shell_dialog_positive).performClick();
        assertTrue(launcher.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(app, MainActivity.class)).setup().get();
        assertTrue(modules.started.contains("launch"));
        Intent permissionScreen = next(app, IdiomCheckPermissionActivity.class);
        IdiomCheckPermissionActivity screenActivity =
                Robolectric.buildActivity(IdiomCheckPermissionActivity.class, permissionScreen).get();
        String[] asked = PermissionHelper2.getStoragePermissions();
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        screenActivity.onRequestPermissionsResult(0, asked, granted);
        ViewGroup container = main.findViewById(R.id.start_main_container);
        assertEquals(1, container.getChildCount());
        assertTrue(((TextView) container.getChildAt(0)).getText().toString()
                .startsWith(app.getString(R.string.start_main_page)));

        int dialogs = ShadowDialog.getShownDialogs().size();
        Activity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals("no dialog once agreed", dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(again.isFinishing());
        next(app, MainActivity.class);
    }

    /** The activity the app started last, which must be of the given class. */
    private static Intent next(Application app, Class<?> activity) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static boolean ran(AppInitializer startup, String initializer) {
        try {
            return startup.isEagerlyInitialized((Class) Class.forName(initializer));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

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
