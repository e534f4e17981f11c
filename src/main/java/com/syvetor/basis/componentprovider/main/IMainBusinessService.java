/*
 * Contract between the host's main page and its business plug-in. The page hands over lifecycle
 * events, activity results and config JSON, and asks for the main fragment, feature switches, and
 * permission and exit decisions. As an ARouter IProvider, each implementation also has
 * init(Context); SensorMainBusinessService answers every method with a default.
 */
package com.syvetor.basis.componentprovider.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.talratra.guang.debugtools.model.DebugModel;

import org.json.JSONObject;

import unnamed.BusinessModule;
import unnamed.Callback2;
import unnamed.FloatingView;
import unnamed.Options;
import unnamed.PermissionRequest2;
import unnamed.RouteParams;

/** The main page's business plug-in, found through ARouter by its route. */
public interface IMainBusinessService extends IProvider {

    /**
     * Hands the fragment back through the callback rather than returning it, so an implementation
     * may produce it later. The base class calls createMainFragment and passes its result, which
     * may be null.
     */
    void loadMainFragment(Activity activity, RouteParams routeParams, FragmentCallback callback);

    LayoutBaseFragment createMainFragment(RouteParams routeParams);

    void checkPermission(PermissionRequest2 request);

    void updateConfig(JSONObject json);

    void onMainPageCreated(Activity activity);

    void onMainPageResumed(Activity activity);

    /**
     * Boxed Booleans here and in getTabSwitch and getAdSwitch let an implementation answer null,
     * which the base class does.
     */
    Boolean isChannelMatched();

    Callback2<Boolean> getPermissionCallback();

    boolean isChannelEnabled();

    void runAfterCheck(Activity activity, Runnable runnable);

    BusinessModule getBusinessModule();

    void setOptions(Options options);

    Boolean getTabSwitch();

    void onActivityShown(Activity activity);

    boolean isLockScreenEnabled();

    boolean isWidgetEnabled();

    boolean isSplashEnabled();

    void onActivityHidden(Activity activity);

    boolean isPageIntercepted(String key);

    void onUserInfo(JSONObject json);

    DebugModel getDebugModel();

    void onActivityCreated(Activity activity, Bundle bundle);

    void onActivityDestroyed(Activity activity);

    boolean isGuideEnabled();

    Boolean getAdSwitch();

    FloatingView getFloatingView();

    void onMainShown();

    void onMainHidden();

    boolean isAuditMode();

    void onFragmentResult(int requestCode, int resultCode, Intent data);

    boolean isPushEnabled();

    /**
     * The base runs onConfirm at once and never runs onCancel, so an override decides when either
     * one runs.
     */
    void confirmExit(Activity activity, Runnable onConfirm, Runnable onCancel);

    void onExtraConfig(JSONObject json);

    String getExtraInfo();

    void onAppExit();

    void setSwitch(boolean enabled);

    void refresh();

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Receives the main page fragment once it is made. */
    interface FragmentCallback {
        void onFragmentReady(LayoutBaseFragment fragment);
    }
}
