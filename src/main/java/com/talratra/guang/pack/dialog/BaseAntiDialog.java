/*
 * Shows a subclass layout in a non-cancelable AlertDialog over the current activity, falling back
 * to the top activity when that one is missing or finishing. Subclasses supply the layout and bind
 * its views in initDialog, which runs after the dialog is built and before it is shown. The
 * dialog's dismiss goes to this object's onDismiss and its cancel to onCancel, both no-ops here.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.support.login.dialogs.BaseMinWidthDialog;

import unnamed.AppStateManager;

/**
 * Base of the anti-addiction dialogs: inflates {@link #getLayoutId()} into an AlertDialog over the current activity,
 * lets the subclass wire it in {@link #initDialog(View)}, and reports cancel and dismiss.
 */
public abstract class BaseAntiDialog extends BaseMinWidthDialog implements DialogInterface.OnDismissListener {
    protected AlertDialog dialog;

    public abstract int getLayoutId();

    public abstract void initDialog(View view);

    public void show() {
        // A second show while visible does nothing, so the live dialog is never replaced.
        if (isShowing()) {
            return;
        }
        Activity activity = AppStateManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            activity = ActivityUtils.getTopActivity();
        }
        // With no activity at all, show returns silently and dialog keeps its last value.
        if (activity == null) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        dialog.setOnDismissListener(this);
        dialog.setOnCancelListener(d -> onCancel());
        initDialog(view);
        dialog.show();
        if (dialog.getWindow() != null) {
            // The minimum is in pixels: at density 3 the 300 dp minimum becomes 900 px.
            view.setMinimumWidth((int) (MIN_WIDTH_DP * activity.getResources().getDisplayMetrics().density));
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void onCancel() {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
