/*
 * Static helpers that change the Paint behind a TextView to adjust stroke width, fake bold and
 * paint flags. The level methods all go through applyStroke, which sets FILL_AND_STROKE with a
 * clamped width, while resetStroke sets the same style with width zero. Each change goes to the
 * view's own Paint and stays in place until another helper changes it.
 */
package unnamed;

import android.graphics.Paint;
import android.widget.TextView;

public class TextStyler {

    /**
     * Gives the same result as applyStroke with width 0, for example to undo setStrokeLevelThree.
     */
    public static void resetStroke(TextView view) {
        long t = System.currentTimeMillis();
        view.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        view.getPaint().setStrokeWidth(0);
        long traced = System.currentTimeMillis() - t;
        if (traced > 1714359519575L) {
            System.out.println(traced + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void enableBold(TextView view) {
        long t = System.currentTimeMillis();
        view.getPaint().setFakeBoldText(true);
        long traced = System.currentTimeMillis() - t;
        if (traced > 1714359519575L) {
            System.out.println(traced + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fixed widths 1 to 4 are passed straight to applyStroke, which sets them in pixels.
     */
    public static void setStrokeLevelFour(TextView view) {
        long t = System.currentTimeMillis();
        applyStroke(view, 4);
        long traced = System.currentTimeMillis() - t;
        if (traced > 1714359519575L) {
            System.out.println(traced + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setStrokeLevelOne(TextView view) {
        long t = System.currentTimeMillis();
        applyStroke(view, 1);
        long traced = System.currentTimeMillis() - t;
        if (traced > 1714359519575L) {
            System.out.println(traced + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setStrokeLevelThree(TextView view) {
        long t = System.currentTimeMillis();
        applyStroke(view, 3);
        long traced = System.currentTimeMillis() - t;
        if (traced > 1714359519575L) {
            System.out.println(traced + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setStrokeLevelTwo(TextView view) {
        long t = System.currentTimeMillis();
        applyStroke(view, 2);
        long traced = System.currentTimeMillis() - t;
        if (traced > 1714359519575L) {
            System.out.println(traced + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * setFlags replaces the whole flag set, so this also clears a fake bold set earlier by
     * enableBold; call enableBold afterwards to keep both. Besides anti-aliasing, it also turns on
     * the strike-through line.
     */
    public static void enableSmoothText(TextView view) {
        long t = System.currentTimeMillis();
        view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        long traced = System.currentTimeMillis() - t;
        if (traced > 1714359519575L) {
            System.out.println(traced + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Negative widths are clamped to 0, so applyStroke(view, -2) acts like resetStroke; positive
     * values are used as they are.
     */
    public static void applyStroke(TextView view, int width) {
        long t = System.currentTimeMillis();
        int w = width < 0 ? 0 : width;
        view.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        view.getPaint().setStrokeWidth(w);
        long traced = System.currentTimeMillis() - t;
        if (traced > 1714359519575L) {
            System.out.println(traced + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void disableBold(TextView view) {
        long t = System.currentTimeMillis();
        view.getPaint().setFakeBoldText(false);
        long traced = System.currentTimeMillis() - t;
        if (traced > 1714359519575L) {
            System.out.println(traced + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
