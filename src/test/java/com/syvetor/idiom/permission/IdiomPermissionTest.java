/*
 * Robolectric tests of the permission check. The main business service is looked up through
 * ARouter, and its checkPermission is expected to start the permission screen. Each test reads
 * that started intent, hands the system's answer straight to the screen, and compares the
 * callbacks a recorder listed in call order.
 */
package com.syvetor.idiom.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionHelper2;
import unnamed.PermissionRequest2;

/** The permission screen asks once; a denial reaches the caller and is not asked again within a day. */
@RunWith(RobolectricTestRunner.class)
public class IdiomPermissionTest {

    /**
     * Each callback is recorded as one word in call order, so a test can compare the whole
     * sequence against a single list.
     */
    private static PermissionRequest2 recorder(final List<String> events) {
        return new PermissionRequest2() {
            @Override
            public void onRequestStart() {
                events.add("start");
            }

            @Override
            public void onGranted() {
                events.add("granted");
            }

            @Override
            public void onDenied() {
                events.add("denied");
            }
        };
    }

    private static IMainBusinessService service() {
        return (IMainBusinessService) ARouter.getInstance().build("/main_business/service/main").navigation();
    }

    /**
     * The screen's statement texts are hidden strings (empty here), so its onCreate cannot build them: the screen is
     * created without onCreate and the system's answer is handed to it as the permission dialog would.
     */
    private static IdiomCheckPermissionActivity answer(Intent shown, int result) {
        IdiomCheckPermissionActivity screen =
                Robolectric.buildActivity(IdiomCheckPermissionActivity.class, shown).get();
        // One result is filled in for each permission the helper asks for, all with the same
        // value, so the screen gets an answer of the size it asked.
        String[] asked = PermissionHelper2.getStoragePermissions();
        int[] results = new int[asked.length];
        java.util.Arrays.fill(results, result);
        screen.onRequestPermissionsResult(0, asked, results);
        return screen;
    }

    @Test
    public void deniedOnceIsReportedAndNotAskedAgainTheSameDay() {
        Application app = RuntimeEnvironment.getApplication();
        // This is set before the first check so that the check sees the rationale flag for this
        // permission as true.
        shadowOf(app.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        List<String> events = new ArrayList<>();
        service().checkPermission(recorder(events));

        // getNextStartedActivity takes the intent off the queue, so a later null means no new
        // screen was started after this one.
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertNotNull("the permission screen is started", shown);
        assertEquals(IdiomCheckPermissionActivity.class.getName(), shown.getComponent().getClassName());
        answer(shown, PackageManager.PERMISSION_DENIED);
        assertEquals(java.util.Arrays.asList("start", "denied"), events);

        // This is a second check on the same day: the test expects no screen to start and only a
        // granted answer, with no start event.
        List<String> again = new ArrayList<>();
        service().checkPermission(recorder(again));
        assertNull("no second screen the same day", shadowOf(app).getNextStartedActivity());
        assertEquals(java.util.Collections.singletonList("granted"), again);
    }

    @Test
    public void grantedPermissionReachesTheCaller() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        service().checkPermission(recorder(events));

        IdiomCheckPermissionActivity screen =
                answer(shadowOf(app).getNextStartedActivity(), PackageManager.PERMISSION_GRANTED);
        assertEquals(java.util.Arrays.asList("start", "granted"), events);
        // After passing on a grant, the screen is expected to close itself.
        assertEquals(true, screen.isFinishing());
    }
}
