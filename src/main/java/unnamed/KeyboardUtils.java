/*
 * Static helpers that fetch the input-method service from a Context and then show, hide or
 * conditionally hide the soft keyboard for a given view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 *    desc   : 键盘相关工具类
 */
public class KeyboardUtils {

    public static void hideKeyboard(Context context, View editText) {
        // The cast assumes the decoded service name resolves to the input-method service. Hiding
        // uses the view's window token with flags 0.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static boolean isKeyboardActive(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns false when the service lookup yields null.
        return imm != null && imm.isActive();
    }

    /**
     * Unlike hideKeyboard, this passes the view itself rather than its window token; flags 0
     * request a plain show.
     */
    public static void showKeyboard(Context context, View editText) {
        ((InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).showSoftInput(editText, 0);
    }

    // Hides the keyboard only while the input method is active
    public static void toggleKeyboard(Context context, View editText) {
        // The no-argument isActive reports the manager's general active state and is not checked
        // against editText specifically.
        if (isKeyboardActive(context)) {
            hideKeyboard(context, editText);
        }
    }
}
