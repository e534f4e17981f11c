/*
 * Shows a registration dialog with a name field, an ID-card field, a privacy checkbox, a close
 * button and a tourist button that appears only when AppStateManager reports a restricted state.
 * initDialog wires each button to a private click handler, and each handler forwards to the
 * LoginDialogListener supplied through newInstance. The register handler checks the checkbox, the
 * ID card and the empty fields before it calls onRegisterSubmit, and it passes the dialog itself
 * as the LoginView. Whoever handles that call can then report back through the show methods or
 * close the dialog through dismissDialog. Every message is shown as a toast through ToastHelper.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.antiaddictionsdk.R;
import com.talratra.guang.pack.dialog.BaseAntiDialog;
import com.talratra.guang.pack.view.PrivacyCheckBox;
import com.talratra.guang.support.login.dialogs.BaseMinWidthDialog;

import java.text.ParseException;

public class LoginByTypeDialog extends BaseAntiDialog
        implements LoginView, DialogMessageView {

    /**
     * Callback set for the dialog's buttons; extending ItemClickListener lets the same object also
     * serve the privacy checkbox.
     */
    public interface LoginDialogListener extends BaseMinWidthDialog.ItemClickListener {
        void onTouristMode();
        void onRegisterSubmit(LoginView view, String account, String card);
        void onCloseRequested();
    }

    /**
     * Returns "" for a null or zero-length Editable, so the register checks never see null and can
     * rely on TextUtils.isEmpty.
     */
    private String readText(EditText editText) {
        long _s = System.currentTimeMillis();
        Editable text = editText.getText();
        if (text == null || text.length() <= 0) {
            long _e=System.currentTimeMillis();if(_e-_s>1714359518865L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}return "";
        }
        String str = text.toString();
        long _e=System.currentTimeMillis();if(_e-_s>1714359518865L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}return str;
    }

    /**
     * Assigned only in newInstance; when it is null, the tourist, register and close handlers skip
     * their callbacks but still dismiss the dialog or record tracking.
     */
    private LoginDialogListener listener;

    public static LoginByTypeDialog newInstance(LoginDialogListener loginDialogListener) {
        long _s = System.currentTimeMillis();
        LoginByTypeDialog loginByTypeDialog = new LoginByTypeDialog();
        loginByTypeDialog.listener = loginDialogListener;
        long _e=System.currentTimeMillis();if(_e-_s>1714359518865L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}return loginByTypeDialog;
    }

    @Override
    public void initDialog(View view) {
        long _s = System.currentTimeMillis();
        AppStateManager _state = (AppStateManager) AppStateManager.getInstance();
        View btnTourist = view.findViewById(R.id.btn_tourist_mode);
        if (_state.isRestricted()) {
            btnTourist.setVisibility(View.VISIBLE);
            // Registered only in the restricted branch, so a hidden tourist button has no handler
            // at all.
            btnTourist.setOnClickListener(v -> onTouristClick(v));
        } else {
            btnTourist.setVisibility(View.GONE);
        }

        EditText edtName = view.findViewById(R.id.edt_account);
        EditText edtCard = view.findViewById(R.id.edt_card);
        PrivacyCheckBox checkBox = view.findViewById(R.id.checkbox);


        View btnRegister = view.findViewById(R.id.btn_register);
        // The lambda captures the field views, and readText runs at click time, so the handler
        // reads whatever text is present when the button is pressed.
        btnRegister.setOnClickListener(v -> onRegisterClick(edtName, edtCard, checkBox, v));

        View btnClose = view.findViewById(R.id.iv_close);
        btnClose.setOnClickListener(v -> onCloseClick(v));

        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        TextView tvTip = view.findViewById(R.id.tv_title_desc);
        tvTip.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Hands the same listener to the checkbox, so item clicks inside it reach the dialog's
        // caller.
        checkBox.setItemClickListener(listener);
        long _e=System.currentTimeMillis();if(_e-_s>1714359518865L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));};
    }

    @Override
    public int getLayoutId() {
        long _s = System.currentTimeMillis();
        long _e=System.currentTimeMillis();if(_e-_s>1714359518865L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}return R.layout.antiaddiction_dialog_login_by_type_2;
    }

    @Override
    public void onDismissRequested() {
        long _s = System.currentTimeMillis();
        dismissDialog();
        long _e=System.currentTimeMillis();if(_e-_s>1714359518865L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    public void showTip(String str) {
        long _s = System.currentTimeMillis();
        ToastHelper.getInstance().showToast(str);
        long _e=System.currentTimeMillis();if(_e-_s>1714359518865L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    public void showPrivacyError() {
        long _s = System.currentTimeMillis();
        // Reads the message from the application context's resources rather than the dialog's own.
        String str = Bootstrap.getApplicationContext().getResources().getString(R.string.module_anti_addiction_dialog_login_not_accept_privacy_error);
        ToastHelper.getInstance().showToast(str);
        long _e=System.currentTimeMillis();if(_e-_s>1714359518865L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    public void showToast(String str) {
        long _s = System.currentTimeMillis();
        ToastHelper.getInstance().showToast(str);
        long _e=System.currentTimeMillis();if(_e-_s>1714359518865L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    public void showDefaultError() {
        long _s = System.currentTimeMillis();
        ToastHelper.getInstance().showToast(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long _e=System.currentTimeMillis();if(_e-_s>1714359518865L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    public void showLoginError(String str) {
        long _s = System.currentTimeMillis();
        ToastHelper.getInstance().showToast(str);
        long _e=System.currentTimeMillis();if(_e-_s>1714359518865L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    public void showRegisterError() {
        long _s = System.currentTimeMillis();
        String str = Bootstrap.getApplicationContext().getResources().getString(R.string.module_anti_addiction_dialog_register_error_info);
        ToastHelper.getInstance().showToast(str);
        long _e=System.currentTimeMillis();if(_e-_s>1714359518865L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    public void dismissDialog() {
        long _s = System.currentTimeMillis();
        // The null check lets this run safely when the dialog was never shown or has already been
        // released.
        if (dialog != null) {
            dialog.dismiss();
        }
        long _e=System.currentTimeMillis();if(_e-_s>1714359518865L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @SensorsDataInstrumented
    private void onTouristClick(View v) {
        long _s = System.currentTimeMillis();
        // The dialog closes before the listener is told, so onTouristMode runs with the dialog
        // already dismissed.
        dialog.dismiss();
        if (listener != null) {
            listener.onTouristMode();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long _e=System.currentTimeMillis();if(_e-_s>1714359518865L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @SensorsDataInstrumented
    private void onRegisterClick(EditText edtName, EditText edtCard, PrivacyCheckBox checkBox, View v) {
        long _s = System.currentTimeMillis();
        // Without a listener nothing is checked and nothing is shown; the click is only tracked.
        if (listener != null) {
            String name = readText(edtName);
            String card = readText(edtCard);
            if (!checkBox.isChecked()) {
                showPrivacyError();
            } else {
                // Default message, kept only when IdCardValidator throws ParseException; otherwise
                // the validator's return value replaces it.
                String _validate = StringDecoder.decode(new byte[]{}, new byte[]{});
                try {
                    // Runs before the empty-field check, so it also sees an empty card. For
                    // example, name "a" with card "" still runs the validator and then ends in
                    // showRegisterError below.
                    _validate = IdCardValidator.validate(card);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Empty fields take priority over the validator's message, so a blank form always
                // shows the register error rather than an ID-card message.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(card)) {
                    showRegisterError();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long _e=System.currentTimeMillis();if(_e-_s>1714359518865L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}
                    return;
                }
                // A non-empty result from the validator counts as a failure, and its text is shown
                // as the error; only an empty result lets submission go on.
                if (!TextUtils.isEmpty(_validate)) {
                    showLoginError(_validate);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long _e=System.currentTimeMillis();if(_e-_s>1714359518865L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}
                    return;
                }
                // Passes this dialog as the LoginView so the listener can report errors or dismiss
                // the dialog once it has handled the submission.
                listener.onRegisterSubmit(this, name, card);
            }
        }
        // Reached on every path that did not return early, so each click is tracked exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long _e=System.currentTimeMillis();if(_e-_s>1714359518865L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        long _s = System.currentTimeMillis();
        // 点击关闭按钮
        dismissDialog();
        if (listener != null) {
            listener.onCloseRequested();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long _e=System.currentTimeMillis();if(_e-_s>1714359518865L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    public void onCancelled() {
        long _s = System.currentTimeMillis();

        long _e=System.currentTimeMillis();if(_e-_s>1714359518865L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }
}
