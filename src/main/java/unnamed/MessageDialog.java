/*
 * A Dialog subclass that holds a ResultListener, set through setResultListener, whose onResult
 * receives a string result.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class MessageDialog extends Dialog {

    private ResultListener resultListener;

    public MessageDialog(Context context, String temp) {
        super(context);
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public interface ResultListener {
        void onResult(String result);
    }

}
