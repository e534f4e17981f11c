/*
 * Builds a two-button dialog that lets the user continue as a tourist or go to login, and reports
 * the choice through TouristListener. newInstance creates the dialog and stores the listener;
 * getLayoutId picks the layout, and initDialog wires both buttons and sets the content text. Each
 * click dismisses the dialog first, then calls the listener if one was given, then records the
 * click with SensorsDataAutoTrackHelper.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.antiaddictionsdk.R;
import com.talratra.guang.pack.dialog.BaseAntiDialog;

public class TouristModeDialog extends BaseAntiDialog {
    private TouristListener listener;

    /**
     * This factory is the only place the listener is set; a null listener is allowed and makes
     * both buttons only dismiss the dialog.
     */
    public static TouristModeDialog newInstance(TouristListener listener) {
        long timestamp_for_mars_start_method_46 = System.currentTimeMillis();
        TouristModeDialog touristModeDialog = new TouristModeDialog();
        touristModeDialog.listener = listener;
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_46;
        if(elapsedTime > 1714359518867L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return touristModeDialog;
    }

    @Override
    public int getLayoutId() {
        long timestamp_for_mars_start_method_47 = System.currentTimeMillis();
        int antiaddiction_dialog_tourist_mode = R.layout.antiaddiction_dialog_tourist_mode;
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_47;
        if(elapsedTime > 1714359518867L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return antiaddiction_dialog_tourist_mode;
    }

    @Override
    public void initDialog(View view) {
        long timestamp_for_mars_start_method_48 = System.currentTimeMillis();
        // Each lambda passes the clicked view on, because both handlers need it for click
        // tracking.
        view.findViewById(R.id.btn_tourist_mode).setOnClickListener(view12 -> onTouristModeClick(view12));
        view.findViewById(R.id.btn_tourist_go_login).setOnClickListener(view1 -> onGoLoginClick(view1));
        ((TextView) view.findViewById(R.id.tv_content)).setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_48;
        if(elapsedTime > 1714359518867L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @SensorsDataInstrumented
    private void onTouristModeClick(View view) {
        long timestamp_for_mars_start_method_49 = System.currentTimeMillis();
        // Dismissal comes before the callback, so the listener runs with this dialog already
        // closing.
        this.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onTouristMode();
        }
        // Tracking runs after the listener, so an exception thrown by the listener skips it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_49;
        if(elapsedTime > 1714359518867L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same order as the tourist button: dismiss, notify, then track.
     */
    @SensorsDataInstrumented
    private void onGoLoginClick(View view) {
        long timestamp_for_mars_start_method_50 = System.currentTimeMillis();
        this.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onGoLogin();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_50;
        if(elapsedTime > 1714359518867L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * One callback per button; each is called at most once per click, after dismissal.
     */
    public interface TouristListener {
        void onGoLogin();

        void onTouristMode();
    }
}
