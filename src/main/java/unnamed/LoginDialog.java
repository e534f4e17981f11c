/*
 * Shows the anti-addiction login form and passes each user action to a DialogListener set by
 * newInstance. initDialog finds the account and password fields, the privacy checkbox and the
 * buttons in the layout from getLayoutId, then wires each button to a handler. Close, register and
 * tourist clicks dismiss the dialog before notifying the listener. Login leaves the dialog open
 * and passes the dialog itself to onLogin, so the listener can answer through showError,
 * showPasswordError or showPrivacyError, which log the message and show it as a toast. The tourist
 * button appears only while AppStateManager reports isRestricted().
 */
package unnamed;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.antiaddictionsdk.R;
import com.talratra.guang.pack.dialog.BaseAntiDialog;
import com.talratra.guang.pack.view.PrivacyCheckBox;
import com.talratra.guang.support.login.dialogs.BaseMinWidthDialog;

public class LoginDialog extends BaseAntiDialog implements DialogMessageView {
    /**
     * Set only by newInstance; every handler checks it for null, so a dialog built without a
     * listener just dismisses or does nothing on clicks.
     */
    private DialogListener listener;
    
    /**
     * 获取输入框文本
     */
    private String getInputText(EditText editText) {
        long startTime = System.currentTimeMillis();
        Editable editable = editText.getText();
        // A null or empty Editable yields "", so onLogin never receives a null account or
        // password.
        String result = (editable == null || editable.length() <= 0) ? "" : editable.toString();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1714359518864L) {
            System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }
    
    @SensorsDataInstrumented
    /**
     * 关闭按钮点击事件
     */
    private void onCloseClick(View view) {
        long startTime = System.currentTimeMillis();
        // Dismisses before notifying, so the listener sees the dialog already closing when onClose
        // runs.
        dismissDialog();
        if (listener != null) {
            listener.onClose();
        }
        // Reports the click to the analytics helper after the listener has handled it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1714359518864L) {
            System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    
    @SensorsDataInstrumented
    /**
     * 登录按钮点击事件
     */
    private void onLoginClick(EditText edtAccount, EditText edtPassword, PrivacyCheckBox checkBox, View view) {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            // Reads both fields and the checkbox state at click time; the dialog is not dismissed
            // here, so it stays visible while the listener validates and may call one of the show
            // methods on it.
            listener.onLogin(this, getInputText(edtAccount), getInputText(edtPassword), checkBox.isChecked());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1714359518864L) {
            System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    
    @SensorsDataInstrumented
    /**
     * 注册按钮点击事件
     */
    private void onRegisterClick(View view) {
        long startTime = System.currentTimeMillis();
        // Uses the base-class dialog field directly, so it relies on the dialog having been
        // created before this click.
        dialog.dismiss();
        if (listener != null) {
            listener.onRegister();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1714359518864L) {
            System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    
    /**
     * 创建LoginDialog实例
     */
    public static BaseAntiDialog newInstance(DialogListener listener) {
        long startTime = System.currentTimeMillis();
        // The listener is assigned right after construction, before the dialog is shown, so
        // initDialog can hand it to the checkbox.
        LoginDialog dialog = new LoginDialog();
        dialog.listener = listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1714359518864L) {
            System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return dialog;
    }
    
    @SensorsDataInstrumented
    /**
     * 游客模式点击事件
     */
    private void onTouristClick(View view) {
        long startTime = System.currentTimeMillis();
        // Closes the dialog first, then notifies the listener to enter tourist mode.
        dialog.dismiss();
        if (listener != null) {
            listener.onTouristMode();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1714359518864L) {
            System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    
    /**
     * dismissDialog方法：关闭对话框
     */
    @Override
    public void dismissDialog() {
        long startTime = System.currentTimeMillis();
        // The null check lets this run safely when the dialog was never created or is already
        // gone.
        if (dialog != null) {
            dialog.dismiss();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1714359518864L) {
            System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * showPrivacyError方法：显示隐私协议错误提示
     */
    @Override
    public void showPrivacyError() {
        long startTime = System.currentTimeMillis();
        // The text comes from a string resource through the application context, so it follows the
        // device locale; it is logged without a file and then shown as a toast.
        String errorMsg = Bootstrap.getApplicationContext().getString(R.string.module_anti_addiction_dialog_login_not_accept_privacy_error);
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + errorMsg);
        ToastHelper.getInstance().showToast(errorMsg);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1714359518864L) {
            System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * showPasswordError方法：显示密码错误提示
     */
    @Override
    public void showPasswordError() {
        long startTime = System.currentTimeMillis();
        // Same log-then-toast path as the privacy error, using the password-error resource.
        String Pem = Bootstrap.getApplicationContext().getString(R.string.module_anti_addiction_dialog_login_password_error);
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + Pem);
        ToastHelper.getInstance().showToast(Pem);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1714359518864L) {
            System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    
    /**
     * 获取布局ID
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // This layout must contain every view id that initDialog looks up, or findViewById returns
        // null and wiring fails.
        int antiaddiction_dialog_login = R.layout.antiaddiction_dialog_login;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1714359518864L) {
            System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return antiaddiction_dialog_login;
    }

    /**
     * 取消时关闭对话框
     */
    @Override
    public void onCancel() {
        long startTime = System.currentTimeMillis();
        // A cancel only dismisses the dialog; it does not call listener.onClose, unlike the close
        // button.
        dismissDialog();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1714359518864L) {
            System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 显示错误信息
     */

    @Override
    public void showError(String message) {
        long startTime = System.currentTimeMillis();
        // Logs the caller's message as given, then shows that same text as a toast.
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + message);
        ToastHelper.getInstance().showToast(message);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1714359518864L) {
            System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    
    /**
     * 初始化对话框
     */
    @Override
    public void initDialog(View view) {
        long startTime = System.currentTimeMillis();
        View touristMode = view.findViewById(R.id.btn_tourist_mode);
        // When isRestricted() is false, the tourist button is hidden with GONE and gets no click
        // listener.
        if (((AppStateManager) AppStateManager.getInstance()).isRestricted()) {
            touristMode.setVisibility(View.VISIBLE);
            touristMode.setOnClickListener(view1 -> onTouristClick(view1));
        } else {
            touristMode.setVisibility(View.GONE);
        }
        EditText edtAccount = view.findViewById(R.id.edt_account);
        EditText edtPassword = view.findViewById(R.id.edt_password);
        PrivacyCheckBox checkBox = view.findViewById(R.id.checkbox);
        // The lambda captures the field views themselves, so each click reads their current
        // contents rather than values from setup time.
        view.findViewById(R.id.btn_login).setOnClickListener(view1 -> onLoginClick(edtAccount, edtPassword, checkBox, view1));
        view.findViewById(R.id.btn_register).setOnClickListener(view1 -> onRegisterClick(view1));
        view.findViewById(R.id.iv_close).setOnClickListener(view1 -> onCloseClick(view1));
        ((TextView) view.findViewById(R.id.tv_title)).setText(StringDecoder.decode(new byte[]{},new byte[]{}));
        // DialogListener extends BaseMinWidthDialog.ItemClickListener, so the same listener also
        // receives the privacy checkbox's item clicks.
        checkBox.setItemClickListener(listener);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1714359518864L) {
            System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        long startTime = System.currentTimeMillis();
        // Only defers to the base class; no listener callback runs on dismiss.
        super.onDismiss(dialogInterface);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1714359518864L) {
            System.out.println(endTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /*
     * 内部监听接口
     * */
    public interface DialogListener extends BaseMinWidthDialog.ItemClickListener {
        /**
         * dialogMessageView is this dialog, passed so the listener can report validation failures
         * back on screen while the form stays open.
         */
        void onLogin(DialogMessageView dialogMessageView, String account, String password, boolean isCheckPrivacy);//登录

        void onClose();//关闭登录对话框

        void onRegister();//打开注册界面

        void onTouristMode();//进入游客模式
    }
}
