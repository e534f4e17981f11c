/*
 * Static view helpers: dpToPx converts density-independent units to pixels, and removeFromParent
 * detaches a view from its ViewGroup. Each times its own work and prints a message only past a
 * fixed elapsed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewUtils2 {

    public static int dpToPx(Context context, float dp) {
        long startTime = System.currentTimeMillis();
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 gives 28.0, which becomes 28.
        int px = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518728L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return px;
    }

    public static void removeFromParent(View view) {
        long startTime = System.currentTimeMillis();
        // A null view, or a parent that is not a ViewGroup, leaves everything unchanged.
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518729L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
