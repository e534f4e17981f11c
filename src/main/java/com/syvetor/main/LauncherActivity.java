package com.syvetor.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.AppConfig;
import unnamed.PolicyCallback;
import unnamed.PrivacyManager;

/**
 * The launcher: the privacy policy while the user has not agreed to it, then {@link MainActivity} (whose creation
 * the lifecycle monitor takes as the agreement).
 */
public class LauncherActivity extends Activity implements PolicyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the stored setting is on, the policy check is skipped and the main activity opens
        // at once.
        if (AppConfig.getInstance().getBooleanSetting()) {
            onComplete();
        } else {
            PrivacyManager.getInstance().checkAndShowPolicy(this, this);
        }
    }

    /** 0: the policy dialog is shown, 1: declined (the flow then completes), 2: agreed. */
    @Override
    public void onResult(int result) {
        // Only 2 (agreed) opens the main activity from here; 0 and 1 do nothing in this method.
        if (result == 2) {
            onComplete();
        }
    }

    /** The privacy step is done: the main activity takes over. */
    @Override
    public void onComplete() {
        startActivity(new Intent(this, MainActivity.class));
        // The launcher is finished so Back from the main activity does not return to it.
        finish();
    }
}
