/*
 * Base for anti-addiction dialogs that show a body text and one button, both supplied by
 * subclasses. getLayoutId names the shared layout, and initDialog binds its two TextViews from the
 * given root. A tap on the button dismisses the dialog, then forwards the tap to any listener
 * given through setClickListener, then reports it to click tracking.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.antiaddictionsdk.R;
import com.talratra.guang.pack.dialog.BaseAntiDialog;

public abstract class AntiAddictionContentDialog extends BaseAntiDialog {

    private TextView contentView;

    private TextView actionButton;

    private View.OnClickListener clickListener;

    /**
     * Body text; returning null keeps whatever text the layout defines.
     */
    public abstract String getContentText();

    public abstract String getButtonText();

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int result = R.layout.antiaddiction_dialog_base_content;
        {
            // Measures the time since method entry and prints it only when it exceeds the fixed
            // threshold; each method here ends with the same block.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518872L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    @Override
    public void initDialog(View rootView) {
        long startTime = System.currentTimeMillis();
        contentView = rootView.findViewById(R.id.tv_content);
        actionButton = rootView.findViewById(R.id.tv_btn);
        String contentText = getContentText();
        if (contentText != null) {
            contentView.setText(contentText);
        }
        String buttonText = getButtonText();
        if (buttonText != null) {
            actionButton.setText(buttonText);
        }
        // The listener field is read at tap time, so setClickListener may be called before or
        // after initDialog.
        actionButton.setOnClickListener(v -> onConfirmClick(v));
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518872L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Passing null leaves the button only dismissing the dialog.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        long startTime = System.currentTimeMillis();
        this.clickListener = clickListener;
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518872L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        long startTime = System.currentTimeMillis();
        // Order of steps: dismiss first, then the optional listener, then the Sensors click
        // tracking call for the tapped view.
        dialog.dismiss();
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518872L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
