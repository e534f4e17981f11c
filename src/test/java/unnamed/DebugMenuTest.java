package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The debug menu: once its permission is granted, DebugMenuLauncher builds its DebugModel groups into DebugManager. */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {

    @Test
    public void showDebugMenuFillsTheManager() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu asks for one permission whose name is a hidden string ("" at run time): grant that one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");

        DebugMenuLauncher.showDebugMenu(activity);

        // Its seven own groups; the registered component provider adds no debug model of its own.
        assertEquals(7, DebugManager.getInstance(RuntimeEnvironment.getApplication()).getModels().size());
    }
}
