/*
 * Builds a dialog with exit and register buttons and reports the choice through TimeoutListener.
 * newInstance stores the listener; initDialog wires both buttons, sets the exit button's label,
 * and picks one of two content texts according to the screen orientation. Each click dismisses the
 * dialog, calls the listener when one is set, and then records the click with
 * SensorsDataAutoTrackHelper.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.antiaddictionsdk.R;
import com.talratra.guang.pack.dialog.BaseAntiDialog;

public class TouristTimeoutDialog extends BaseAntiDialog {
    private TimeoutListener listener;

    /**
     * The listener is set only here; passing null leaves both buttons able only to dismiss the
     * dialog.
     */
    public static TouristTimeoutDialog newInstance(TimeoutListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        TouristTimeoutDialog touristModeDialog = new TouristTimeoutDialog();
        touristModeDialog.listener = listener;
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1714359518867L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return touristModeDialog;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int antiaddiction_dialog_tourist_timeout_mode = R.layout.antiaddiction_dialog_tourist_timeout_mode;
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1714359518867L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return antiaddiction_dialog_tourist_timeout_mode;
    }

    @Override
    public void initDialog(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Each button's lambda forwards the clicked view so its handler can pass it to click
        // tracking.
        view.findViewById(R.id.btn_tourist_exit).setOnClickListener(view12 -> onExitClick(view12));
        view.findViewById(R.id.btn_tourist_go_register).setOnClickListener(view1 -> onGoRegisterClick(view1));
        // The value 2 is Configuration.ORIENTATION_LANDSCAPE; portrait or undefined orientation
        // selects the second text below.
        boolean isLandscape = view.getResources().getConfiguration().orientation == 2;
        ((TextView) view.findViewById(R.id.tv_content)).setText(isLandscape ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((TextView) view.findViewById(R.id.btn_tourist_exit)).setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1714359518867L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Dismisses before notifying, so the exit callback runs while the dialog is already closing.
     */
    @SensorsDataInstrumented
    private void onExitClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        this.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onExit();
        }
        // Runs after the listener, so an exception thrown in onExit skips the tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1714359518868L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same order as the exit button: dismiss, then notify the listener if set, then track.
     */
    @SensorsDataInstrumented
    private void onGoRegisterClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        this.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onGoRegister();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1714359518868L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callbacks for the two buttons; neither is called unless the listener was passed to
     * newInstance.
     */
    public interface TimeoutListener {
        void onExit();

        void onGoRegister();
    }
}
