/*
 * Static helpers that draw, scale, crop, round, rotate and encode Android bitmaps and drawables,
 * plus helpers that turn a Uri into a filesystem path. The drawing methods take a destination
 * rectangle as left, top, right and bottom and work on the caller's Canvas, wrapping each
 * transform in save and restore so the canvas is left as it was; drawWithMode dispatches to the
 * tiled, stretched and fit-center drawers. Decoding runs from decodeRotatedBitmap through
 * getExifRotation and decodeSampledBitmap, then on to rotateBitmap. Uri resolution runs from
 * getPathFromUri to getDocumentPath, which sorts the Uri with the four authority predicates and
 * queries through getDataColumn. Each method also times itself and prints the elapsed milliseconds
 * only when they exceed a fixed threshold.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils
{
    /**
     * Log tag for the messages resizeBitmap writes through Log.i.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Mode values for drawWithMode, whose switch matches the same literals 0, 1 and 2, so a value
     * changed here without changing the switch breaks the mapping; any other value draws nothing.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_FIT_CENTER = 2;

    /**
     * Compresses the bitmap as PNG and returns the encoded bytes, or null on failure.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap)
    {
        long startTime = System.currentTimeMillis();
        byte[] bytes = null;
        ByteArrayOutputStream stream = null;
        try
        {
            // Any exception, including a NullPointerException from a null bitmap, is caught below
            // and leaves bytes null, so null is the failure result.
            stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            bytes = stream.toByteArray();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(stream != null)
            {
                try
                {
                    stream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            // Elapsed milliseconds are printed only above the fixed threshold; the same check ends
            // every method in this class, on every return path.
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1714359519224L)
            {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return bytes;
    }

    /**
     * Set this Matrix based on destination rect and scale source to fill it and
     * just fit.
     */
    public static void setScaleMatrix(Matrix matrix, int dw, int dh,
            int left, int top, int right, int bottom)
    {
        long startTime = System.currentTimeMillis();
        // setTranslate followed by preScale maps a source point (x, y) to (left + x * sx, top + y
        // * sy), so scaling happens before the move to the rect's corner. For a 100-wide source
        // and a rect from 0 to 200, sx = 200 * 1.01 / 100 = 2.02, so the source spans 202 pixels,
        // 2 past the right edge. The division is done in double, so a dw or dh of 0 gives an
        // infinite scale rather than an exception.
        matrix.setTranslate(left, top);
        // scale the source size onto the destination rect, slightly enlarged
        matrix.preScale((float) ((((double) (right - left) * 1.01) / dw)),
                (float) ((((double) (bottom - top) * 1.01) / dh)));

        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1714359519224L)
        {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Draws fg over bg at the top left corner into a new drawable of bg's size.
     */
    public static Drawable overlayDrawables(Context context, Drawable bg,
            Drawable fg)
    {
        long startTime = System.currentTimeMillis();
        // Both drawables need positive intrinsic sizes, because a drawable that reports -1 makes
        // createBitmap throw. The output takes bg's size, so any part of fg beyond it is cut off.
        int bgH = bg.getIntrinsicHeight();
        int bgW = bg.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(bgW, bgH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int fgH = fg.getIntrinsicHeight();
        int fgW = fg.getIntrinsicWidth();
        // setBounds changes the caller's drawables, and they keep these bounds after the method
        // returns.
        bg.setBounds(0, 0, bgW, bgH);
        bg.draw(canvas);
        fg.setBounds(0, 0, fgW, fgH);
        fg.draw(canvas);

        BitmapDrawable result = new BitmapDrawable(bitmap);

        // setTargetDensity makes the drawable size its bitmap for the display's density rather
        // than the default density.
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1714359519224L)
        {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return result;
    }

    /**
     * Draws a bitmap drawable with the given mode (tile, stretch or fit
     * center); nine-patch drawables are stretched to the bounds.
     */
    public static void drawWithMode(Canvas canvas, Drawable img, int mode,
            int left, int top, int right, int bottom, Paint p)
    {
        long startTime = System.currentTimeMillis();
        // Drawables of any other type, and bitmaps that are null or recycled, draw nothing, which
        // keeps the drawers below from being handed a null bitmap.
        if(img instanceof BitmapDrawable)
        {
            BitmapDrawable bd = (BitmapDrawable) img;
            Bitmap b = bd.getBitmap();
            if(b != null && !b.isRecycled())
            {
                // The cases use the literal values of MODE_TILE, MODE_STRETCH and MODE_FIT_CENTER;
                // an unknown mode draws nothing.
                switch (mode)
                {
                case 0:
                    drawBitmapTiled(canvas, b, left, top, right, bottom, p);
                    break;
                case 1:
                    drawBitmapStretched(canvas, b, left, top, right, bottom, p);
                    break;
                case 2:
                    drawBitmapFitCenter(canvas, b, left, top, right, bottom, p);
                    break;
                }
            }
        }
        else if(img instanceof NinePatchDrawable)
        {
            NinePatchDrawable np = (NinePatchDrawable) img;
            // A nine-patch ignores mode and stretches its patches over the whole rect.
            np.setBounds(left, top, right, bottom);
            np.draw(canvas);
        }
        
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1714359519224L)
        {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Scales the bitmap to cover the rect, centers it and clips the overflow.
     */
    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap,
            int left, int top, int right, int bottom, Paint p)
    {
        long startTime = System.currentTimeMillis();
        // A null bitmap draws nothing and leaves the canvas untouched.
        if(bitmap == null)
        {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1714359519224L)
            {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final int sw = bitmap.getWidth();
        final int sh = bitmap.getHeight();
        final int dw = right - left;
        final int dh = bottom - top;
        // save canvas to restore later after the scaling
        canvas.save();

        // clip drawing to the dest rect
        canvas.clipRect(left, top, right, bottom);

        // Comparing cross products compares the aspect ratios dw/dh and sw/sh without dividing.
        // Example: a 200x100 bitmap in a 100x100 rect gives 10000 < 20000, so scale = 100 / 100 =
        // 1 and the x shift is left + (100 - 200) / 2 = left - 50; the clip then trims 50 pixels
        // from each side.
        if(dw * sh < dh * sw)
        {
            // the dest rect is narrower than the source: scale to its height
            float scale = ((float) dh) / ((float) sh);
            canvas.translate(left + (dw - (int) (scale * sw)) / 2, top
                    + (dh - (int) (scale * sh)) / 2);
            canvas.scale(scale, scale);
        }
        else
        {
            // otherwise scale to the width of the dest rect
            float scale = ((float) dw) / ((float) sw);
            canvas.translate(left + (dw - (int) (scale * sw)) / 2, top
                    + (dh - (int) (scale * sh)) / 2);
            canvas.scale(scale, scale);
        }

        // Drawing at 0,0 lands at the translated and scaled origin, while the clip set before the
        // transform still bounds the result to the destination rect.
        canvas.drawBitmap(bitmap, 0, 0, p);

        // restore the canvas back for future draw operations
        canvas.restore();
        
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1714359519224L)
        {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Centers the bitmap in the rect; bitmaps larger than the rect are scaled
     * down to fit.
     */
    public static void drawBitmapFitCenter(Canvas canvas, Bitmap bitmap,
            int left, int top, int right, int bottom, Paint p)
    {
        long startTime = System.currentTimeMillis();
        // There is no null check here, so bitmap must be non-null; drawWithMode checks that before
        // it calls.
        final int sw = bitmap.getWidth();
        final int sh = bitmap.getHeight();
        final int dw = right - left;
        final int dh = bottom - top;

        canvas.save();

        // A bitmap that fits in both dimensions is only centered, never enlarged: a 50x50 bitmap
        // in a 100x100 rect moves to left + 25, top + 25 at scale 1.
        if(sw <= dw && sh <= dh)
        {
            float vdx = (left + (dw - sw) / 2);
            float vdy = (top + (dh - sh) / 2);

            canvas.translate(vdx, vdy);
        }
        else if(dw * sh > dh * sw)
        {
            // the dest rect is wider than the source: scale to its height
            float scale = ((float) dh) / ((float) sh);
            canvas.translate(left + (dw - (int) (scale * sw)) / 2, top
                    + (dh - (int) (scale * sh)) / 2);
            canvas.scale(scale, scale);
        }
        else
        {
            // otherwise scale to the width of the dest rect
            float scale = ((float) dw) / ((float) sw);
            // Example: a 400x200 bitmap in a 100x100 rect fails the wider test (20000 > 40000 is
            // false), so scale = 100 / 400 = 0.25, giving 100x50, moved down by (100 - 50) / 2 =
            // 25. The scaled sizes are truncated to int before halving.
            canvas.translate(left + (dw - (int) (scale * sw)) / 2, top
                    + (dh - (int) (scale * sh)) / 2);
            canvas.scale(scale, scale);
        }

        canvas.drawBitmap(bitmap, 0, 0, p);

        // restore the canvas back for future draw operations
        canvas.restore();
        
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1714359519224L)
        {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stretches the bitmap so it fills the rect.
     */
    public static void drawBitmapStretched(Canvas canvas, Bitmap bitmap,
            int left, int top, int right, int bottom, Paint p)
    {
        long startTime = System.currentTimeMillis();
        // new width / old width
        float scaleWidth = ((float) (right - left)) / ((float) bitmap.getWidth());
        // new height / old height
        float scaleHeight = ((float) (bottom - top))
                / ((float) bitmap.getHeight());

        // Width and height scale independently, so the aspect ratio is not kept; a 50x100 bitmap
        // in a 200x200 rect is scaled by 4 across and 2 down.
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scaleWidth, scaleHeight);
        canvas.drawBitmap(bitmap, 0, 0, p);
        // restore undoes the translate and scale so later draws on the same canvas are unaffected.
        canvas.restore();
        
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1714359519224L)
        {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tiles the bitmap over the rect; a bitmap larger than the rect is
     * stretched instead.
     */
    public static void drawBitmapTiled(Canvas canvas, Bitmap bitmap, int left,
            int top, int right, int bottom, Paint p)
    {
        long startTime = System.currentTimeMillis();
        // If either side of the bitmap exceeds the rect, the whole bitmap is stretched instead of
        // tiled; a 300x50 bitmap in a 200x200 rect is stretched to 200x200.
        if(bitmap.getWidth() > (right - left)
                || bitmap.getHeight() > (bottom - top))
        {
            // fit the image
            drawBitmapStretched(canvas, bitmap, left, top, right, bottom, p);
        }
        else
        {
            // The rect starts at 0,0 because the canvas is translated to left, top just below;
            // shader tiles are anchored to the canvas origin, so translating first makes the first
            // tile start at the rect's corner.
            Rect src = new Rect(0, 0, right - left, bottom - top);
            BitmapShader bs = new BitmapShader(bitmap, Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT);
            // The paint's shader is swapped only for this one draw and put back afterwards, so the
            // caller's paint keeps its own shader; p must be non-null.
            Shader oldShader = p.getShader();
            p.setShader(bs);

            canvas.save();
            canvas.translate(left, top);
            canvas.drawRect(src, p);

            p.setShader(oldShader);

            canvas.restore();
        }
        
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1714359519224L)
        {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decodes a subsampled bitmap from the file and rotates it by its exif
     * orientation; returns null on failure.
     */
    public static Bitmap decodeRotatedBitmap(String filePath, int reqWidth,
            int reqHeight)
    {
        long startTime = System.currentTimeMillis();
        try
        {
            // Orientation is read from the file's exif data before decoding, because the decoded
            // Bitmap carries no orientation of its own.
            int rotation = getExifRotation(filePath);

            Bitmap scaledBit = decodeSampledBitmap(filePath, reqWidth,
                    reqHeight);

            // A rotation of 0 keeps the decoded bitmap as it is. A null decode with a nonzero
            // rotation makes rotateBitmap throw, and the catch below turns that into a null
            // result.
            if(rotation != 0)
            {
                scaledBit = rotateBitmap(rotation, scaledBit);
            }
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1714359519224L)
            {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return scaledBit;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1714359519224L)
        {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * Decodes the file subsampled by the largest power of 2 that keeps the
     * image at least reqWidth x reqHeight.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth,
            int reqHeight)
    {
        long startTime = System.currentTimeMillis();
        Bitmap retval;
        try
        {
            // Two passes: the first decodes only the bounds into options.outWidth and outHeight
            // without allocating pixels, and the second decodes pixels at the chosen sample size.
            File origin = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            FileInputStream in = new FileInputStream(origin);
            BitmapFactory.decodeStream(in, null, options);
            in.close();

            // Doubling stops before either side would fall below the request. Example: 4000x3000
            // with a 1000x700 request goes to scale 2 (2000x1500), then 4 (1000x750), and stops
            // because halving again gives 500 wide, so the result is 1000x750.
            int scale = 1;
            while (options.outWidth / scale / 2 >= reqWidth
                    && options.outHeight / scale / 2 >= reqHeight)
            {
                scale *= 2;
            }

            BitmapFactory.Options realOptions = new BitmapFactory.Options();
            // BitmapFactory works in powers of 2 for inSampleSize, which matches the loop that
            // only doubles scale.
            realOptions.inSampleSize = scale;
            in = new FileInputStream(origin);
            retval = BitmapFactory.decodeStream(in, null, realOptions);
            in.close();
        }
        catch (IOException e)
        {
            // Only IOException is caught, as from a missing file; other exceptions reach the
            // caller.
            e.printStackTrace();
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1714359519224L)
            {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1714359519224L)
        {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return retval;
    }

    /**
     * Rotates src by degrees into a new bitmap. postRotate turns about the origin and createBitmap
     * places the rotated bounds at 0,0, so for 90 and 270 the width and height swap. Filtering
     * smooths the resampled pixels. The code does not recycle src, so the caller still owns it.
     */
    public static Bitmap rotateBitmap(int degrees, Bitmap src)
    {
        long startTime = System.currentTimeMillis();
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap ret = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                src.getHeight(), matrix, true);
        
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1714359519224L)
        {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return ret;
    }

    /**
     * Reads the exif orientation of the file and returns it in degrees.
     */
    public static int getExifRotation(String path)
    {
        long startTime = System.currentTimeMillis();
        // 0 is also the result when the file cannot be read, since the IOException below is caught
        // and rotation keeps its start value.
        int rotation = 0;
        try
        {
            ExifInterface exif = new ExifInterface(path);
            String orientationValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            // A missing attribute reads as 1, the normal orientation, which maps to 0.
            int orientation = exif.getAttributeInt(orientationValue, 1);

            // Only exif values 3, 6 and 8 mean clockwise turns of 180, 90 and 270 degrees; every
            // other value, mirrored orientations included, gives 0.
            switch (orientation)
            {
            case 3:
                rotation = 180;
                break;
            case 6:
                rotation = 90;
                break;
            case 8:
                rotation = 270;
                break;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // The result is logged on every call, whether the read worked or not.
        AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rotation);
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1714359519224L)
        {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rotation;
    }

    /**
     * Scales bitmap to exactly reqWidth x reqHeight, ignoring its aspect ratio, and returns null
     * for a null input or a failed scale.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int reqWidth, int reqHeight)
    {
        long startTime = System.currentTimeMillis();
        Bitmap temp = null;

        if(bitmap == null)
        {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1714359519224L)
            {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        else if(reqWidth == bitmap.getWidth()
                && reqHeight == bitmap.getHeight())
        {
            // A matching size returns the same instance, not a copy, so recycling the result also
            // recycles the input.
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1714359519224L)
            {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        }

        try
        {
            // Any other size returns a new filtered bitmap, and the input is left for the caller
            // to release.
            temp = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
        }
        catch (OutOfMemoryError oom)
        {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch for a
            // failed large allocation to come back as null.
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        catch (Exception e)
        {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1714359519224L)
        {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return temp;
    }

    /**
     * Scales both sides by the same factor through resizeBitmap, so a factor of 1 returns the
     * input itself.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float percentScale)
    {
        long startTime = System.currentTimeMillis();
        // Sizes are truncated toward zero: 101x51 at 0.5 becomes 50x25, and a small enough factor
        // gives 0, which makes createScaledBitmap throw and resizeBitmap return null. bitmap must
        // be non-null, since getWidth is called before resizeBitmap's null check.
        int reqWidth = (int) ((float) bitmap.getWidth() * percentScale);
        int reqHeight = (int) ((float) bitmap.getHeight() * percentScale);

        Bitmap rBitmap = resizeBitmap(bitmap, reqWidth, reqHeight);
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1714359519224L)
        {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rBitmap;
    }

    /**
     * Draws the center of the bitmap into a new toWidth x toHeight bitmap with
     * rounded corners of the given radius.
     */
    public static Bitmap createRoundedBitmap(Bitmap bitmap, float radius,
            int toWidth, int toHeight)
    {
        long startTime = System.currentTimeMillis();
        // A null bitmap is returned as it is, so the result is null.
        if(bitmap == null)
        {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1714359519224L)
            {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        }
        final int srcWidth = bitmap.getWidth();
        final int srcHeight = bitmap.getHeight();

        Rect srcRect = new Rect(0, 0, srcWidth, srcHeight);

        // When the sizes already match, the whole source rect is drawn with no crop.
        if(srcWidth != toWidth || srcHeight != toHeight)
        {
            // pick the scale that covers the target, then crop the source
            // equally on both sides to the target's aspect ratio
            float heightRatio = (float) toHeight / srcHeight;

            // heightRatio starts as the height scale; if that leaves the scaled width short of
            // toWidth, the width scale is used instead, so the chosen ratio covers the target in
            // both dimensions.
            if((float) srcWidth * heightRatio < toWidth)
            {
                heightRatio = (float) toWidth / srcWidth;
            }
            if(srcWidth * heightRatio - toWidth > 0 || srcHeight * heightRatio
                    - toHeight > 0)
            {

                float over;
                int insetX, insetY;
                // Each inset is half of the source pixels that fall outside the target once it is
                // divided back into source units. Example: 200x100 to 100x100 gives ratio 1,
                // insetX = (200 - 100) / 2 = 50 and insetY = 0, so srcRect runs from 50,0 to
                // 150,100.
                if(((float) srcWidth) - toWidth / heightRatio > 0)
                {
                    over = ((float) srcWidth) - (toWidth / heightRatio);
                    insetX = (int) (over) / 2;
                }
                else
                {
                    insetX = 0;
                }

                if(((float) srcHeight) - toHeight / heightRatio > 0)
                {
                    over = ((float) srcHeight) - (toHeight / heightRatio);
                    insetY = ((int) over) / 2;
                }
                else
                {
                    insetY = 0;
                }

                srcRect.set(insetX, insetY, srcWidth - insetX, srcHeight
                        - insetY);
            }
        }

        // Now we create our destination bitmap and a canvas along with our paint
        Bitmap output = Bitmap.createBitmap(toWidth, toHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect destRect = new Rect(0, 0, output.getWidth(), output.getHeight());
        RectF destRectF = new RectF(destRect);

        // Draw a rounded rectangle using the paint and canvas
        paint.setAntiAlias(true);
        // Clearing to transparent and then drawing an opaque rounded rect leaves a mask; SRC_IN
        // then keeps bitmap pixels only where that mask is, so the corners stay transparent. Only
        // the paint color's alpha affects the result.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(destRectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // drawBitmap scales srcRect into destRect, which also resizes the cropped area to toWidth
        // x toHeight.
        canvas.drawBitmap(bitmap, srcRect, destRect, paint);

        
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1714359519224L)
        {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return output;
    }

    /**
     * Draws fg over the top right corner of bg into a new drawable of bg's size.
     */
    public static Drawable overlayDrawableTopRight(Context context, Drawable bg,
            Drawable fg)
    {
        long startTime = System.currentTimeMillis();
        int bgH = bg.getIntrinsicHeight();
        int bgW = bg.getIntrinsicWidth();
        // bg sets the output size while fg keeps its intrinsic size, so an fg wider than bg minus
        // the margin starts at a negative x and is cut off on the left.
        Bitmap bitmap = Bitmap.createBitmap(bgW, bgH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int fgH = fg.getIntrinsicHeight();
        int fgW = fg.getIntrinsicWidth();
        // As in overlayDrawables, both drawables keep the bounds set here after the call.
        bg.setBounds(0, 0, bgW, bgH);
        bg.draw(canvas);

        canvas.save();
        // The margin is DensityUtils.dpToPx(5.0F) from both the right and top edges; if that
        // returns 10 for a 100-wide bg and a 20-wide fg, fg is drawn at 70,10.
        canvas.translate(bgW - fgW - DensityUtils.dpToPx(5.0F),
                DensityUtils.dpToPx(5.0F));
        fg.setBounds(0, 0, fgW, fgH);
        fg.draw(canvas);
        canvas.restore();

        BitmapDrawable result = new BitmapDrawable(bitmap);

        result.setTargetDensity(context.getResources().getDisplayMetrics());
        
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1714359519224L)
        {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return result;
    }

    /**
     * @param bmp
     * @param roundPixel corner radius
     * @return rounded corner bitmap
     */
    public static Bitmap roundCorners(Bitmap bmp, float roundPixel)
    {
        long startTime = System.currentTimeMillis();
        // Null in gives null out.
        if(bmp == null)
        {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1714359519224L)
            {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // Unlike createRoundedBitmap, the output keeps the source size and nothing is cropped; the
        // same mask and SRC_IN steps round the corners.
        Bitmap output = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();

        Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPixel, roundPixel, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmp, rect, rect, paint);
        
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1714359519224L)
        {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return output;
    }

    /**
     * Scales the bitmap to cover width x height and crops the center.
     */
    public static Bitmap scaleCropBitmap(Bitmap bmp, int width, int height)
    {
        long startTime = System.currentTimeMillis();
        // Null in gives null out.
        if(bmp == null)
        {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1714359519224L)
            {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bmp;
        }
        int bmpWidth, bmpHeight;

        bmpWidth = bmp.getWidth();
        bmpHeight = bmp.getHeight();

        // if the bmp is the same size we provide just return it.
        if(bmpWidth == width && bmpHeight == height)
        {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1714359519224L)
            {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bmp;
        }

        Matrix matrix = new Matrix();

        // scale to the target height; if that leaves it too narrow, scale to
        // the target width instead.
        float widthRatio = (float) height / bmpHeight;
        // widthRatio holds height / bmpHeight and heightRatio holds width / bmpWidth. Example:
        // 100x200 into 100x100 gives widthRatio 0.5, whose scaled width of 50 is short of 100, so
        // maxRatio becomes heightRatio, which is 1.
        float heightRatio = (float) width / bmpWidth;
        float maxRatio = 0;
        if(bmpWidth * widthRatio < width)
        {
            maxRatio = heightRatio;
        }
        else
        {
            maxRatio = widthRatio;
        }

        // One uniform ratio keeps the aspect ratio, and the chosen one covers the target in both
        // dimensions.
        matrix.postScale(maxRatio, maxRatio);

        Bitmap scaledBmp = null;
        int cx = 0;
        int cy = 0;

        // if it overflows the target then center crop
        if(bmpWidth * maxRatio - width > 0 || bmpHeight * maxRatio - height > 0)
        {
            // The bitmap is scaled first and then cropped from the scaled copy. Example: 200x100
            // into 100x100 scales by 1, overW = 100 so cx = 50 and cy = 0, and the crop runs from
            // 50,0 to 150,100.
            scaledBmp = Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeight,
                    matrix, true);

            float overW = bmpWidth * maxRatio - width;
            if(overW > 0)
            {
                cx = (int) overW / 2;
            }

            float overH = bmpHeight * maxRatio - height;
            if(overH > 0)
            {
                cy = (int) overH / 2;
            }

            scaledBmp = Bitmap.createBitmap(scaledBmp, cx, cy, width, height);
            
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1714359519224L)
            {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            return scaledBmp;
        }
        else
        {
            // With no overflow, a covering scale fills the target exactly in both dimensions, so
            // no crop is needed.
            scaledBmp = Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeight,
                    matrix, true);
            
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1714359519224L)
            {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            return scaledBmp;
        }
    }

    /**
     * Resolves a file path for the Uri; from API 19 on this defers to
     * getDocumentPath.
     */
    public static String getPathFromUri(Context context, Uri selectedImageUri)
    {
        long startTime = System.currentTimeMillis();
        String filemanagerstring = null;
        // From API 19 on, every Uri goes through getDocumentPath, and the code below runs only on
        // older versions.
        boolean isKitKat1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if(isKitKat1)
        {
            String path = getDocumentPath(context, selectedImageUri);
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1714359519224L)
            {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }
        if(selectedImageUri != null)
        {
            // The first 10 characters of the Uri string are dropped before the prefix test, and a
            // string shorter than 10 makes substring throw. A match returns null without any
            // query.
            String uriString = selectedImageUri.toString();

            final String rejectedPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            final int start = 10;
            int end = uriString.length();
            String sub = uriString.substring(start, end);

            if(sub.startsWith(rejectedPrefix))
            {
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1714359519224L)
                {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
        }

        String[] projection = new String[]
        {};
        // A null cursor leaves the result null; otherwise the value is read from the first row and
        // the cursor is closed.
        Cursor cursor = context.getContentResolver().query(selectedImageUri,
                projection, null, null, null);
        if(cursor != null)
        {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(projection[0]);
            filemanagerstring = cursor.getString(column_index);
            cursor.close();
        }

        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1714359519224L)
        {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return filemanagerstring;
    }

    /**
     * Resolves a file path for a Uri, handling document Uris as well as
     * content and file schemes.
     *
     * @param context The context.
     * @param uri The Uri to query.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getDocumentPath(final Context context, final Uri uri)
    {
        long startTime = System.currentTimeMillis();
        // The version is checked again because this public method can be called directly on older
        // versions; && short-circuits, so isDocumentUri is then never called and the scheme
        // branches are used.
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // A document Uri whose authority matches none of the three predicates, or an external
        // storage id of another type, falls through to the final null without trying the scheme
        // branches.
        if(isKitKat && DocumentsContract.isDocumentUri(context, uri))
        {
            if(isExternalStorageDocument(uri))
            {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split into a type and a remainder; an id without the
                // separator has no split[1], and reading it throws.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                if(StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type))
                {
                    // The path is the external storage directory, a separator and the remainder of
                    // the id.
                    String ret = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                    long endTime = System.currentTimeMillis() - startTime;
                    if(endTime > 1714359519224L)
                    {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return ret;
                }
            }
            else if(isNumericIdDocument(uri))
            {
                final String id = DocumentsContract.getDocumentId(uri);
                // Long.valueOf throws NumberFormatException when the id is not a number, and
                // nothing here catches it.
                final Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));

                String ret = getDataColumn(context, contentUri, null, null);
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1714359519224L)
                {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret;
            }
            else if(isMediaDocument(uri))
            {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                Uri contentUri;
                // The type picks the MediaStore images, video or audio table; any other type
                // leaves contentUri null.
                if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type))
                {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type))
                {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type))
                {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                else
                {
                    contentUri = null;
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});

                // The remainder of the document id is the single selection argument for the query.
                final String[] selectionArgs = new String[]
                { split[1] };

                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});

                String ret = getDataColumn(context, contentUri, selection, selectionArgs);
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1714359519224L)
                {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret;
            }
        }
        else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme()))
        {
            // Within the first scheme branch, Uris that pass isPathSegmentUri return their last
            // path segment directly, with no query.
            if(isPathSegmentUri(uri))
            {
                String ret = uri.getLastPathSegment();
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1714359519224L)
                {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret;
            }

            String ret = getDataColumn(context, uri, null, null);
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1714359519224L)
            {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme()))
        {
            // The second scheme branch returns the Uri's path, again with no query.
            String path = uri.getPath();
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1714359519224L)
            {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }

        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1714359519224L)
        {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Queries the Uri and returns the path column of the first row.
     *
     * @param context The context.
     * @param uri The Uri to query.
     * @param selection (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The column value, or null if there is no row.
     */
    public static String getDataColumn(Context context, Uri uri,
            String selection, String[] selectionArgs)
    {

        long startTime = System.currentTimeMillis();
        Cursor cursor = null;
        final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection =
        {};

        try
        {
            // selection and selectionArgs pass through unchanged, so null for both queries the Uri
            // without a filter.
            cursor = context.getContentResolver().query(uri, projection,
                    selection, selectionArgs, null);
            if(cursor != null && cursor.moveToFirst())
            {
                // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent,
                // and it is not caught here.
                final int column_index = cursor.getColumnIndexOrThrow(column);
                String ret = cursor.getString(column_index);
                return ret;
            }
        }
        finally
        {
            // The finally block closes the cursor on every exit, including the early return and
            // any exception from the query.
            if(cursor != null)
            {
                cursor.close();
            }
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1714359519224L)
            {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return null;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority matches the external storage documents.
     */
    public static boolean isExternalStorageDocument(Uri uri)
    {
        long startTime = System.currentTimeMillis();
        // The constant is the receiver of equals, so a Uri with a null authority gives false
        // instead of throwing.
        boolean ret = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1714359519224L)
        {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority matches the documents with numeric ids.
     */
    public static boolean isNumericIdDocument(Uri uri)
    {
        long startTime = System.currentTimeMillis();
        // As in isExternalStorageDocument, a null authority gives false.
        boolean ret = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1714359519224L)
        {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority matches the media documents.
     */
    public static boolean isMediaDocument(Uri uri)
    {
        long startTime = System.currentTimeMillis();
        // The constant receives the equals call, so no authority means false.
        boolean ret = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1714359519224L)
        {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri's path is taken from its last path segment.
     */
    public static boolean isPathSegmentUri(Uri uri)
    {
        long startTime = System.currentTimeMillis();
        // A null authority gives false here too, so getDocumentPath then queries the Uri instead.
        boolean ret = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1714359519224L)
        {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

}
