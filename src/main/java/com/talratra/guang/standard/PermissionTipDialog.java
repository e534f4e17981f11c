/*
 * A message dialog whose show fills the title and tip texts, wires the buttons, then displays it;
 * each button dismisses first and then runs its Runnable.
 */
package com.talratra.guang.standard;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.talratra.guang.R;

/** Explains why a permission is needed: go to the settings (positive) or not now (negative). */
public class PermissionTipDialog extends Dialog {

    public PermissionTipDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.shell_message_dialog);
    }

    /**
     * Both Runnables must be non-null; a back press cancels the dialog without running either.
     */
    public void show(String title, String tip, final Runnable onConfirm, final Runnable onCancel) {
        ((TextView) findViewById(R.id.shell_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.shell_dialog_message)).setText(tip);
        findViewById(R.id.shell_dialog_positive).setOnClickListener(v -> {
            dismiss();
            onConfirm.run();
        });
        findViewById(R.id.shell_dialog_negative).setOnClickListener(v -> {
            dismiss();
            onCancel.run();
        });
        show();
    }
}
