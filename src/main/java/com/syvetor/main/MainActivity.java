package com.syvetor.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.talratra.guang.R;

import unnamed.PermissionRequest2;
import unnamed.RouteParams;

/**
 * The main activity ({@link LauncherActivity} opens it once the privacy step is done): the permission check of the
 * main business service, then the main page.
 */
public class MainActivity extends FragmentActivity {

    /** The route of the main business service (its {@code @Route}). */
    static final String MAIN_BUSINESS_SERVICE = "/main_business/service/main";

    private IMainBusinessService mainService;

    /** Checks the permissions, then loads the main page either way. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_main_activity);
        // The cast holds only if the route is registered for an IMainBusinessService.
        mainService = (IMainBusinessService) ARouter.getInstance().build(MAIN_BUSINESS_SERVICE).navigation();
        mainService.checkPermission(new PermissionRequest2() {
            @Override
            public void onRequestStart() {
            }

            // Both granted and denied load the main page, so the permission result never blocks
            // it.
            @Override
            public void onGranted() {
                loadMainFragment();
            }

            @Override
            public void onDenied() {
                loadMainFragment();
            }
        });
    }

    private void loadMainFragment() {
        mainService.loadMainFragment(this, new RouteParams(), new IMainBusinessService.FragmentCallback() {
            @Override
            public void onFragmentReady(LayoutBaseFragment fragment) {
                // A null fragment leaves the container as it was.
                if (fragment != null) {
                    // The callback may come after the state is saved, where commit() would throw;
                    // the transaction may then be lost on restore.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.start_main_container, fragment).commitAllowingStateLoss();
                }
            }
        });
    }

    /** Shows the main page the route provider opens. */
    public void showMainPage(String route, RouteParams params) {
        ViewGroup container = findViewById(R.id.start_main_container);
        // The container's current views are dropped before the page text is added.
        container.removeAllViews();
        TextView page = new TextView(this);
        String url = params == null ? null : params.getPrimaryUrl();
        // The primary URL is shown when present, otherwise the route.
        page.setText(getString(R.string.start_main_page) + (TextUtils.isEmpty(url) ? route : url));
        container.addView(page);
    }
}
