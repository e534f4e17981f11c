/*
 * A message dialog set up in the constructor; show(String) writes the failed items into the
 * message view, and both buttons simply dismiss.
 */
package com.talratra.guang.standard;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.talratra.guang.R;

/** Lists the compliance checks that did not pass. */
public class CheckStandardDialog extends Dialog {

    public CheckStandardDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.shell_message_dialog);
    }

    public void show(String items) {
        ((TextView) findViewById(R.id.shell_dialog_message)).setText(items);
        findViewById(R.id.shell_dialog_negative).setOnClickListener(v -> dismiss());
        findViewById(R.id.shell_dialog_positive).setOnClickListener(v -> dismiss());
        // Calls Dialog's own no-argument show, not this overload.
        show();
    }
}
