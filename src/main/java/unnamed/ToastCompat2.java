/*
 * Reaches inside a Toast by reflection and replaces the Handler held by its internal object with a
 * SafeHandler around the original. The static block looks up two private fields once: one on
 * Toast, then one on that field's type. hookToast applies them to a given toast in that order,
 * reading the inner object and then its handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

/*
 * Wraps the handler inside a Toast's internal object with a SafeHandler, found via reflection.
 */
public class ToastCompat2 extends Toast {

    private static Field tnField;
    private static Field handlerField;

    static {
        // If either lookup fails, the exception is swallowed and the field stays null; hookToast
        // then fails on the null field inside its own catch, leaving the toast unchanged.
        try {
            tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tnField.setAccessible(true);

            handlerField = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception ignored) {}
    }
    public ToastCompat2(Context context) {
        super(context);
    }

    /**
     * Calling this twice on one toast wraps the existing SafeHandler in a second SafeHandler,
     * because the second call reads the first wrapper as the handler.
     */
    public static void hookToast(Toast toast) {long __t=System.currentTimeMillis();
        try {
            Field tnField2 = tnField;
            Field handlerField2 = handlerField;
            Object tn = tnField2.get(toast);
            Handler originHandler = (Handler) handlerField2.get(tn);
            handlerField2.set(tn, new SafeHandler(originHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }long __d=System.currentTimeMillis()-__t;if(__d>1714359519582L) System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
