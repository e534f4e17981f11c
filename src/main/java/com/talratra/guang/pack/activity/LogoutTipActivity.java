package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.talratra.guang.R;

/** Tells the user the account is logged out (or is being logged out) and closes on OK. */
public class LogoutTipActivity extends Activity {
    static final String EXTRA_OPERATING = "logout_operating";

    /**
     * NEW_TASK lets a non-activity context start this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutTipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Shows the tip while the logout runs (the app exits right after). */
    public static void logoutOperating(Activity activity) {
        // Started from an activity, so no NEW_TASK flag is needed.
        Intent intent = new Intent(activity, LogoutTipActivity.class);
        intent.putExtra(EXTRA_OPERATING, true);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shell_message_dialog);
        ((TextView) findViewById(R.id.shell_dialog_title)).setText(R.string.app_name);
        // finish closes only this screen; the rest of the app stays.
        findViewById(R.id.shell_dialog_negative).setOnClickListener(v -> finish());
        findViewById(R.id.shell_dialog_positive).setOnClickListener(v -> finish());
    }
}
