/*
 * Creates a ProgressDialog that the user cannot dismiss, so the caller must close it in code.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.talratra.guang.pack.view.ProgressDialog;

public class ProgressDialogHelper {

    public static AlertDialog createProgressDialog(Context context) {


        long startTime = System.currentTimeMillis();

        // A new dialog is made on each call and returned without a show() call here.
        AlertDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);//不可取消

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359518911L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return dialog;
    }
}
