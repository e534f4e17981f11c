/*
 * Keeps process-wide display state in static fields and offers pixel/dp conversion, layout
 * scaling, text stroke and bitmap compositing helpers. initScreen (or initIfNeeded) must run
 * first: it fills density, screen size and scale factors from the context's DisplayMetrics, then
 * calls updateScreenSize, which reads the real display size by reflection and derives the nav-bar
 * sizes and orientation from it. Before that, the converters use the field defaults, such as a
 * density of 1 and scales of 1. The bitmap helpers share no state: composeDrawables and
 * composeWithMaskDrawable turn drawables into bitmaps and pass them to composeBitmaps.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class DisplayUtils {
    /**
     * Defaults to 1 so the dp/px converters return unscaled values until initScreen replaces it.
     */
    public static float density = 1.0f;
    public static float scaledDensity;
    public static int densityDpi;
    public static int spareCount;
    public static int defaultLevel = 0;
    public static int touchSlop = 15;
    public static int orientation;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_DUAL = 2;
    public static int screenWidth;
    public static int screenHeight;
    private static int realWidth;
    private static int realHeight;
    /**
     * Both dp dimensions stay -1 until setDpSize is called, so hasSmallerLayout returns false and
     * the dp-to-px helpers return negative results until then.
     */
    private static int dpWidth = -1;
    private static int dpHeight = -1;
    /**
     * Ratios of the screen size to a 480x800 or 800x480 base; a value of 1 or 0 makes
     * scaleHorizontal and scaleVertical return their input unchanged.
     */
    private static float horizontalScale = 1.0f;
    private static float verticalScale = 1.0f;
    /**
     * Real display size minus the usable screen size, set by updateScreenSize.
     */
    private static int navBarWidth = 0;
    private static int navBarHeight = 0;
    private static Method touchSlopMethod = null;
    private static Method getRealSizeMethod = null;
    private static Class displayClass = null;
    /**
     * Set by initScreen once it has a context with resources, so initIfNeeded runs the setup at
     * most once.
     */
    private static boolean initialized = false;
    /**
     * Both stay -1 until setPending is called; they are only stored and returned.
     */
    private static int pendingValue = -1;
    private static int pendingFlag = -1;

    public static void setPending(int level, int value) {
        pendingValue = value;
        pendingFlag = level;
    }

    /**
     * Throws IllegalArgumentException from Base64.decode on malformed input; BitmapFactory returns
     * null if the bytes are not an image.
     */
    public static Bitmap decodeBitmap(String base64) {
        byte[] decoded = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
    }

    /**
     * Relies on screenWidth and screenHeight already being set, because the nav-bar sizes are
     * computed against them; initScreen provides that order.
     */
    private static void updateScreenSize(Context location) {
        if (location != null) {
            // The window service, display class and method names all come from StringDecoder at
            // runtime, and the method is invoked by reflection with a Point to fill.
            Display display = ((WindowManager) location.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
            try {
                if (displayClass == null) {
                    displayClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                Point realSize = new Point();
                displayClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Point.class).invoke(display, realSize);
                realWidth = realSize.x;
                realHeight = realSize.y;
                // For example, a 1080x2340 real size with a 1080x2210 usable size gives a nav-bar
                // width of 0 and a height of 130.
                navBarWidth = realWidth - screenWidth;
                navBarHeight = realHeight - screenHeight;
            } catch (Exception e) {
                realWidth = screenWidth;
                realHeight = screenHeight;
                navBarHeight = 0;
            }
        }
        // Runs even when the context is null, so orientation then reflects whatever real and
        // screen widths are already stored.
        orientation = computeOrientation();
    }

    /**
     * The foreground bitmap goes into composeBitmaps' background slot and the mask becomes the
     * bitmap whose alpha decides what stays; any exception yields null.
     */
    public static BitmapDrawable composeWithMaskDrawable(Context location, Bitmap foreground, Drawable mask) {
        try {
            Bitmap mask2 = null;
            if (mask != null) {
                mask2 = mask instanceof BitmapDrawable ? ((BitmapDrawable)mask).getBitmap() : drawableToBitmap(mask);
            }
            return composeBitmaps(location, foreground, mask2);
        } catch (Exception e) {
            return null;
        }
    }

    public static void applyBoldStroke(TextView tv) {
        applyStroke(tv, 3);
    }

    /**
     * For example, with verticalScale 2.4, scaleVertical(100) returns 240; the product is
     * truncated toward zero.
     */
    public static int scaleVertical(int value) {
        return verticalScale != 0.0f && verticalScale != 1f ? (int)((float)value * verticalScale) : value;
    }

    /**
     * Runs initScreen only while initialized is false; a null context leaves it false, so a later
     * call tries again.
     */
    public static void initIfNeeded(Context ctx) {
        if (!initialized) {
            initScreen(ctx);
        }
    }

    public static int scaleHorizontal(int value) {
        return horizontalScale != 0.0f && horizontalScale != 1f ? (int)((float)value * horizontalScale) : value;
    }

    // Draws the background centered, then keeps only the parts covered by the foreground's alpha.
    public static BitmapDrawable composeBitmaps(Context location, Bitmap background, Bitmap foreground) {
        if (foreground == null) {
            return null;
        }
        try {
            int width = foreground.getWidth();
            int height = foreground.getHeight();

            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(output);
            int left;
            int top;
            if (background != null) {
                int intrinsicWidth = background.getWidth();
                int intrinsicHeight = background.getHeight();
                if (intrinsicWidth == 0 || intrinsicHeight == 0) {
                    return null;
                }
                Matrix matrix = new Matrix();
                float scaledWidth;
                // A landscape background is cropped by (width - height) / 2 on each side and
                // scaled to the output height; otherwise it is cropped top and bottom and scaled
                // to the output width.
                if (intrinsicWidth > intrinsicHeight) {
                    left = (intrinsicWidth - intrinsicHeight) / 2;
                    scaledWidth = (float)height / (float)intrinsicHeight;
                    top = 0;
                } else {
                    left = 0;
                    top = (intrinsicHeight-intrinsicWidth) / 2;
                    scaledWidth = (float)width / (float)intrinsicWidth;
                }
                matrix.postScale(scaledWidth, scaledWidth);
                // For example, a 200x100 background over a 50x50 foreground crops to 100x100 from
                // x=50 and scales by 0.5 to 50x50.
                Bitmap resizedBitmap = Bitmap.createBitmap(background, left, top, intrinsicWidth - 2 * left, intrinsicHeight - 2 * top, matrix, true);
                // Places the resized image against the bottom edge and centers it horizontally;
                // offsets are clamped to 0 when it is larger than the output.
                top = Math.max(0, height - resizedBitmap.getHeight());
                left = Math.max(0, (width - resizedBitmap.getWidth()) / 2);
                if (!resizedBitmap.isRecycled()) {
                    canvas.drawBitmap(resizedBitmap, left, top, null);
                }
            }
            Paint optimizedPaint = new Paint();
            // DST_IN keeps the pixels already drawn only where the foreground is opaque, scaled by
            // its alpha.
            optimizedPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            if (!foreground.isRecycled()) {
                canvas.drawBitmap(foreground, 0.0f, 0.0f, optimizedPaint);
            }
            return new BitmapDrawable(location.getResources(), output);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int pxToDpRounded(float px) {
        return (int)(px / density + 0.5f);
    }

    /**
     * Drawables with no intrinsic size report -1, which makes createBitmap throw; only
     * OutOfMemoryError is caught here, so other failures reach the caller.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        Bitmap bitmap = null;
        try {
            // Opaque drawables use RGB_565 to halve memory; any other opacity needs ARGB_8888 to
            // keep alpha.
            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError e) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    public static void applyStroke(TextView tv, int strokeWidth) {
        // Negative widths are clamped to 0; FILL_AND_STROKE thickens glyphs by the stroke width.
        if (strokeWidth < 0) {
            strokeWidth = 0;
        }
        tv.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tv.getPaint().setStrokeWidth(strokeWidth);
    }

    /**
     * Returns a new square ARGB bitmap whose side is the smaller source dimension, with the image
     * clipped to an inscribed circle.
     */
    public static Bitmap cropCircle(Bitmap bitmap) {
        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();

        float left;
        float top;
        float right;
        float bottom;
        float centerPosition;
        // A portrait or square source uses its top square; for example, 100x150 takes
        // (0,0)-(100,100) with radius 50.
        if(sourceWidth <= sourceHeight) {
            centerPosition = sourceWidth/2;
            top = 0;

            left = 0;
            right = sourceWidth;
            bottom = sourceWidth;
        } else {
            centerPosition = sourceHeight/2;
            top = 0;

            left = (sourceWidth-sourceHeight)/2;
            right = sourceWidth-left;
            bottom = sourceHeight;
            sourceWidth = sourceHeight;
        }

        Bitmap output = Bitmap.createBitmap(sourceWidth, sourceWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect sourcePoint = new Rect((int)left, (int)top, (int)right, (int)bottom);
        // The target always starts at (0,0), since top is 0 in both branches, and spans the output
        // side.
        Rect targetPoint = new Rect((int)top, (int)top, (int)bottom, (int)bottom);
        RectF rectF = new RectF(targetPoint);

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawCircle(centerPosition, centerPosition, centerPosition, paint);

        // SRC_IN draws the source only where the circle was painted, so the pixels outside it stay
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, sourcePoint, targetPoint, paint);

        return output;
    }

    public static void applyThinStroke(TextView tv) {
        applyStroke(tv, 1);
    }

    public static void initScreen(Context context) {
        if (context != null && context.getResources() != null) {
            // Set before the metrics are read, so a later failure does not make initIfNeeded
            // retry.
            initialized = true;
            DisplayMetrics dm = context.getResources().getDisplayMetrics();

            density = dm.density;
            scaledDensity = dm.scaledDensity;

            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            densityDpi = dm.densityDpi;

            // Scale factors relative to a 480x800 (portrait) / 800x480 (landscape) base layout
            boolean landScape = screenWidth > screenHeight;
            int baseHeight = landScape ? 480 : 800;
            // For example, 1080x1920 in portrait gives 1080/480 = 2.25 horizontally and 1920/800 =
            // 2.4 vertically.
            horizontalScale = (float)screenWidth / (float)(landScape ? 800 : 480);
            verticalScale = (float)screenHeight / (float)baseHeight;

            // Errors from ViewConfiguration are swallowed and touchSlop keeps its previous value,
            // 15 by default.
            try {
                ViewConfiguration configuration = ViewConfiguration.get(context);
                if (configuration != null) {
                    touchSlop = configuration.getScaledTouchSlop();
                }
            } catch (Error ignored) {
            }
            updateScreenSize(context);
        }
    }

    public static int getRealWidth() {
        return realWidth;
    }

    /**
     * Either drawable may be null; a null foreground makes composeBitmaps return null, a null
     * background leaves the output transparent.
     */
    public static BitmapDrawable composeDrawables(Context context, Drawable background, Drawable foreground) {
        try {
            Bitmap b = null;
            if (background != null) {
                b = background instanceof BitmapDrawable ? ((BitmapDrawable)background).getBitmap() : drawableToBitmap(background);
            }
            Bitmap f = null;
            if (foreground != null) {
                f = foreground instanceof BitmapDrawable ? ((BitmapDrawable)foreground).getBitmap() : drawableToBitmap(foreground);
            }
            return composeBitmaps(context, b, f);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Multiplies by the stored dp width set through setDpSize, not by density.
     */
    public static int dpWidthToPx(float dpWidth) {
        return (int)(DisplayUtils.dpWidth * dpWidth);
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Only true after setDpSize has stored a width smaller than the height.
     */
    public static boolean hasSmallerLayout() {
        return dpWidth < dpHeight;
    }

    /**
     * Adds 0.5 before truncating, so at density 3, 15.5 dp gives 47 px where dpToPx gives 46.
     */
    public static int dpToPxRounded(float dp) {
        return (int)(dp * density + 0.5f);
    }

    /**
     * Returns null for a null bitmap or on IOException; JPEG at quality 100 drops any alpha
     * channel.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static int getNavBarWidth() {
        return navBarWidth;
    }

    public static int getRealHeight() {
        return realHeight;
    }

    public static void setDpSize(int width, int height) {
        dpWidth = width;
        dpHeight = height;
    }

    public static void applyMediumStroke(TextView tv) {
        applyStroke(tv, 2);
    }

    public static int getDpWidth() {
        return dpWidth;
    }

    public static int getNavBarHeight() {
        return navBarHeight;
    }

    public static int getPendingFlag() {
        return pendingFlag;
    }

    public static void applyThickStroke(TextView tv) {
        applyStroke(tv, 4);
    }

    public static int dpToPx(float dp) {
        return (int)(dp * density);
    }

    public static int dpHeightToPx(float dpHeight) {
        return (int) (DisplayUtils.dpHeight * dpHeight);
    }

    /**
     * Returns 1 when the real width exceeds the usable width, so a nav bar is on the side,
     * otherwise 2; these match MODE_SINGLE and MODE_DUAL.
     */
    public static int computeOrientation() {
        return realWidth > screenWidth ? 1 : 2;
    }

    public static int getPendingValue() {
        return pendingValue;
    }

    public static float dpToPxFloat(float dp) {
        return dp * density;
    }

    public static int pxToDp(float px) {
        return (int)(px / density);
    }

    public static int getDpHeight() {
        return dpHeight;
    }

    // Cubic ease-out between start and end
    public static float interpolate(float start, float end, float amount) {
        // For example, amount 0.5 gives a factor of 1 - 0.125 = 0.875, so interpolate(0, 100, 0.5)
        // returns 87.5.
        float q = 1.0f - amount;
        float factor = 1.0f - q*q*q;
        return start + (end - start) * factor;
    }

    /**
     * A total of 0 gives an infinite or NaN ratio, which the int cast turns into
     * Integer.MAX_VALUE, Integer.MIN_VALUE or 0.
     */
    public static int scaleByRatio(float value, float total, float target) {
        return (int) (value * (target / total));
    }

    /** dp to px with the context's display density. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
