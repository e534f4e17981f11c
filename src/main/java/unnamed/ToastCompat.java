/*
 * A Toast subclass whose static hookHandler replaces the handler inside a toast's internal object
 * with a ToastHandler that wraps the old one. It reaches these through two fields that are looked
 * up by reflection once, at class load.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * 通过反射替换Toast内部的Handler
 */
public class ToastCompat extends Toast {
    private static Field tnField = null;
    private static Field handlerField = null;

    static {
        // Lookup failures are swallowed and leave the fields null. hookHandler then throws inside
        // its try, prints the trace and leaves the toast unchanged.
        try {
            tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
            handlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public ToastCompat(Context context) {
        super(context);
    }

    public static void hookHandler(Toast toast) {
        try {
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new ToastHandler(preHandler));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
