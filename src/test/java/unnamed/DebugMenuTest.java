package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.main.MainActivity;
import com.talratra.guang.R;
import com.talratra.guang.pack.activity.PermissionTipActivity;
import com.talratra.guang.debugtools.model.DebugModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * The debug menu: once its permission is granted, DebugMenuLauncher builds its DebugModel groups into DebugManager,
 * which shows their items in a list dialog; a click runs the item.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {

    @Test
    public void debugMenuListsItsGroupsAndRunsAnItem() {
        // setup() takes the activity through create, start and resume, so its views exist and it
        // is in front before the menu is shown.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu asks for one permission whose name is a hidden string ("" at run time): grant that one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");

        // The permission is granted first because the menu is built only once that permission is
        // granted.
        DebugMenuLauncher.showDebugMenu(activity);

        // Its seven own groups; the registered component provider adds no debug model of its own.
        assertEquals(7, DebugManager.getInstance(RuntimeEnvironment.getApplication()).getModels().size());

        // The dialog lists the items of every group as one flat list, so its row count is the sum
        // of the groups' item counts.
        int rows = 0;
        for (DebugModel model : DebugManager.getInstance(RuntimeEnvironment.getApplication()).getModels()) {
            rows += model.getItems().size();
        }
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(menu.isShowing());
        CharSequence[] items = shadowOf(menu).getItems();
        assertEquals(rows, items.length);

        // The item is found by its label; if that text changes, indexOf gives -1 and no item
        // matches.
        shadowOf(menu).clickOnItem(Arrays.asList(items).indexOf("open main page"));
        // The item's action is posted to the main looper, so it has run only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        // The opened page is the first child of the main activity's container.
        TextView page = (TextView) ((ViewGroup) activity.findViewById(R.id.start_main_container)).getChildAt(0);
        assertTrue(page.getText().toString().startsWith(activity.getString(R.string.start_main_page)));
    }

    @Test
    public void openMainPageFromAScreenInFrontShowsItInTheMainActivityBelow() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Built after the main activity, this one is in front; the menu runs from it, yet the page
        // must land in the main activity's container.
        Activity front = Robolectric.buildActivity(PermissionTipActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");

        DebugMenuLauncher.showDebugMenu(front);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(Arrays.asList(shadowOf(menu).getItems()).indexOf("open main page"));
        shadowOf(Looper.getMainLooper()).idle();

        TextView page = (TextView) ((ViewGroup) main.findViewById(R.id.start_main_container)).getChildAt(0);
        assertTrue(page.getText().toString().startsWith(main.getString(R.string.start_main_page)));
    }
}
