/*
 * Static helpers that turn views and drawables into bitmaps and build simple drawables: solid or
 * rounded fills, two-colour layers, radial gradients and tint filters. View capture goes through
 * captureViewScaled, which draws onto one shared Canvas under a lock. cropView builds on it by
 * capturing the view and then copying a sub-rectangle into a new bitmap. Capture allocations go
 * through createBitmapWithRetry, which returns null instead of throwing on out-of-memory, so those
 * callers must handle null. For an ImageView or a BitmapDrawable, some helpers hand back the
 * drawable's own bitmap, which callers must not recycle.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * 提供Bitmap、Drawable相关操作
 */
public class BitmapUtils2 {
    private static final String TAG = "l1lIlllli";
    /**
     * Shared by every capture. The synchronized block in captureViewScaled keeps two threads from
     * attaching bitmaps to it at the same time.
     */
    private static final Canvas scratchCanvas = new Canvas();

    public static Bitmap viewToBitmap(View view) {
        return captureViewScaled(view, 1.0f);
    }

    /**
     * For an ImageView showing a BitmapDrawable, it returns that drawable's own bitmap unchanged
     * and ignores scale. Otherwise it draws a new bitmap whose size is truncated, so a 301 x 200
     * view at scale 0.5 gives 150 x 100. A view with zero width or height makes
     * Bitmap.createBitmap throw IllegalArgumentException, which the retry helper does not catch.
     */
    public static Bitmap captureViewScaled(View view, float scale) {

        // ImageView 直接返回其位图
        if (view instanceof ImageView) {
            Drawable d = ((ImageView) view).getDrawable();
            if (d != null && d instanceof BitmapDrawable) {
                return ((BitmapDrawable) d).getBitmap();
            }
        }

        // 清除焦点
        view.clearFocus();
        Bitmap result = null;

        // 创建一个按比例缩放后的view宽高的Bitmap
        result = createBitmapWithRetry((int) (view.getWidth() * scale),
                (int) (view.getHeight() * scale),
                Bitmap.Config.ARGB_8888,
                1);

        // The result is null when allocation still runs out of memory after the one retry. In that
        // case nothing is drawn and null is returned.
        if (result != null) {
            // 同步块，避免多线程中继续操作该画布
            synchronized (scratchCanvas) {
                scratchCanvas.setBitmap(result);
                // save and restore keep this capture's scale from carrying over to the next one.
                // Clearing the bitmap afterwards keeps the shared canvas from holding on to the
                // result.
                scratchCanvas.save();
                // 绘制背景
                scratchCanvas.drawColor(Color.WHITE);
                // 按比例缩放画布
                scratchCanvas.scale(scale, scale);
                // 将view的内容填到Bitmap中
                view.draw(scratchCanvas);
                scratchCanvas.restore();
                //将bitmap解绑
                scratchCanvas.setBitmap(null);
            }
        }
        return result;
    }

    /**
     * <p>Utility method to create a rounded color drawable (or regular if radius is 0).</p>
     *
     * @param res    普通Resources对象，用于构建BitmapDrawable
     * @param width  目标Bitmap的宽度
     * @param height 目标Bitmap的高度
     * @param radius 圆角矩形的半径
     * @param color  颜色
     * @return 所构建的BitmapDrawable
     */
    public static BitmapDrawable createRoundedColorDrawable(Resources res, int width, int height, int radius, @ColorInt int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        color = color == 0 ? Color.TRANSPARENT : color;

        // A zero or negative radius fills the whole bitmap with drawColor instead of drawing a
        // rounded rectangle.
        if (radius > 0) {
            // 构造画笔
            Paint paint = new Paint();
            paint.setAntiAlias(true);                 // 消除锯齿
            paint.setStyle(Paint.Style.FILL);   // 填充式
            paint.setColor(color);                   // 颜色

            // 绘制圆角矩形
            RectF rectF = new RectF(0, 0, width, height);
            canvas.drawRoundRect(rectF, radius, radius, paint);
        } else {
            canvas.drawColor(color);
        }
        return new BitmapDrawable(res, bitmap);
    }

    /**
     * Returns null for a null drawable and for one without a positive intrinsic size, such as a
     * drawable that reports -1. Opaque drawables get RGB_565, which uses 2 bytes per pixel instead
     * of 4.
     */
    public static Bitmap drawableToBitmap(Drawable d) {
        if (d == null) {
            return null;
        }
        if (d instanceof BitmapDrawable) {
            return ((BitmapDrawable) d).getBitmap();
        }
        final int width = d.getIntrinsicWidth();
        final int height = d.getIntrinsicHeight();
        if (width > 0 && height > 0) {
            Bitmap result = null;
            try {
                result = Bitmap.createBitmap(width,
                        height,
                        d.getOpacity() != PixelFormat.OPAQUE ?
                                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(result);
                // This changes the caller's drawable bounds, and they stay changed after the
                // method returns.
                d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                d.draw(canvas);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                result = null;
            }
            return result;
        }
        return null;
    }

    /**
     * 创建一个双色图层
     *
     * @param oneColor     第一个颜色
     * @param theOtherHalf 第二个颜色
     * @param ratio        第二个图层的内缩距离
     * @param isHorizontal 是否为水平状态
     * @return 双色图层
     */
    public static LayerDrawable createTwoColorLayer(@ColorInt int oneColor,
                                                    @ColorInt int theOtherHalf,
                                                    int ratio, boolean isHorizontal) {
        ShapeDrawable shapeDrawable1 = new ShapeDrawable();
        shapeDrawable1.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable1.getPaint().setColor(oneColor);

        ShapeDrawable shapeDrawable2 = new ShapeDrawable();
        shapeDrawable2.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable2.getPaint().setColor(theOtherHalf);

        // Layer 1 is drawn over layer 0. Insetting it exposes a strip of the first colour: with
        // ratio 20 and isHorizontal true, the top 20 pixels show oneColor and the rest show
        // theOtherHalf.
        Drawable[] layers = {shapeDrawable1, shapeDrawable2};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        // 水平时从顶部内缩，否则从底部内缩
        if (isHorizontal) {
            top = ratio;
        } else {
            bottom = ratio;
        }

        layerDrawable.setLayerInset(1, left, top, right, bottom);
        return layerDrawable;
    }

    /**
     * 裁剪Bitmap
     */
    public static Bitmap cropView(View shareCardView, int left, int top,
                                  int right, int bottom) {
        Bitmap target = viewToBitmap(shareCardView);
        if (target == null) {
            return null;
        }
        // For a 400 x 300 capture with left 10, right 30, top 5 and bottom 15, this gives 360 x
        // 280, copied from (10,5)-(370,285). Insets that leave a zero or negative size make the
        // allocation throw.
        final int w = target.getWidth() - right - left;
        final int h = target.getHeight() - top - bottom;
        Bitmap scaled = createBitmapWithRetry(w, h, Bitmap.Config.ARGB_8888, 1);
        if (scaled == null) {
            return null;
        }
        Canvas c = new Canvas(scaled);
        RectF srcf = new RectF(left, top, target.getWidth() - right, target.getHeight() - bottom);
        RectF dstf = new RectF(0, 0, w, h);
        Rect src = new Rect((int) srcf.left, (int) srcf.top, (int) srcf.right, (int) srcf.bottom);
        Rect dst = new Rect((int) dstf.left, (int) dstf.top, (int) dstf.right, (int) dstf.bottom);
        c.drawColor(Color.WHITE);
        c.drawBitmap(target, src, dst, null);
        // This recycles only a freshly drawn capture. When the view is an ImageView with a
        // BitmapDrawable, target is the bitmap the view is still showing, so it is left alone. The
        // test matches the shortcut in captureViewScaled.
        if (!(shareCardView instanceof ImageView && ((ImageView) shareCardView).getDrawable() instanceof BitmapDrawable)) {
            target.recycle();
        }
        return scaled;
    }

    /**
     * 根据Resource Id获取Drawable，失败时返回null
     */
    @Nullable
    public static Drawable getDrawableSafe(Context context, @DrawableRes int id) {
        // Any exception from loading the drawable is logged with the id and resource name, and the
        // method then returns null.
        try {
            return AppCompatResources.getDrawable(context, id);
        } catch (Exception e) {
            Logger.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + context.getResources().getResourceName(id) + e.getMessage());
        }
        return null;
    }

    /**
     * 创建Bitmap，在OOM时将会重新尝试
     *
     * @param width     目标尺寸
     * @param height    目标尺寸
     * @param config    图像模式
     * @param maxFailed OOM后的最大重试次数
     * @return 结果，可能为空
     */
    public static Bitmap createBitmapWithRetry(
            int width, int height, Bitmap.Config config, int maxFailed) {
        // maxFailed counts retries after the first attempt. With 1 there are at most two attempts,
        // with System.gc() run between them, before null is returned.
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (maxFailed > 0) {
                System.gc();
                return createBitmapWithRetry(width, height, config, maxFailed - 1);
            }

        }
        return null;
    }

    /**
     * 加载R.Drawable
     */
    public static Bitmap drawableResToBitmap(Context context, @DrawableRes int thumbRes) {
        // The bitmap is sized to the drawable's intrinsic size and drawn into it. The drawable's
        // bounds are changed as a side effect.
        Drawable drawable = getDrawableSafe(context, thumbRes);
        if (drawable != null) {
            Bitmap result = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(result);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return result;
        }
        return null;
    }

    public static ColorFilter applyTintFilter(Drawable drawable, @ColorInt int color) {
        // LightingColorFilter computes channel × mul / 255 + add for R, G and B and leaves alpha
        // alone. A multiplier of ARGB(255,0,0,0) zeroes the source RGB, so every pixel takes
        // color's RGB but keeps its own alpha.
        final int brightness = 255;
        ColorFilter filter = new LightingColorFilter(
                Color.argb(brightness, 0, 0, 0), color);
        if (drawable != null) {
            drawable.setColorFilter(filter);
        }
        return filter;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static GradientDrawable createGradientDrawable(
            @ColorInt int startColor,
            @ColorInt int middleColor,
            int radius,
            @FloatRange(from = 0, to = 1) float centerX,
            @FloatRange(from = 0, to = 1) float centerY) {
        // Radial gradient from startColor at the centre to middleColor at the radius. The radius
        // is in pixels, and centerX and centerY are fractions of the drawable's bounds.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{startColor, middleColor});
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gradientDrawable.setGradientRadius(radius);
        gradientDrawable.setGradientCenter(centerX, centerY);
        return gradientDrawable;
    }
}
