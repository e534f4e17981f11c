/*
 * An AlertDialog whose content is built in onCreate: a frame holding one centred, wrap-content
 * ProgressBar.
 */
package com.talratra.guang.pack.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A plain loading dialog: a spinning progress bar in the middle (ProgressDialogHelper makes it). */
public class ProgressDialog extends AlertDialog {
    public ProgressDialog(Context context) {
        super(context);
    }

    /**
     * AlertDialog runs onCreate on the first show, so the content exists only from then on;
     * setContentView here replaces the alert layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(getContext());
        ProgressBar bar = new ProgressBar(getContext());
        content.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(content);
    }
}
