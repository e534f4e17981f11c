/*
 * Default plug-in that answers every main-page question with a neutral value: no fragment,
 * permission granted, checks passed at once, exit confirmed, and every feature switch off except
 * the splash. Its only state is the config JSON, which updateConfig and applyConfig replace and
 * getConfig returns. All lifecycle callbacks do nothing, so a subclass overrides only what it
 * needs.
 */
package com.syvetor.basis.componentprovider.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.talratra.guang.debugtools.model.DebugModel;

import org.json.JSONObject;

import unnamed.BusinessModule;
import unnamed.Callback2;
import unnamed.FloatingView;
import unnamed.Options;
import unnamed.PermissionRequest2;
import unnamed.RouteParams;

/**
 * Base of the main business services: keeps the last config it was given and answers "nothing special" for every
 * question a subclass does not answer itself (no fragment, permission granted, features off).
 */
public class SensorMainBusinessService implements IMainBusinessService {
    /**
     * Starts as an empty object and is never set to null, so getConfig never returns null.
     */
    private JSONObject config = new JSONObject();

    /** Keeps the config the host pushed; null keeps the previous one. */
    public void applyConfig(JSONObject json) {
        if (json != null) {
            config = json;
        }
    }

    /**
     * Returns the held object itself, so changes made through it change the config this service
     * keeps.
     */
    public JSONObject getConfig() {
        return config;
    }

    /**
     * ARouter's IProvider hook; there is nothing to set up here.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void loadMainFragment(Activity activity, RouteParams routeParams, FragmentCallback callback) {
        // With a null callback nothing is created. Otherwise the callback gets null unless a
        // subclass overrides createMainFragment.
        if (callback != null) {
            callback.onFragmentReady(createMainFragment(routeParams));
        }
    }

    @Override
    public LayoutBaseFragment createMainFragment(RouteParams routeParams) {
        return null;
    }

    @Override
    public void checkPermission(PermissionRequest2 request) {
        // Grants at once without asking the user; a null request throws NullPointerException.
        request.onGranted();
    }

    @Override
    public void updateConfig(JSONObject json) {
        // Goes through applyConfig, so a null push keeps the previous config.
        applyConfig(json);
    }

    @Override
    public void onMainPageCreated(Activity activity) {
    }

    @Override
    public void onMainPageResumed(Activity activity) {
    }

    @Override
    public Boolean isChannelMatched() {
        return null;
    }

    @Override
    public Callback2<Boolean> getPermissionCallback() {
        return null;
    }

    @Override
    public boolean isChannelEnabled() {
        return false;
    }

    @Override
    public void runAfterCheck(Activity activity, Runnable runnable) {
        // Runs the task synchronously on the caller's thread, before this method returns; a null
        // runnable throws.
        runnable.run();
    }

    @Override
    public BusinessModule getBusinessModule() {
        return null;
    }

    @Override
    public void setOptions(Options options) {
    }

    @Override
    public Boolean getTabSwitch() {
        return null;
    }

    @Override
    public void onActivityShown(Activity activity) {
    }

    @Override
    public boolean isLockScreenEnabled() {
        return false;
    }

    @Override
    public boolean isWidgetEnabled() {
        return false;
    }

    @Override
    public boolean isSplashEnabled() {
        // This is the only is...Enabled answer that defaults to true, so a subclass must override
        // it to turn the splash off.
        return true;
    }

    @Override
    public void onActivityHidden(Activity activity) {
    }

    @Override
    public boolean isPageIntercepted(String key) {
        return false;
    }

    @Override
    public void onUserInfo(JSONObject json) {
    }

    @Override
    public DebugModel getDebugModel() {
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public boolean isGuideEnabled() {
        return false;
    }

    @Override
    public Boolean getAdSwitch() {
        return null;
    }

    @Override
    public FloatingView getFloatingView() {
        return null;
    }

    @Override
    public void onMainShown() {
    }

    @Override
    public void onMainHidden() {
    }

    @Override
    public boolean isAuditMode() {
        return false;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean isPushEnabled() {
        return false;
    }

    @Override
    public void confirmExit(Activity activity, Runnable onConfirm, Runnable onCancel) {
        // Confirms without asking: onConfirm runs at once when given, and onCancel is never run.
        if (onConfirm != null) {
            onConfirm.run();
        }
    }

    @Override
    public void onExtraConfig(JSONObject json) {
    }

    @Override
    public String getExtraInfo() {
        // Returns an empty string rather than null, so callers can use the result without a null
        // check.
        return "";
    }

    @Override
    public void onAppExit() {
    }

    @Override
    public void setSwitch(boolean enabled) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
