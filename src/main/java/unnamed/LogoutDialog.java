/*
 * Builds a logout confirmation dialog on top of BaseAntiDialog. create makes an instance and
 * stores the caller's confirm listener, getLayoutId supplies the layout, and initDialog wires the
 * cancel and confirm buttons found in that layout. Cancel only dismisses the dialog, while confirm
 * dismisses it and then notifies the listener. Both buttons report the click to Sensors analytics
 * afterwards.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.antiaddictionsdk.R;
import com.talratra.guang.pack.dialog.BaseAntiDialog;

public class LogoutDialog extends BaseAntiDialog {

    /**
     * Set only through create and may be null, in which case confirming just closes the dialog.
     */
    private OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Returns the base type, and the listener is attached before the instance is handed out, so it
     * is in place before the buttons are wired.
     */
    public static BaseAntiDialog create(OnConfirmListener listener) {
        long startTime = System.currentTimeMillis();
        LogoutDialog dialog = new LogoutDialog();
        dialog.listener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518866L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dialog;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.antiaddiction_dialog_logout;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518866L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public void initDialog(View rootView) {
        long startTime = System.currentTimeMillis();
        // Both ids must exist in the logout layout, because findViewById returns null for a
        // missing id and the call on it would then throw.
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(this::onConfirmClick);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518866L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        long startTime = System.currentTimeMillis();
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518866L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        long startTime = System.currentTimeMillis();
        // Dismissal happens before the listener runs, so the callback sees the dialog already
        // closing.
        dialog.dismiss();
        // The field is read once into a local so that the null check and the call use the same
        // reference.
        OnConfirmListener listener = this.listener;
        if(listener != null) {
            listener.onConfirm();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518866L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
