/*
 * A CheckBox that only stores a login-dialog ItemClickListener for the dialog code to set and read
 * back; checking behaves as in any CheckBox.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.talratra.guang.support.login.dialogs.BaseMinWidthDialog;

/** The "I have read and accept the privacy policy" box of the login dialogs. */
public class PrivacyCheckBox extends CheckBox {
    /**
     * Null until setItemClickListener is called; the box itself does not invoke it.
     */
    private BaseMinWidthDialog.ItemClickListener itemClickListener;

    public PrivacyCheckBox(Context context) {
        super(context);
    }

    public PrivacyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemClickListener(BaseMinWidthDialog.ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public BaseMinWidthDialog.ItemClickListener getItemClickListener() {
        return itemClickListener;
    }
}
