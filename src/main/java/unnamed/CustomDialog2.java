/*
 * A dialog that inflates its content view from a layout resource as soon as it is constructed and
 * installs that view in onCreate; show and dismiss are wrapped so their exceptions never reach the
 * caller.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.basis.R;

public class CustomDialog2 extends Dialog {
    public View contentView = null;
    private int layoutResId;
    private boolean stopped;


    public CustomDialog2(Activity context, int layoutResId) {
        this(context, R.style.customDialog, layoutResId);
    }

    public CustomDialog2(Activity context, int theme, int layoutResId) {
        super(context, theme);
        this.layoutResId = layoutResId;
        // Inflated with a null parent during construction, so callers can find and set up views
        // through getContentView before show triggers onCreate.
        contentView = LayoutInflater.from(getContext()).inflate(this.layoutResId, null);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    public View getContentView() {
        return this.contentView;
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            // Logs only the message, and only when the debug flag is on; otherwise the failure is
            // dropped silently.
            if (FeatureFlags.isDebug()) {
                AppLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStop() {
        // Set when the dialog stops; nothing in this class clears it again.
        stopped = true;
        super.onStop();
    }

    public boolean isStopped() {
        return stopped;
    }
}
