/*
 * Static toast helpers that build every toast on the application context rather than the context
 * passed in; showToast, show and showMessage all show a short toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Short toasts by context (the static counterpart of {@link ToastHelper}). */
public final class ToastHelper2 {
    private ToastHelper2() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        // A null context throws here, before any toast is built.
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    public static void showToast(Context context, String text) {
        makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        showToast(context, text);
    }

    public static void showMessage(Context context, String text) {
        showToast(context, text);
    }
}
