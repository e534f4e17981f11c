/*
 * A Dialog subclass that lets a caller register one listener to receive a chosen ExpandItem.
 * setListener replaces any earlier listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.talratra.guang.debugtools.model.subitem.ExpandItem;

import java.util.List;

public class ExpandItemDialog extends Dialog {

    private ItemSelectListener listener;

    /**
     * A single-method callback, so it can be supplied as a lambda.
     */
    public interface ItemSelectListener {
        void onItemSelected(ExpandItem item);
    }

    public void setListener(ItemSelectListener listener){
        long startTime = System.currentTimeMillis();
this.listener = listener;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359519985L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public ExpandItemDialog(Context context, String title, List<ExpandItem> list) {
        super(context);
    }
}
