/*
 * Shows toasts through one shared Toast that is created lazily on the main thread and then reused.
 * Each show call posts to ThreadHelper, creates the toast once under a class lock using the
 * application context, then replaces its text and shows it. The makeToast methods instead return a
 * fresh toast that is neither stored nor shown. On API 25, every created toast is passed to
 * ToastCompat2.hookToast.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtils2 {

    /**
     * This toast is shared by both show methods. Its duration is fixed at creation, so the first
     * caller's length applies to every later message.
     */
    private static Toast toast = null;

    public static void showLongToast(Context ctx, String message) {
        ThreadHelper.postOnMain(new Runnable() {
            @Override
            public void run() {
                // The null check is repeated inside the lock, so concurrent posts create only one
                // toast.
                if (getToast() == null) {
                    synchronized (ToastUtils2.class) {
                        if (getToast() == null) {
                            setToast(Toast.makeText(ctx.getApplicationContext(), "", Toast.LENGTH_LONG));
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                ToastCompat2.hookToast(getToast());
                            }
                        }
                    }
                }
                getToast().setText(message);
                getToast().show();
            }
        }, false);
    }


    public static void showToast(Context ctx, String message, boolean isLong) {
        ThreadHelper.postOnMain(new Runnable() {
            @Override
            public void run() {
                if (getToast() == null) {
                    synchronized (ToastUtils2.class) {
                        if (getToast() == null) {
                            // isLong matters only when this call creates the shared toast. An
                            // existing toast keeps its original duration.
                            setToast(Toast.makeText(ctx.getApplicationContext(), "", (isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT)));
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                ToastCompat2.hookToast(getToast());
                            }
                        }
                    }
                }
                getToast().setText(message);
                getToast().show();
            }
        }, false);
    }

    /**
     * 仅创建 toast
     *
     * @param duration 时长
     */
    public static Toast makeToastFromResource(Context ctx, @StringRes int res, int duration) {
        // getText keeps any styling spans in the resource string.
        return makeToast(ctx, ctx.getResources().getText(res), duration);
    }

    /**
     * 仅创建 toast
     *
     * @param duration 时长
     */
    public static Toast makeToast(Context ctx, CharSequence text, int duration) {
        // The caller's context is used as given, and the caller must call show().
        Toast toast = Toast.makeText(ctx, text, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastCompat2.hookToast(toast);
        }
        return toast;
    }


    public static Toast getToast() {
        return toast;
    }

    /**
     * The assigned toast is returned. Setting null makes the next show call create a new toast.
     */
    public static Toast setToast(Toast toast) {
        return ToastUtils2.toast = toast;
    }
}
