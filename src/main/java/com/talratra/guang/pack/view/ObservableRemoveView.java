package com.talratra.guang.pack.view;

import android.content.Context;
import android.view.View;

/** An empty view that reports when it leaves the window (ViewRemoveUtils adds one to learn a parent was removed). */
public class ObservableRemoveView extends View {
    public interface OnRemoveListener {
        void onRemove();
    }

    private OnRemoveListener removeListener;

    public ObservableRemoveView(Context context) {
        super(context);
    }

    public void setRemoveListener(OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Fires on every detach, including when the whole window goes, and again after each
        // re-attach.
        if (removeListener != null) {
            removeListener.onRemove();
        }
    }
}
