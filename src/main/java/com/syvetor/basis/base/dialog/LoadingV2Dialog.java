package com.syvetor.basis.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/** A loading dialog over a web page: a spinner, optionally the page's own loading image. */
public class LoadingV2Dialog extends Dialog {
    private String imageUrl;

    public LoadingV2Dialog(Activity activity) {
        super(activity);
        setContentView(new ProgressBar(activity));
    }

    /**
     * This is only kept for callers to read back. The dialog's content stays the spinner set in
     * the constructor.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
