/*
 * Static helpers for Android bitmap and drawable work. They draw a bitmap into a canvas rectangle
 * by tiling, stretching, fit-center or center-crop, and build new bitmaps by scaling and cropping,
 * rotating or rounding corners. They also composite an overlay onto a drawable and resolve a Uri
 * to a file path. drawScaledDrawable picks a drawing helper from a MODE_ constant;
 * loadBitmapWithRotation chains getExifRotation, decodeSampledBitmap and rotateBitmap;
 * getRealPathFromUriLegacy delegates to getRealPathFromUri, which uses the authority checks and
 * getDataColumn. The helpers that translate or scale a canvas wrap that work in save/restore, so
 * the caller's canvas state is unchanged afterwards.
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

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 一组针对位图操作的实用方法
 */
public class BitmapUtils {

    /**
     * Scaling modes read by the switch in drawScaledDrawable; any other value makes it draw
     * nothing for a BitmapDrawable.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_FIT_CENTER = 2;


    /**
     * Maps a width by height source onto the left/top/right/bottom area. Scaling is pre-applied,
     * so it happens before the translation. The 1.01 factor makes the result cover about 1% more
     * than the area, e.g. width 100 into a 200-wide area gives a scale of 2.02.
     */
    public static void fillScaleMatrix(Matrix matrix, int width, int height, int left, int top, int right, int bottom) {
        // translate to the left/top corner
        matrix.setTranslate(left, top);
        // scale to fit the target area, slightly enlarged
        matrix.preScale((float) ((right - left) * 1.01 / width), (float) ((bottom - top) * 1.01 / height));
    }

    /**
     * Renders the background at its intrinsic size into a new bitmap and draws the overlay in its
     * top-right corner, inset by 5dp from the right and top edges.
     */
    public static Drawable overlayCorner(Context context, Drawable background, Drawable overlay) {
        // prepare canvas
        int w = background.getIntrinsicHeight(), h = background.getIntrinsicWidth();

        // Here w holds the intrinsic height and h the intrinsic width, so (h, w) gives a bitmap as
        // wide and tall as the background.
        Bitmap bm = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bm);

        int widthOverlay;
        int heightOverlay;

        widthOverlay = overlay.getIntrinsicWidth();
        heightOverlay = overlay.getIntrinsicHeight();

        background.setBounds(0, 0, h, w);
        background.draw(canvas);

        canvas.save();
        // The x offset puts the overlay's right edge 5dp left of the bitmap's right edge; dp
        // values go through DisplayUtils.dpToPxRounded so the inset follows screen density.
        canvas.translate(h - widthOverlay - DisplayUtils.dpToPxRounded(5F), DisplayUtils.dpToPxRounded(5F));
        overlay.setBounds(0, 0, widthOverlay, heightOverlay);
        overlay.draw(canvas);
        canvas.restore();

        BitmapDrawable b = new BitmapDrawable(bm);
        // Without a target density the drawable would report its size for the default density
        // rather than the current display.
        b.setTargetDensity(context.getResources().getDisplayMetrics());
        return b;
    }

    /**
     * Repeats the bitmap from the area's top-left corner, clipped to the area. If the bitmap is
     * wider or taller than the area, nothing could repeat, so it is stretched instead.
     */
    public static void drawTiledBitmap(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        if (bitmap.getWidth() > (right - left) ||
                bitmap.getHeight() > (bottom - top)) {
            drawStretchedBitmap(canvas, bitmap, left, top, right, bottom, paint);
            return;
        }
        Rect canvasRect = new Rect(0, 0, right - left, bottom - top);
        // REPEAT in both directions tiles the bitmap endlessly; only the drawn rectangle limits
        // what appears.
        BitmapShader bs = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        // The caller's shader is saved and put back after drawing, so the shared Paint leaves this
        // method as it came in.
        Shader oldShader = paint.getShader();
        paint.setShader(bs);

        canvas.save();
        // Shader tiles start at the canvas origin, so translating first aligns the first tile with
        // left/top instead of with the screen origin.
        canvas.translate(left, top);
        canvas.drawRect(canvasRect, paint);
        paint.setShader(oldShader);
        canvas.restore();
    }

    /**
     * Scales each axis on its own to fill the area exactly, so the aspect ratio can change; e.g. a
     * 50x50 bitmap in a 100x25 area gets scaleX 2 and scaleY 0.5.
     */
    public static void drawStretchedBitmap(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        float scaleX = (float) (right - left) / (float) bitmap.getWidth();
        float scaleY = (float) (bottom - top) / (float) bitmap.getHeight();

        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Returns a new requiredWidth x requiredHeight bitmap with rounded corners. The source is
     * scaled to cover the target and its center is cropped, keeping the aspect ratio. A null input
     * returns null.
     */
    public static Bitmap cropRoundedBitmap(Bitmap mBitmap, float radius, int requiredWidth, int requiredHeight) {
        if (mBitmap == null) {
            return mBitmap;
        }


        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();

        // Despite its name, this is the source rectangle passed to drawBitmap; it starts as the
        // whole bitmap.
        Rect dst = new Rect(0, 0, width, height);

        if ((width != requiredWidth) || (height != requiredHeight)) {
            // Takes the scale that fits the height and switches to the width scale if that leaves
            // the width short, so both sides end up at least the required size.
            float scale = (float) requiredHeight / (float) height;
            if ((float) width * scale < (float) requiredWidth) {
                scale = (float) requiredWidth / (float) width;
            }
            // Example: a 200x100 source for 50x50 gives scale 0.5 and a scaled width of 100.
            // cropWidth is then 100, so offset = 50; cropHeight is 100, so offsetY = 0. dst
            // becomes (50,0,150,100), the centered square.
            if (((float) width * scale - (float) requiredWidth > 0) || ((float) height * scale - (float) requiredHeight > 0)) {
                float cropWidth = (float) requiredWidth / scale;
                float diff = (float) width - cropWidth;
                int offset = 0;
                if (diff > 0)
                    offset = (int) diff / 2;
                float cropHeight = (float) requiredHeight / scale;
                diff = (float) height - cropHeight;
                int offsetY = 0;
                if (diff > 0)
                    offsetY = (int) diff / 2;
                dst.set(offset, offsetY, width - offset, height - offsetY);
            }

        }

        Bitmap output = Bitmap.createBitmap(requiredWidth, requiredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // The rounded rectangle is the mask. Its gray color never shows, because SRC_IN keeps only
        // the bitmap's pixels where the mask has alpha.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Draws the dst part of the source scaled into the full output, limited to the rounded
        // mask by the SRC_IN transfer mode.
        canvas.drawBitmap(mBitmap, dst, rect, paint);

        return output;
    }

    /**
     * Renders the background at its intrinsic size into a new bitmap and draws the overlay at its
     * own size at the top-left. Any part of the overlay past the background's size is cut off by
     * the bitmap bounds.
     */
    public static Drawable overlayTopLeft(Context context, Drawable background, Drawable overlay) {
        // prepare canvas
        int height = background.getIntrinsicHeight();
        int width = background.getIntrinsicWidth();

        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bm);

        int heightOverlay = overlay.getIntrinsicHeight();
        int widthOverlay = overlay.getIntrinsicWidth();

        background.setBounds(0, 0, width, height);
        background.draw(canvas);

        overlay.setBounds(0, 0, widthOverlay, heightOverlay);
        overlay.draw(canvas);

        BitmapDrawable b = new BitmapDrawable(bm);
        b.setTargetDensity(context.getResources().getDisplayMetrics());
        return b;
    }

    /**
     * 绘制Drawable并保持边界外观
     * 对于BitmapDrawable，按所选缩放模式绘制；九宫格（NinePatch）Drawable直接拉伸到目标区域
     *
     * @param c            要绘制的画布
     * @param drawable     要绘制的可绘制对象
     * @param scalingMode  要应用于drawable的可用缩放模式之一：MODE_TILE，MODE_STRETCH，MODE_FIT_CENTER
     * @param left         目标区域的左侧
     * @param top          目标区域的顶部
     * @param right        目标区域的右侧
     * @param bottom       目标区域的底部
     * @param paint        应用于可绘制的画笔
     */
    public static void drawScaledDrawable(Canvas c, Drawable drawable, int scalingMode, int left,
                                          int top, int right, int bottom, Paint paint) {
        // Only BitmapDrawable and NinePatchDrawable are handled; any other drawable type draws
        // nothing.
        if (drawable instanceof BitmapDrawable) {
            final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A null or recycled bitmap is skipped silently, because drawing a recycled bitmap
            // throws.
            if (bitmap != null && !bitmap.isRecycled()) {
                switch (scalingMode) {
                    case MODE_TILE:
                        drawTiledBitmap(c, bitmap, left, top, right, bottom, paint);
                        break;
                    case MODE_STRETCH:
                        drawStretchedBitmap(c, bitmap, left, top, right, bottom, paint);
                        break;
                    case MODE_FIT_CENTER:
                        drawFitCenter(c, bitmap, left, top, right, bottom, paint);
                        break;
                }
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // don't mind the scale mode one bit. Stretch is the built-in behaviour
            drawable.setBounds(left, top, right, bottom);
            // For a nine-patch, stretching within its bounds keeps the borders intact, so
            // scalingMode is ignored here.
            drawable.draw(c);
        }
    }


    /**
     * 缩放位图并裁剪以填充指定尺寸，保持纵横比
     *
     *
     * @param source 原始位图
     * @param minWidth 新位图所需的宽度
     * @param minHeight 新位图所需的高度
     * @return 大小调整后的位图，或者如果原始位图为null，则为null
     */
    public static Bitmap scaleAndCrop(Bitmap source, int minWidth, int minHeight) {
        // Uses the same cover-then-crop scale rule as cropRoundedBitmap, but returns the scaled
        // pixels without rounding.
        if (source == null) {
            return source;
        }

        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        if ((sourceWidth == minWidth) && (sourceHeight == minHeight)) {
            // When the sizes already match, the same instance is returned, not a copy.
            return source;
        }

        Matrix m = new Matrix();
        float scale = (float) minHeight / (float) sourceHeight;
        if ((float) sourceWidth * scale < (float) minWidth) {
            scale = (float) minWidth / (float) sourceWidth;
        }
        m.postScale(scale, scale);
        // Example: a 400x200 source with min 100x100 gives scale 0.5 and a 200x100 rescaled
        // bitmap. offsetW = 50 and offsetH = 0, so the crop is (50,0) size 100x100, the horizontal
        // center.
        if (((float) sourceWidth * scale - (float) minWidth > 0) || (
                ((float) sourceHeight * scale - (float) minHeight > 0))) {
            Bitmap rescaledBitmap = Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, m, true);

            float diff = (float) sourceWidth * scale - (float) minWidth;
            int offsetW = 0;
            if (diff > 0)
                offsetW = (int) diff / 2;
            int offsetH = 0;
            diff = (float) sourceHeight * scale - (float) minHeight;
            if (diff > 0)
                offsetH = (int) diff / 2;

            return Bitmap.createBitmap(rescaledBitmap, offsetW, offsetH, minWidth, minHeight);
        } else {
            // Reached when the scaled size matches exactly, so no crop is needed.
            return Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, m, true);
        }
    }

    /**
     * Queries the Uri for a single column named by a decoded string and returns that column's
     * value from the first row. Returns null when the resolver gives no cursor or no rows.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {

        Cursor cursor = null;
        final String column = StringDecoder.decode(new byte[]{0, -111, -75, 99, 111, -110, 109, 125, 99, 127, -81, 114, 127, -82, 91, 121, -88, 101, 126, -96, 93, 101, -78, 82,
                97, -92, 70, 102, -83, 86, 100, -96, 93, 99, -94, 73, 116, -89, 71, 102, -92, 100, 118, -100, 91, 102, -94, 100, -65, -103, 118, -38, 97, -84, 65, -48, 84, -88,
                92, -87, 78, 119, -76, 124, -81, 75, 120, -82, 97, -92, 71, 111, -68, 122, -125, 109, 123, -102}, new byte[]{0, -45, -121, 7, 14, -33});
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider did not
                // return the column, rather than giving -1.
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            // Closing in finally releases the cursor even when the query or column lookup throws.
            if (cursor != null)
                cursor.close();
        }
        return null;
    }
    /**
     * True when the Uri authority equals a decoded authority string. This check and the three like
     * it only compare getAuthority() and never query the provider.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{-15, -76, -73, -52, -104, -119, -121, -99, -9, -99, -64, -113, -85, -115, -66, -37, -14, -53, -69, -113, -7, -10, -13, -37, -14
                , -61, -87, -102, -103, -4, -5, -38, -12, -50}, new byte[]{-107, -58, -45, -47, -7, -9}).equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{115, 34, 42, 37, 63, 4, 10, 32, 116, 32, -26, 82, 58, -91, 37, 29, 66, 36, 59, -6, 35, 38, 57, 14, 5, 33, 99, 52, -75, -37, 1,
                113, 25, -21}, new byte[]{70, 66, 74, 72, 90, 97}).equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return StringDecoder.decode(new byte[]{-91, -75, -9, -96, -96, -63, -43, -66, -85, -47, -47, -21, -62, -76, -26, -24, -94, -92, -1}, new byte[]{-55, -51, -103, -116
                , -63, -86}).equals(uri.getAuthority());
    }

    /**
     * Resolves a Uri to a path string. The document branches run only on API 19 and above, and a
     * scheme branch handles non-document Uris; any other Uri gives null.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getRealPathFromUri(final Context context, final Uri uri) {

        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;


        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {

            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The id is split on a decoded separator. The first part is a type and split[1] is
                // the rest, so an id without the separator makes split[1] throw
                // ArrayIndexOutOfBoundsException.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{-60, -29, -93, 54, -88, 45}, new byte[]{-74, -115, -47, 68, -29, 53}));
                final String type = split[0];

                if (StringDecoder.decode(new byte[]{105, -16, 51, -82, 114, -29, 59, -113}, new byte[]{17, -85, 80, -38, 27, -42}).equalsIgnoreCase(type)) {
                    // Builds the path by joining the external storage directory, a decoded string
                    // and the part of the id after the separator. A type that does not match falls
                    // through to the final return null.
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{-14, 31, 20, 0, -86, -127, -126, -122, -70, 111}, new byte[]{-98
                            , 116, 58, 109, -44, -18}) + split[1];
                }


            } else if (isDownloadsDocument(uri)) {

                final String id = DocumentsContract.getDocumentId(uri);
                // The document id must be numeric, because Long.valueOf throws
                // NumberFormatException otherwise. It is appended to a decoded base Uri and looked
                // up through getDataColumn.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode(new byte[]{-123, 67, -125, -73, -11, 42, -25, -88, -123, 106, -66, -73, -12, 40, -26, -94, -113, 71, -126, -66, -50, 96, -39, -110, -15, 29, -64, -7, -24, -92, -34, -94}, new byte[]{-89, 43, -6, -41, -103, 76})), Long.valueOf(id));

                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{96, 125, -14, 51, 28, 90}, new byte[]{16, 103, -92, 79, 49, 24}));
                final String type = split[0];

                Uri contentUri = null;
                // The type part picks the images, video or audio MediaStore table.
                if (StringDecoder.decode(new byte[]{34, -52, -53, -10, 126, -94}, new byte[]{86, -64, -77, -33, 13, -125}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{36, 114, -10, -103, 24, 33}, new byte[]{64, 22, -26, -1, 117, 90}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{-79, 104, 59, 63, -72, -45}, new byte[]{-37, 12, 83, 73, -47, -91}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // The selection is a decoded string with split[1] as its one argument, so the row
                // is found by the part of the id after the separator.
                final String selection = StringDecoder.decode(new byte[]{-57, -83, -21, -71, -112, 73}, new byte[]{-93, -51, -97, -33, -28, 60});
                final String[] selectionArgs = new String[]{
                        split[1]
                };

                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if (StringDecoder.decode(new byte[]{57, -61, -39, 65, -121, 25, 52}, new byte[]{81, -79, -17, 40, -19, 116}).equalsIgnoreCase(uri.getScheme())) {


            // Uris that pass isGooglePhotosUri return their last path segment without any query.
            if (isGooglePhotosUri(uri))
                return uri.getLastPathSegment();


            return getDataColumn(context, uri, null, null);
        } else if (StringDecoder.decode(new byte[]{-39, -8, -107, -30, 34, 56, 83}, new byte[]{96, 18, -40, 56, -2, -8}).equalsIgnoreCase(uri.getScheme())) {
            // For the second scheme the Uri's path is returned directly as the file path.
            return uri.getPath();
        }

        return null;
    }

    /**
     * True when the Uri authority equals a decoded authority string.
     */
    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{107, 28, -27, -84, 86, -22, 93, -123, 75, 118, -110, -78, 65, -60, 42, -97, 121, -101}, new byte[]{43, 114, -55, -73, 35, -57})
                .equals(uri.getAuthority());
    }

    /**
     * 绘制位图使其填满目标区域并裁剪超出部分，保持纵横比
     *
     * @param canvas
     *            将绘制的画布
     * @param bmp
     *            要绘制的位图
     * @param left
     *            目标区域的最左端
     * @param top
     *            区域顶部
     * @param right
     *            目标区域的最右端
     * @param bottom
     *            目标区域底部
     * @param paint
     *            绘制用的画笔
     */
    public static void drawCenterCrop(Canvas canvas, Bitmap bmp, int left, int top, int right,
                                       int bottom, Paint paint) {
        // Returns silently on a null bitmap.
        if (bmp == null) {
            return;
        }

        final int bitmapW = bmp.getWidth();
        final int bitmapH = bmp.getHeight();

        final int width = right - left;
        final int height = bottom - top;

        canvas.save();

        // The clip cuts off the part of the scaled bitmap that overflows the area.
        canvas.clipRect(left, top, right, bottom);

        // Cross-multiplying compares the area's and the bitmap's aspect ratios without division.
        // True means the area is narrower, so the height sets the scale and the width overflows.
        // Example: a 200x100 bitmap in a 100x100 area gets scale 1 and is shifted 50 left, and the
        // clip hides 50 on each side.
        if (width * bitmapH < bitmapW * height) {
            final float scaleHeight = height / (float) bitmapH;
            final int scaledW = (int) (bitmapW * scaleHeight);

            canvas.translate(left + (width - scaledW) / 2, top + (height - (int) (bitmapH * scaleHeight)) / 2);

            canvas.scale(scaleHeight, scaleHeight);
        } else {
            final float scaleWidth = width / (float) bitmapW;
            final int scaledH = (int) (bitmapH * scaleWidth);

            canvas.translate(left + (width - (int) (bitmapW * scaleWidth)) / 2, top + (height - scaledH) / 2);

            canvas.scale(scaleWidth, scaleWidth);
        }

        canvas.drawBitmap(bmp, 0, 0, paint);

        canvas.restore();
    }

    /**
     * Rotates about the origin. Bitmap.createBitmap works out the bounds of the transformed
     * rectangle, so a 90 or 270 degree turn swaps width and height. Filtering is on.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();

        matrix.postRotate(angle);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),

                bitmap.getHeight(), matrix, true);

    }



    /**
     * 将位图居中绘制在区域内，位图大于区域时按比例缩小以适应
     *
     * @param canvas
     *            将绘制的画布
     * @param bmp
     *            要绘制的位图
     * @param left
     *            目标区域的最左端
     * @param top
     *            区域顶部
     * @param right
     *            目标区域的最右端
     * @param bottom
     *            目标区域底部
     * @param paint
     *            绘制用的画笔
     */
    public static void drawFitCenter(Canvas canvas, Bitmap bmp, int left, int top, int right,
                                      int bottom, Paint paint) {
        // The bitmap must be non-null; drawScaledDrawable checks this before calling.
        final int bitmapW = bmp.getWidth();
        final int bitmapH = bmp.getHeight();

        final int width = right - left;
        final int height = bottom - top;

        canvas.save();

        // Bitmaps that already fit are only centered, never scaled up.
        if (bitmapW <= width && bitmapH <= height) {
            // 简单居中
            canvas.translate(left + (width - bitmapW) / 2, top + (height - bitmapH) / 2);
        } else {
            // True when the area is relatively wider than the bitmap, so the height limits the
            // scale. Example: a 400x200 bitmap in a 100x100 area takes the else branch with scale
            // 0.25, giving 100x50 centered 25px down.
            if (width * bitmapH > height * bitmapW) {
                final float scaleHeight = height / (float) bitmapH;
                final int scaledW = (int) (bitmapW * scaleHeight);
                canvas.translate(left + (width - scaledW) / 2, top + (height - (int) (bitmapH * scaleHeight)) / 2);
                canvas.scale(scaleHeight, scaleHeight);
            } else {
                final float scaleWidth = width / (float) bitmapW;
                final int scaledH = (int) (bitmapH * scaleWidth);

                canvas.translate(left + (width - (int) (bitmapW * scaleWidth)) / 2, top + (height - scaledH) / 2);
                canvas.scale(scaleWidth, scaleWidth);
            }
        }
        canvas.drawBitmap(bmp, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Reads the EXIF orientation tag, named by a decoded string, and maps it to clockwise degrees.
     * Only the three rotate values give a non-zero result; flips, transposes, a missing tag or an
     * IOException give 0.
     */
    public static int getExifRotation(String picturePath) {
        int degree=0;
        try {
            ExifInterface exif = new ExifInterface(picturePath);
            String orString = StringDecoder.decode(new byte[]{117, 101, -7, -44, 42, 122, 68, 24, 85, 105, -65, -111, 3, 14, -111, -18, 120, 105, -51, -83, 52, 41, -117, -9, 91}, new byte[]{-101, -23, 38, -123, -51, -89, -87, -51});
            int orientation = exif.getAttributeInt(orString, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree=90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree=180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree=270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Logs the result with a decoded tag and message prefix on every call, including when it
        // is 0.
        Log.e(StringDecoder.decode(new byte[]{5, -118, -27, -103, 0, 49, -71, -38, 4, -75, -20, -61, 24, 103, -45, -86}, new byte[]{105, -52, -108, -54, 110, 85, -89, -85}),StringDecoder.decode(new byte[]{47, -17, -8, 52, 107, -25, 116, -85, 48, -9, -10, 9, 122, -57, 101, -12, 8
                        , -74, -118, 49, -127, -79, 53, -83, 14}, new byte[]{69, -123, -101, 94, 15, -90, 17, -57}) + degree);

        return degree;
    }

    /**
     * Decodes a downsampled bitmap and turns it upright using the file's EXIF rotation. Any
     * exception, such as rotateBitmap receiving a null from a failed decode, is printed and yields
     * null.
     */
    public static Bitmap loadBitmapWithRotation(String imagePath, int width, int height) {

        try {

            int angle = getExifRotation(imagePath);

            Bitmap bitmap = decodeSampledBitmap(imagePath, width, height);

            if (angle == 0) {
                return bitmap;
            } else {
                return rotateBitmap(angle, bitmap);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rounds the corners of a copy of the bitmap at its original size using the same SRC_IN mask
     * as cropRoundedBitmap. A null input returns null.
     */
    public static Bitmap createRoundedBitmap(Bitmap bitmap, float radius) {
        if (bitmap == null) {
            return null;
        }

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * On API 19 and above this only delegates to getRealPathFromUri. Older versions instead query
     * the MediaStore DATA column of the Uri directly.
     */
    public static String getRealPathFromUriLegacy(final Context context, final Uri uri) {

        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        if (isKitKat) {

            return getRealPathFromUri(context, uri);
        }

        if (uri != null) {
            String toTest = uri.toString();
            // Drops the first 10 characters before the prefix test; a Uri string shorter than that
            // makes substring throw StringIndexOutOfBoundsException.
            toTest = toTest.substring(10, toTest.length());

            // Uris whose remaining text starts with a decoded prefix return null without any
            // query.
            if (toTest.startsWith(StringDecoder.decode(new byte[]{-84, -71, 74, -4, 50, -55, -72, -52, -68, -113, 121, -18, 28, -45, -78, -11, -30}, new byte[]{-42, -16, 12, -56, 66, -67, -51, -25}))) {
                return null;
            }
        }


        String selectedImagePath = null;

        Uri selectedImageUri = uri;

        String[] projection = {
                MediaStore.MediaColumns.DATA
        };

        Cursor cursor = context.getContentResolver().query(selectedImageUri, projection, null, null, null);

        if (cursor != null) {

            int column_index = cursor.getColumnIndex(projection[0]);

            // getColumnIndex gives -1 for a missing column, so the check stops a bad index from
            // reaching getString.
            if (cursor.moveToFirst() && column_index >= 0) {
                selectedImagePath = cursor.getString(column_index);
            }
            cursor.close();
        }

        return selectedImagePath;
    }
    /**
     * 使用BitmapFactory按采样率解码图片文件
     *
     *
     * @param path 图片文件路径
     * @param targetWidth 目标宽度
     * @param targetHeight 目标高度
     * @return 解码后的位图，文件不存在时为null
     */
    public static Bitmap decodeSampledBitmap(String path, int targetWidth, int targetHeight) {
        // Decodes the file twice. The first pass reads only the dimensions, and the second decodes
        // pixels at a power-of-two sample size. An IOException, including a missing file, is
        // printed and gives null.
        try {
            File imageFile = new File(path);
            int sampleSize = 1;
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            FileInputStream in = new FileInputStream(imageFile);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            // Doubles the sample size while halving again would still leave both sides at least
            // the target. Example: a 4000x3000 image with target 1000x1000 stops at 2 (2000x1500),
            // since 4 would make the height 750.
            while ((bounds.outWidth / sampleSize / 2 >= targetWidth) && (bounds.outHeight / sampleSize / 2 >= targetHeight)) {
                sampleSize *= 2;
            }

            BitmapFactory.Options b = new BitmapFactory.Options();
            b.inSampleSize = sampleSize;

            in = new FileInputStream(imageFile);
            Bitmap b2 = BitmapFactory.decodeStream(in, null, b);
            in.close();
            return b2;

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
