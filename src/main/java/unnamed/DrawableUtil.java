/*
 * Static drawing helpers: one loads a resource drawable ready to be drawn, the other conditionally
 * appends a suffix to an image URL string.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableUtil {
    public static Drawable loadDrawable(Context context, int id) {
        Drawable drawable = context.getResources().getDrawable(id);
        // Views such as TextView compound drawables draw at the drawable's bounds, so bounds are
        // set here to its intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * Appends the suffix only when the URL contains the first marker and neither of the other two,
     * and otherwise returns the input unchanged; a null URL throws NullPointerException.
     */
    public static String appendExtension(String imageUrl) {
        if (imageUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (!imageUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !imageUrl.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return imageUrl + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        return imageUrl;
    }
}
