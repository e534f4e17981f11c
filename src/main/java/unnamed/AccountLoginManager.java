/*
 * Runs an anti-addiction sign-in flow. The constructor builds the login, tourist-mode,
 * registration and tourist-timeout dialogs up front, and each dialog answer becomes a call on
 * GameAccountLoginApi (password or stored-code login) or ReportPoster (real-name report). A
 * successful login writes the account, token, device id, play-hour limit and adult flag into
 * SettingsCache, may tell the StartCallback held in listener, and may start AdManager3 with this
 * manager. Failures go back to the dialog view, a toast or the default dialog. The listener field
 * is shared by every callback and is set only by setListener or beginLogin, so earlier
 * notifications are dropped.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.talratra.guang.pack.bean.GameAccountLoginResponse;
import com.talratra.guang.pack.dialog.BaseAntiDialog;

import java.text.ParseException;

/**
 * Implements every dialog listener and handler interface itself, so the dialogs made in the
 * constructor and AdManager3 can all call back into one instance and share its fields.
 */
public class AccountLoginManager implements LoginDialog.DialogListener, TouristModeDialog.TouristListener,
        AntiAddictionRegisterDialog.RegisterDialogListener, TouristTimeoutDialog.TimeoutListener, ActionHandler, SessionStore {
    /**
     * Created on first use by getRealNameDialog with AddictionButton.create(2), then reused.
     */
    private BaseAntiDialog realNameDialog;
    /**
     * Created on first use by showLoadingDialog with AddictionButton.create(0), then reused.
     */
    private BaseAntiDialog loginDialog;
    /**
     * Created on first use by showAlertDialog with AddictionButton.create(1), then reused.
     */
    private BaseAntiDialog alertDialog;
    /**
     * Null until setListener or beginLogin runs; every notification checks for null first, so
     * events before then reach no one.
     */
    private StartCallback listener;
    private BaseAntiDialog ruleDialog;
    /**
     * Created on first use by showWaitDialog as a ConfirmButtonItem.
     */
    private BaseAntiDialog loadingDialog;
    /**
     * The dialog that showDefaultDialog reopens after a close, cancel or error; it is fixed in the
     * constructor and does not change later.
     */
    private BaseAntiDialog currentDialog;
    private BaseAntiDialog confirmDialog;
    private BaseAntiDialog tipDialog;
    /**
     * Set only when the app was logged in at construction. handleLogout also passes it as the view
     * for its repeat password login.
     */
    private LoginByTypeDialog timeoutTask;
    /**
     * Serves both the password login in login() and the stored-code login in requestLogin.
     */
    private GameAccountLoginApi sessionStore;
    /**
     * Sends the real-name report built by requestVerification.
     */
    private ReportPoster sdkHelper;

    /** The login dialogs' listener: the password login dialog's and the real-name login dialog's answers. */
    private interface LoginRoute extends LoginDialog.DialogListener, LoginByTypeDialog.LoginDialogListener {
    }

    /**
     * Chooses the default dialog from the login state at construction only; a later change in
     * AppStateManager does not switch currentDialog.
     */
    public AccountLoginManager() {
        // One adapter object serves both LoginDialog and LoginByTypeDialog, so their callbacks
        // reach the same manager methods whichever dialog is in use.
        LoginRoute loginRoute = new LoginRoute() {
            @Override
            public void onCancel() {
                long dispatchTime2 = System.currentTimeMillis();
                AccountLoginManager.this.onCancel();
                long elapsed2 = System.currentTimeMillis() - dispatchTime2;
                if (elapsed2 > 1714359518861L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRegisterSubmit(LoginView view, String name, String idcard) {
                long dispatchTime2 = System.currentTimeMillis();
                // The device id is passed as both the imei and the playerId argument, so the
                // report carries the same value twice.
                AccountLoginManager.dispatchVerification(AccountLoginManager.this, view, name, idcard, DeviceInfo.getDeviceId(Utils.getApp()), DeviceInfo.getDeviceId(Utils.getApp()));
                long elapsed2 = System.currentTimeMillis() - dispatchTime2;
                if (elapsed2 > 1714359518861L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLoginStateChanged() {
                long dispatchTime2 = System.currentTimeMillis();
                AccountLoginManager.this.notifyLoginStateChanged();
                long elapsed2 = System.currentTimeMillis() - dispatchTime2;
                if (elapsed2 > 1714359518861L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onTouristMode() {
                long dispatchTime2 = System.currentTimeMillis();
                // Does not enter tourist mode at once; it opens confirmDialog (the
                // TouristModeDialog), whose own callbacks decide what follows.
                AccountLoginManager.this.onTouristMode2();
                long elapsed2 = System.currentTimeMillis() - dispatchTime2;
                if (elapsed2 > 1714359518861L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCloseRequested() {
                long dispatchTime2 = System.currentTimeMillis();
                // Closing, like the onClose below, reopens the default dialog instead of ending
                // the flow.
                AccountLoginManager.this.onClose();
                long elapsed2 = System.currentTimeMillis() - dispatchTime2;
                if (elapsed2 > 1714359518861L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLogin(DialogMessageView view, String account, String password, boolean isCheckPrivacy) {
                AccountLoginManager.this.onLogin(view, account, password, isCheckPrivacy);
            }

            @Override
            public void onClose() {
                AccountLoginManager.this.onClose();
            }

            @Override
            public void onRegister() {
                AccountLoginManager.this.onRegister();
            }
        };
        // If logged in, the by-type dialog becomes the default and is also kept in timeoutTask; if
        // not, the password LoginDialog is used.
        if (AppStateManager.getInstance().isLoggedIn()) {
            timeoutTask = LoginByTypeDialog.newInstance(loginRoute);
            currentDialog = timeoutTask;
        } else {
            currentDialog = LoginDialog.newInstance(loginRoute);
        }
        // These three dialogs receive this manager directly rather than the adapter, because the
        // class implements their listener interfaces.
        confirmDialog = TouristModeDialog.newInstance(this);
        ruleDialog = AntiAddictionRegisterDialog.create(this);
        tipDialog = TouristTimeoutDialog.newInstance(this);
        sessionStore = new GameAccountLoginApi();
        sdkHelper = new ReportPoster();
    }

    /**
     * Static forwarder that lets anonymous callbacks reach the private handleResult.
     */
    public static void dispatchResult(AccountLoginManager manager, DialogMessageView view, String result) { long dispatchTime = System.currentTimeMillis(); manager.handleResult(view, result); long elapsed = System.currentTimeMillis() - dispatchTime; if (elapsed > 1714359518863L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } }

    /**
     * Static forwarder to the private onLoginAccepted; bridge is null when the call comes from the
     * stored-session login in requestLogin.
     */
    public static void dispatchLoginSuccess(AccountLoginManager manager, DialogMessageView bridge, String account, GameAccountLoginResponse response, boolean notify, boolean action) { long dispatchTime = System.currentTimeMillis(); manager.onLoginAccepted(bridge, account, response, notify, action); long elapsed = System.currentTimeMillis() - dispatchTime; if (elapsed > 1714359518863L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } }

    /**
     * A null view is skipped, so the message is dropped without error.
     */
    private void showMessage(LoginView view, String message) { long restoreTime = System.currentTimeMillis(); if (view != null) { view.showInfo(message); }
        long elapsed = System.currentTimeMillis() - restoreTime; if (elapsed > 1714359518862L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } }
    /**
     * The parameter listener here is the StoreListener argument, not the StartCallback field. The
     * LogoutDialog action clears the stored keys in SettingsCache before calling onReady, so the
     * stored session is already gone when the caller is notified.
     */
    private void showProgressThen(StoreListener listener) { long dispatchTime = System.currentTimeMillis(); LogoutDialog.create(() -> { long dispatchTime2 = System.currentTimeMillis(); SettingsCache.getInstance().clearKeys();
                if (listener != null) { listener.onReady(); }
                long elapsed2 = System.currentTimeMillis() - dispatchTime2;
                if (elapsed2 > 1714359518863L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } }).show(); long elapsed = System.currentTimeMillis() - dispatchTime; if (elapsed > 1714359518862L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } }

    /**
     * Static forwarder used by the report callback to show an error on the form view.
     */
    public static void dispatchMessage(AccountLoginManager manager, LoginView view, String message) {
        long dispatchTime = System.currentTimeMillis();
        manager.showMessage(view, message);
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts AdManager3 with this manager as its handler; the login paths call it when their
     * action flag is true, and tourist mode calls it every time.
     */
    private void registerGuard() {
        long dispatchTime = System.currentTimeMillis();
        AdManager3.getInstance().start(this);
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518863L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared fallback used by setListener, onClose, onGoLogin, onGoRegister, onCancel2, logout and
     * failed stored login.
     */
    private void showDefaultDialog() {
        long dispatchTime = System.currentTimeMillis();
        currentDialog.show();
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Note the argument order change: postReport receives imei and playerId first, then name and
     * id. An error shows the server message on the form. Success goes to handleLogout, which
     * notifies the listener and then either logs in again or reopens the default dialog.
     */
    private void requestVerification(LoginView view, String name, String id, String imei, String playerId) {
        long dispatchTime = System.currentTimeMillis();
        sdkHelper.postReport(imei, playerId, name, id, new BidCallback<Object>() {
            @Override
            public void onError(String message) {
                long dispatchTime2 = System.currentTimeMillis();
                AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                AccountLoginManager.dispatchMessage(AccountLoginManager.this, view, message);
                long elapsed2 = System.currentTimeMillis() - dispatchTime2;
                if (elapsed2 > 1714359518861L) {
                    System.out.println(elapsed2
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object object) {
                long dispatchTime2 = System.currentTimeMillis();
                AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + object);
                // A successful report is handled as a logout, so the user passes through the login
                // step again.
                AccountLoginManager.dispatchLogout(AccountLoginManager.this, view);
                long elapsed2 = System.currentTimeMillis() - dispatchTime2;
                if (elapsed2 > 1714359518861L) {
                    System.out.println(elapsed2
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null counts as not showing; the lazily created dialogs stay null until first used.
     */
    private boolean isDialogShowing(BaseAntiDialog candidate) {
        long dispatchTime = System.currentTimeMillis();
        boolean result = candidate != null && candidate.isShowing();
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void showConfirmDialog() {
        long dispatchTime = System.currentTimeMillis();
        confirmDialog.show();
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Order matters: the view hears success first, then the cache is reset before saveAll, so no
     * values from an earlier session sit beside the new ones. notify decides whether the listener
     * hears onLoginSuccess and action decides whether the guard starts. Example: login() passes
     * true and true, so both happen; startLoginFlow ends with notify false and action true, so
     * only the guard starts.
     */
    private void onLoginAccepted(DialogMessageView view, String account, GameAccountLoginResponse response, boolean notify, boolean action) {
        long dispatchTime = System.currentTimeMillis();
        if (view != null) { view.onSuccess(); }
        SettingsCache.getInstance().reset();
        // The (int) cast narrows the play-hour limit before it is saved.
        int playHour = (int) response.getJuvenilesPlayGameMaxHour();
        SettingsCache.getInstance().saveAll(account, response.getToken(), response.getDeviceId(), playHour, response.getIsAdult());
        if (listener != null && notify) { listener.onLoginSuccess(response); }
        if (action) { registerGuard(); }
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518863L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static forwarder to handleLogout, used from the report success callback.
     */
    public static void dispatchLogout(AccountLoginManager manager, LoginView view) {
        long dispatchTime = System.currentTimeMillis();
        manager.handleLogout(view);
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518863L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs in with the account and token stored earlier. On failure the error is shown as a long
     * toast, the default dialog reopens and the stored keys are cleared. On success the result
     * goes to onLoginAccepted with a null view.
     */
    private void requestLogin(String account, String token, boolean notify, boolean action) {
        long dispatchTime = System.currentTimeMillis();
        sessionStore.loginByCode(account, token, new BidCallback() {
            @Override
            public void onError(String error) {
                long dispatchTime2 = System.currentTimeMillis();
                Toast.makeText(Bootstrap.getApplicationContext(), error, Toast.LENGTH_LONG).show();
                AccountLoginManager.dispatchShowDefault(AccountLoginManager.this);
                SettingsCache.getInstance().clearKeys();
                long elapsed2 = System.currentTimeMillis() - dispatchTime2;
                if (elapsed2 > 1714359518862L) {
                    System.out.println(elapsed2
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Helper, not an interface override; onSuccess below casts the untyped result to it,
            // so any other result type would throw ClassCastException.
            public void onLoginResponse(GameAccountLoginResponse resp) {
                long dispatchTime2 = System.currentTimeMillis();
                // No dialog takes part in a stored-session login, so the view is null and
                // onLoginAccepted skips view.onSuccess.
                AccountLoginManager.dispatchLoginSuccess(AccountLoginManager.this, null, account, resp, notify, action);
                long elapsed2 = System.currentTimeMillis() - dispatchTime2;
                if (elapsed2 > 1714359518862L) {
                    System.out.println(elapsed2
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object object) {
                long dispatchTime2 = System.currentTimeMillis();
                onLoginResponse((GameAccountLoginResponse) object);
                long elapsed2 = System.currentTimeMillis() - dispatchTime2;
                if (elapsed2 > 1714359518862L) {
                    System.out.println(elapsed2
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static forwarder that lets the anonymous login callback reopen the default dialog.
     */
    public static void dispatchShowDefault(AccountLoginManager manager) { long dispatchTime = System.currentTimeMillis(); manager.showDefaultDialog(); long elapsed = System.currentTimeMillis() - dispatchTime; if (elapsed > 1714359518863L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } }

    /**
     * Shows the AntiAddictionRegisterDialog built in the constructor.
     */
    private void showRuleDialog() {
        long dispatchTime = System.currentTimeMillis();
        ruleDialog.show();
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When AdManager3 reports it is showable, the wait dialog appears and the view is not given
     * the error. Otherwise the view shows it. Either way the listener receives the message.
     */
    private void handleResult(DialogMessageView bridge, String message) {
        long dispatchTime = System.currentTimeMillis();
        if (AdManager3.getInstance().isShowable()) {
            showWaitDialog();
        } else {
            if (bridge != null) { bridge.onError(message); }
        }
        if (listener != null) { listener.onResult(message); }
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518863L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The listener hears onLogout before anything else. Then, if the app is logged in, a password
     * login runs again. If not, the view is told to log out and dismiss, and the default dialog
     * reopens.
     */
    private void handleLogout(LoginView bridge) {
        long dispatchTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onLogout();
        }
        if (AppStateManager.getInstance().isLoggedIn()) {
            // The device id is used as both account and password, and timeoutTask serves as the
            // view for that login's result.
            login(timeoutTask, DeviceInfo.getDeviceId(Utils.getApp()), DeviceInfo.getDeviceId(Utils.getApp()));
        } else {
            if (bridge != null) { bridge.onLogout(); bridge.onDismiss(); }
            showDefaultDialog();
        }
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static forwarder used by the adapter's onRegisterSubmit to reach the private
     * requestVerification.
     */
    public static void dispatchVerification(AccountLoginManager manager, LoginView view, String name, String id, String imei, String playerId) { long dispatchTime = System.currentTimeMillis(); manager.requestVerification(view, name, id, imei, playerId); long elapsed = System.currentTimeMillis() - dispatchTime; if (elapsed > 1714359518863L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } }

    /**
     * Only forwards the cancel to the listener; no dialog is shown or closed here.
     */
    @Override
    public void onCancel() {
        long dispatchTime = System.currentTimeMillis();
        if (listener != null) { listener.onCancel(); }
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reopens the default dialog, not the registration dialog; onRegister is the path that shows
     * the registration dialog.
     */
    @Override
    public void onGoRegister() {
        long dispatchTime = System.currentTimeMillis();
        showDefaultDialog();
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518863L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Built once and reused on later calls.
     */
    @Override
    public void showLoadingDialog() {
        long dispatchTime = System.currentTimeMillis();
        if (loginDialog == null) {
            loginDialog = AddictionButton.create(0);
        }
        loginDialog.show();
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Setting the listener also shows the default dialog, so this call is what makes the flow
     * visible.
     */
    @Override
    public void setListener(StartCallback listener) {
        long dispatchTime = System.currentTimeMillis();
        this.listener = listener;
        showDefaultDialog();
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error text goes to handleResult. Success goes to onLoginAccepted with notify and action both
     * true, so the listener hears onLoginSuccess and the guard starts.
     */
    @Override
    public void login(DialogMessageView bridge, String account, String token) {
        long dispatchTime = System.currentTimeMillis();
        sessionStore.loginByPassword(account, token, new BidCallback() {
            @Override
            public void onError(String error) {
                long dispatchTime2 = System.currentTimeMillis();
                AccountLoginManager.dispatchResult(AccountLoginManager.this, bridge, error);
                long elapsed2 = System.currentTimeMillis() - dispatchTime2;
                if (elapsed2 > 1714359518862L) {
                    System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void onLoginResponse(GameAccountLoginResponse resp) {
                long dispatchTime2 = System.currentTimeMillis();
                AccountLoginManager.dispatchLoginSuccess(AccountLoginManager.this, bridge, account, resp, true, true);
                long elapsed2 = System.currentTimeMillis() - dispatchTime2;
                if (elapsed2 > 1714359518862L) {
                    System.out.println(elapsed2
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object object) {
                long dispatchTime2 = System.currentTimeMillis();
                onLoginResponse((GameAccountLoginResponse) object);
                long elapsed2 = System.currentTimeMillis() - dispatchTime2;
                if (elapsed2 > 1714359518862L) {
                    System.out.println(elapsed2
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the visit in SettingsCache, asks the listener to continue, and always starts the
     * guard; no account or token is stored on this path.
     */
    @Override
    public void onTouristMode() {
        long dispatchTime = System.currentTimeMillis();
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        SettingsCache.getInstance().recordVisit();
        if (listener != null) { listener.onLoginRequested(); }
        registerGuard();
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the logout dialog; the stored keys are cleared before the given listener's onReady
     * runs.
     */
    @Override
    public void showProgress(StoreListener listener) {
        long dispatchTime = System.currentTimeMillis();
        showProgressThen(listener);
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks run in order and the first failure stops. A blank field or a confirm value that
     * differs from playerId shows a form error. A non-empty ID-card validator result is shown as
     * an error. If useNetwork is false the view is marked verified with no report. Only when all
     * checks pass is the report sent.
     */
    @Override
    public void onSubmit(LoginView view, String name, String id, String imei, String playerId, String confirm, boolean useNetwork) {
        long dispatchTime = System.currentTimeMillis();
        // All five text fields are required; imei is checked as well, even though the user does
        // not type it.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id) || TextUtils.isEmpty(imei) || TextUtils.isEmpty(playerId) || TextUtils.isEmpty(confirm)) {
            view.showFormError();
        } else if (!playerId.equals(confirm)) {
            view.showFormError();
        } else {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            // If validate throws ParseException the trace is printed and result keeps the value
            // set on the line above; the next check decides on that value.
            try { result = IdCardValidator.validate(id); } catch (ParseException e) { e.printStackTrace(); }
            if (!TextUtils.isEmpty(result)) { view.showError(result); long elapsed = System.currentTimeMillis() - dispatchTime; if (elapsed > 1714359518862L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } return; }
            // The offline path calls onVerified without contacting ReportPoster, so nothing is
            // reported and no logout follows.
            if (!useNetwork) { view.onVerified(); long elapsed = System.currentTimeMillis() - dispatchTime; if (elapsed > 1714359518862L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); } return; }
            requestVerification(view, name, id, imei, playerId);
        }
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both this and onGoRegister return to the same default dialog.
     */
    @Override
    public void onGoLogin() {
        long dispatchTime = System.currentTimeMillis();
        showDefaultDialog();
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the exit task registered with AppStateManager; if none is set, nothing happens.
     */
    @Override
    public void onExit() {
        long dispatchTime = System.currentTimeMillis();
        ExitTask exitTask = AppStateManager.getInstance().getExitTask();
        if (exitTask != null) {
            exitTask.execute();
        }
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518863L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Built once as a ConfirmButtonItem and reused; handleResult calls it when AdManager3 is
     * showable.
     */
    @Override
    public void showWaitDialog() {
        long dispatchTime = System.currentTimeMillis();
        if (loadingDialog == null) {
            loadingDialog = new ConfirmButtonItem();
        }
        loadingDialog.show();
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the adapter's state-change event on to the listener, if one is set.
     */
    @Override
    public void notifyLoginStateChanged() {
        long dispatchTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onLoginStateChanged();
        }
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reached from the login dialog's tourist choice; it shows the tourist-mode dialog.
     */
    @Override
    public void onTouristMode2() {
        long dispatchTime = System.currentTimeMillis();
        showConfirmDialog();
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Built once with AddictionButton.create(1) and shown again on each call.
     */
    @Override
    public void showAlertDialog() {
        long dispatchTime = System.currentTimeMillis();
        if (alertDialog == null) {
            alertDialog = AddictionButton.create(1);
        }
        alertDialog.show();
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reopens the default dialog.
     */
    @Override
    public void onCancel2() {
        long dispatchTime = System.currentTimeMillis();
        showDefaultDialog();
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite the getter name, every call also shows the dialog before returning it.
     */
    @Override
    public BaseAntiDialog getRealNameDialog() {
        long dispatchTime = System.currentTimeMillis();
        if (realNameDialog == null) {
            realNameDialog = AddictionButton.create(2);
        }
        realNameDialog.show();
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return realNameDialog;
    }

    /**
     * Calls beginLogin with action true and notify false, so a successful stored login starts the
     * guard but does not call onLoginSuccess.
     */
    @Override
    public void startLoginFlow(StartCallback callback) {
        long dispatchTime = System.currentTimeMillis();
        beginLogin(true, false, callback);
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the TouristTimeoutDialog built in the constructor.
     */
    @Override
    public void showTipDialog() {
        long dispatchTime = System.currentTimeMillis();
        tipDialog.show();
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The callback replaces any earlier listener before the request starts. Note the flag order:
     * this method takes action then notify, while requestLogin takes notify then action.
     */
    @Override
    public void beginLogin(boolean action, boolean notify, StartCallback callback) {
        long dispatchTime = System.currentTimeMillis();
        listener = callback;
        SettingsCache cache = SettingsCache.getInstance();
        String token = cache.getStoredString();
        requestLogin(cache.getText(), token, notify, action);
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // True as soon as any one of the dialogs is showing.
    @Override
    public boolean isAllDialogsShowing() {
        long dispatchTime = System.currentTimeMillis();
        // Lazily created dialogs may still be null here; isDialogShowing treats them as not
        // showing.
        BaseAntiDialog[] dialogs = {currentDialog, ruleDialog, confirmDialog, tipDialog, loadingDialog, loginDialog, alertDialog, realNameDialog};
        boolean showing = false;
        for (BaseAntiDialog dialog : dialogs) {
            // Once one dialog is found showing, the short-circuit skips isDialogShowing for the
            // rest of the array.
            if (showing || isDialogShowing(dialog)) { showing = true; }
        }
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return showing;
    }

    @Override
    public void onLogin(DialogMessageView bridge, String account, String token, boolean remember) {
        long dispatchTime = System.currentTimeMillis();
        // An unchecked privacy box is answered first, before the credentials are looked at. bridge
        // is dereferenced here without a null check, so callers must pass a view.
        if (!remember) { bridge.onDeclined(); }
        else if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) { bridge.onMissingCredentials(); }
        else { login(bridge, account, token); }
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reopens the default dialog instead of ending the flow.
     */
    @Override
    public void onClose() {
        long dispatchTime = System.currentTimeMillis();
        showDefaultDialog();
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Opens the registration dialog; its submit arrives in onSubmit.
     */
    @Override
    public void onRegister() {
        long dispatchTime = System.currentTimeMillis();
        showRuleDialog();
        long elapsed = System.currentTimeMillis() - dispatchTime;
        if (elapsed > 1714359518862L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
