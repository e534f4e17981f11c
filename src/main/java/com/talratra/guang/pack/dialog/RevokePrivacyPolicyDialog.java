/*
 * Static helper that shows a two-button message dialog and returns it; each button dismisses the
 * dialog, then runs its own Runnable.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.talratra.guang.R;

/** Asks whether to revoke the privacy consent: cancel keeps it, confirm revokes it. */
public final class RevokePrivacyPolicyDialog {
    private RevokePrivacyPolicyDialog() {
    }

    public static Dialog show(Activity activity, final Runnable onCancel, final Runnable onConfirm) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.shell_message_dialog);
        // The dialog is already dismissed when a callback runs; a back press closes it (a Dialog
        // is cancelable by default) without running either Runnable.
        dialog.findViewById(R.id.shell_dialog_negative).setOnClickListener(v -> {
            dialog.dismiss();
            onCancel.run();
        });
        dialog.findViewById(R.id.shell_dialog_positive).setOnClickListener(v -> {
            dialog.dismiss();
            onConfirm.run();
        });
        dialog.show();
        return dialog;
    }
}
