/*
 * Shows a registration form that collects real name, ID, account, password, password confirmation
 * and a privacy-consent tick, and passes them all to a RegisterDialogListener. initDialog binds
 * the fields from the root view and wires the register button, the close icon and the back key to
 * private handlers. The dialog does no validation itself. The listener gets this object as a
 * LoginView and answers through closeDialog and the show methods, which surface toasts. create is
 * the only place a listener is attached, since nothing else assigns it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.antiaddictionsdk.R;
import com.talratra.guang.pack.dialog.BaseAntiDialog;
import com.talratra.guang.pack.view.PrivacyCheckBox;
import com.talratra.guang.support.login.dialogs.BaseMinWidthDialog;

public class AntiAddictionRegisterDialog extends BaseAntiDialog implements LoginView, DialogInterface.OnDismissListener {
    private EditText etAccount;
    private EditText etId;
    private EditText etPassword;
    private EditText etPasswordConfirm;
    private EditText etRealName;
    /**
     * May be null. Every handler checks it before calling, but initDialog passes it to the
     * checkbox as is.
     */
    private RegisterDialogListener listener;
    private PrivacyCheckBox privacyCheckBox;

    /**
     * Extends the item-click listener so the same object can also be given to the privacy checkbox
     * for its clickable items.
     */
    public interface RegisterDialogListener extends BaseMinWidthDialog.ItemClickListener {
        void onCancel();

        /**
         * Argument order: real name, ID, account, password, password confirmation, then whether
         * the privacy box is checked.
         */
        void onSubmit(LoginView loginView, String str, String str2, String str3, String str4, String str5, boolean z);
    }

    /**
     * Returns the dialog typed as its base class, with the listener assigned straight after
     * construction; a null listener is accepted.
     */
    public static BaseAntiDialog create(RegisterDialogListener registerDialogListener) {
        long currentTimeMillis = System.currentTimeMillis();
        AntiAddictionRegisterDialog antiAddictionRegisterDialog = new AntiAddictionRegisterDialog();
        antiAddictionRegisterDialog.listener = registerDialogListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518866L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return antiAddictionRegisterDialog;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = R.layout.antiaddiction_dialog_register;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518866L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Needs this.dialog to exist already, since the back-key listener is installed on it here.
     * Each cast assumes root is the register layout and holds every ID looked up.
     */
    @Override
    public void initDialog(View root) {
        long currentTimeMillis = System.currentTimeMillis();
        this.etRealName = (EditText) root.findViewById(R.id.edt_real_name);
        this.etId = (EditText) root.findViewById(R.id.edt_ID);
        this.etAccount = (EditText) root.findViewById(R.id.edt_account);
        this.etPassword = (EditText) root.findViewById(R.id.edt_password);
        this.etPasswordConfirm = (EditText) root.findViewById(R.id.edt_password_confirm);
        this.privacyCheckBox = (PrivacyCheckBox) root.findViewById(R.id.checkbox);
        root.findViewById(R.id.btn_register).setOnClickListener(view -> onRegisterClick(view));
        this.dialog.setOnKeyListener((dialog, keyCode, event) -> onKeyBack(dialog, keyCode, event));
        root.findViewById(R.id.iv_close).setOnClickListener(view -> onCloseClick(view));
        ((TextView) root.findViewById(R.id.tv_account)).setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Item clicks on the checkbox go to the same listener that receives submit and cancel.
        this.privacyCheckBox.setItemClickListener(this.listener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518866L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * i is the key code, and 4 is KeyEvent.KEYCODE_BACK. Returning false leaves the event
     * unconsumed, so the dialog's default back handling still runs, which is also all that happens
     * when there is no listener.
     */
    private boolean onKeyBack(DialogInterface dialog, int i, KeyEvent event) {
        long currentTimeMillis = System.currentTimeMillis();
        // The key listener gets both the down and the up event of a back press, and the action is
        // not checked. Clearing the listener before dismissing stops the second event from calling
        // onCancel a second time.
        if (i == 4 && this.listener != null) {
            this.dialog.setOnKeyListener(null);
            this.dialog.dismiss();
            this.listener.onCancel();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518866L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Dismisses first and notifies afterwards, so the dialog is already closing when onCancel
     * runs, and it closes even with no listener. The click is then passed to the analytics
     * auto-track helper.
     */
    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        this.dialog.dismiss();
        RegisterDialogListener registerDialogListener = this.listener;
        if (registerDialogListener != null) {
            registerDialogListener.onCancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518866L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The dialog stays open after submit; closing it or showing an error is up to the listener
     * through the LoginView methods. Fields are read at click time, so empty ones arrive as ""
     * rather than null.
     */
    @SensorsDataInstrumented
    private void onRegisterClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        RegisterDialogListener registerDialogListener = this.listener;
        if (registerDialogListener != null) {
            registerDialogListener.onSubmit(this, getText(this.etRealName), getText(this.etId), getText(this.etAccount), getText(this.etPassword), getText(this.etPasswordConfirm), this.privacyCheckBox.isChecked());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518867L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Normalises a field's content. Null or zero-length text gives "", and anything else comes
     * back exactly as typed, with no trimming, so two spaces are returned as two spaces.
     */
    private String getText(EditText editText) {
        long currentTimeMillis = System.currentTimeMillis();
        Editable text = editText.getText();
        if (text == null || text.length() <= 0) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1714359518866L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String obj = text.toString();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1714359518866L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * The null check covers a call made before the AlertDialog exists.
     */
    @Override
    public void closeDialog() {
        long currentTimeMillis = System.currentTimeMillis();
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518866L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showErrorMessage(String message) {
        long currentTimeMillis = System.currentTimeMillis();
        ToastHelper.getInstance().showToast(message);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518866L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showPrivacyNotAccepted() {
        long currentTimeMillis = System.currentTimeMillis();
        // The message is resolved through the application context, so it does not depend on the
        // dialog's views being attached.
        ToastHelper.getInstance().showToast(Bootstrap.getApplicationContext().getResources().getString(R.string.module_anti_addiction_dialog_login_not_accept_privacy_error));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518866L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showRegisterSuccess() {
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike the other messages, this one calls Toast directly instead of going through
        // ToastHelper; 0 is Toast.LENGTH_SHORT.
        Toast.makeText(Bootstrap.getApplicationContext(), R.string.module_anti_addiction_dialog_register_success, 0).show();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518866L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showRegisterError() {
        long currentTimeMillis = System.currentTimeMillis();
        ToastHelper.getInstance().showToast(Bootstrap.getApplicationContext().getString(R.string.module_anti_addiction_dialog_register_error_info));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518866L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showInfoMessage(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        ToastHelper.getInstance().showToast(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518866L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
