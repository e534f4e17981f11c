/*
 * Static helper that shows a message dialog whose text is the given policy URL and returns it, so
 * the caller can keep or dismiss it.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.talratra.guang.R;

/** Tells the user the privacy policy changed and where the new one is. */
public final class PrivacyPolicyVChangeDialog {
    private PrivacyPolicyVChangeDialog() {
    }

    public static Dialog show(Activity activity, String policyUrl) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.shell_message_dialog);
        ((TextView) dialog.findViewById(R.id.shell_dialog_message)).setText(policyUrl);
        // Both buttons only dismiss; no callback is taken, so the user's choice is not reported.
        dialog.findViewById(R.id.shell_dialog_negative).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.shell_dialog_positive).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }
}
