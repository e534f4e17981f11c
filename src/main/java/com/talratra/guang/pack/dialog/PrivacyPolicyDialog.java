package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.talratra.guang.R;

/** The privacy-policy dialog shown on first start: the user disagrees (negative) or agrees (positive). */
public class PrivacyPolicyDialog extends Dialog {

    public PrivacyPolicyDialog(Activity activity) {
        super(activity);
        // The user cannot back out and must pick one of the two buttons.
        setCancelable(false);
        setContentView(R.layout.shell_message_dialog);
    }

    /** Shows the dialog; the first action runs on "disagree", the second on "agree". */
    public void show(final Runnable onDisagree, final Runnable onAgree) {
        ((TextView) findViewById(R.id.shell_dialog_message)).setText(R.string.app_name);
        // Dismisses before running the action, so the action may show another dialog or finish the
        // activity.
        findViewById(R.id.shell_dialog_negative).setOnClickListener(v -> {
            dismiss();
            // A null action throws on click.
            onDisagree.run();
        });
        findViewById(R.id.shell_dialog_positive).setOnClickListener(v -> {
            dismiss();
            onAgree.run();
        });
        show();
    }
}
