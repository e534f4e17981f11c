/*
 * Shows short messages through one shared Toast. A new message is skipped while that toast's view
 * is attached to a window.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

/**
 * 提示条辅助类
 */
public class ToastHelper implements View.OnAttachStateChangeListener {

    private static ToastHelper instance;
    private final Toast toast;
    private boolean hasView = false;
    private boolean attached;

    private ToastHelper() {
        // The Toast is built once from the application context with empty text. showToast only
        // swaps the text on this same Toast.
        this.toast = Toast.makeText(Bootstrap.getApplicationContext(), "", Toast.LENGTH_SHORT);
        View view = toast.getView();
        // getView can return null. In that case hasView stays false, and every showToast call
        // shows its message.
        if (view != null) {
            view.addOnAttachStateChangeListener(this);
            hasView = true;
        }
    }

    public static ToastHelper getInstance() {
        if (instance == null) {
            synchronized (ToastHelper.class) {
                if (instance == null) {
                    instance = new ToastHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 显示提示条
     *
     * <p>如果已经处于显示状态，则不执行任务。</p>
     */
    public synchronized void showToast(String message) {
        // attached is set here before the attach callback fires, so a second call made right after
        // the first is dropped too. The flag clears only when the view detaches.
        if (!attached || !hasView) {
            this.attached = true;
            toast.setText(message);
            toast.show();
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        attached = true;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        attached = false;
    }
}
