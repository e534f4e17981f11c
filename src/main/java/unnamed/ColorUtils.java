/*
 * Static helpers for ARGB colour ints: formatting a colour as text, blending two colours channel
 * by channel, and replacing the alpha byte with a scaled value. withAlpha is a shortcut for
 * applyAlpha with an opaque base alpha.
 */
package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;

/** 包装{@link ColorInt}的工具类 */
public class ColorUtils {

    public static String colorToHex(@ColorInt int color) {
        // The text form comes entirely from the decoded format pattern applied to the raw int.
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), color);
    }

    /** 转换为带透明度的颜色 */
    public static int withAlpha(@ColorInt int color, float alphaFactor) {
        return applyAlpha(color, alphaFactor, true);
    }

    /** 按比例混合两种颜色 */
    public static int blendColors(@ColorInt int color1, @ColorInt int color2, float factor) {
        // Clamping keeps every channel between the two inputs, e.g. factor 0.25 with red 0 and red
        // 200 gives 0 + 50 = 50.
        factor = TextUtilsKit.clamp(factor, 0.0F, 1.0F);

        final int r = (int) ((Color.red(color2) - Color.red(color1)) * factor) + Color.red(color1);
        final int g = (int) ((Color.green(color2) - Color.green(color1)) * factor) + Color.green(color1);
        final int b = (int) ((Color.blue(color2) - Color.blue(color1)) * factor) + Color.blue(color1);
        final int a = (int) ((Color.alpha(color2) - Color.alpha(color1)) * factor) + Color.alpha(color1);
        return Color.argb(a, r, g, b);
    }

    public static int applyAlpha(@ColorInt final int color, final float alphaMod, final boolean isBgColorOpaque) {
        // The shift is arithmetic, so the sign bit spreads into the high bits; the mask below
        // brings the value back to 0..255.
        int alpha = color >> 24;
        if(!isBgColorOpaque) {
            alpha &= 0xFF;
        } else {
            // With an opaque base the colour's own alpha is ignored and scaling starts from 255,
            // e.g. alphaMod 0.5 gives (int) 127.5 = 127.
            alpha = 255;
        }
        int alphaMod2 = (int) (alphaMod * (alpha));
        // Only the top byte is replaced; the RGB bits of the colour are kept.
        return alphaMod2 << 24 | (0x00ffffff & color);
    }
}
