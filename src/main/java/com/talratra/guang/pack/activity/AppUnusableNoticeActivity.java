/*
 * Full-screen notice built on the shared shell_message_dialog layout, with the app name as its
 * title. Both buttons call finishAffinity, which closes this activity and every activity below it
 * in the current task that has the same affinity.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.talratra.guang.R;

/** Tells the user the app cannot be used now; closing it leaves the app. */
public class AppUnusableNoticeActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AppUnusableNoticeActivity.class);
        // NEW_TASK lets start() be called from a Context that is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shell_message_dialog);
        ((TextView) findViewById(R.id.shell_dialog_title)).setText(R.string.app_name);
        findViewById(R.id.shell_dialog_negative).setOnClickListener(v -> finishAffinity());
        findViewById(R.id.shell_dialog_positive).setOnClickListener(v -> finishAffinity());
    }
}
