/*
 * Robolectric tests of the main business service found through ARouter. One checks that loading
 * the main page into a launcher places a view showing the given URL in the launcher's main
 * container. The other checks that the channel gate stays closed until the app config flag is set.
 */
package com.syvetor.idiom.router;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.main.MainActivity;
import com.talratra.guang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppConfig;
import unnamed.RouteParams;

/** The main page is handed to the launcher; the channel gate opens only once the saved flag is set. */
@RunWith(RobolectricTestRunner.class)
public class IdiomMainBusinessServiceTest {

    private static IMainBusinessService service() {
        return (IMainBusinessService) ARouter.getInstance().build("/main_business/service/main").navigation();
    }

    @Test
    public void mainPageOpensInTheLauncher() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        RouteParams params = new RouteParams();
        params.setPrimaryUrl("http://localhost/main.html");
        service().loadMainFragment(launcher, params, fragment -> { });
        ViewGroup container = launcher.findViewById(R.id.start_main_container);
        // The page is expected to be the container's last child, and its text should end with the
        // primary URL passed in.
        TextView page = (TextView) container.getChildAt(container.getChildCount() - 1);
        assertTrue(page.getText().toString().endsWith("http://localhost/main.html"));
    }

    @Test
    public void channelGateNeedsTheSavedFlag() {
        IMainBusinessService service = service();
        // This is checked before the flag is set, so the test relies on a fresh config in which
        // the flag starts unset.
        assertFalse(service.isChannelEnabled());
        AppConfig.getInstance().setFlagAndNotify(true);
        assertTrue(service.isChannelEnabled());
    }
}
