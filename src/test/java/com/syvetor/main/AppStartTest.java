package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.startup.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppComponent;
import unnamed.ComponentRegistry;
import unnamed.SdkFacade;

/**
 * The start command: the app in Robolectric from its manifest (the Application, the androidx.startup initializers,
 * then the launcher activity); prints the texts the launcher screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsFromManifestAndResumesTheLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertTrue(ComponentRegistry.getInstance(AppComponent.class) instanceof SdkFacade);
        StringBuilder screen = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            screen.append(" dialog:\n");
            collectTexts(dialog.getWindow().getDecorView(), screen);
        }
        System.out.println("Launcher screen:\n" + screen);
        assertTrue(screen.toString().contains(app.getString(com.talratra.guang.R.string.app_name)));
        AppInitializer startup = AppInitializer.getInstance(app);
        for (String network : new String[] {"csjsource.Csj", "gdtsource.Gdt", "kuaishousource.Kuaishou",
                "baidusource.Baidu", "sigmobsource.Sigmob"}) {
            assertTrue(network, ran(startup, "com.talratra.guang.adsource." + network + "Initializer"));
        }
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
