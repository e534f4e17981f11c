/*
 * Renders a full-screen splash ad with a blurred backdrop and a three-second close countdown.
 * setNativeDate looks up the close progress ring, close button and background image in the
 * inflated layout, sizes the ring, builds a 0-to-1 ValueAnimator, passes the ad data to the parent
 * renderer and then reveals the secondary layout. showOtherLayout posts layoutAndStartAnimator to
 * the banner container; that method shows the background only on screens taller than 16:9 and
 * starts the countdown, whose end clicks the close button in code. bindIconListener attaches a
 * holder that also builds a blurred copy of each delivered image for the background.
 * releaseAnimator detaches the listeners and cancels the countdown so that no automatic close
 * follows.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.CircleProgressView2;

import java.util.concurrent.TimeUnit;

/**
 * Splash-style renderer whose view references are filled in by setNativeDate, so the getters that
 * read fields return null before that call.
 */
public class SplashNativeAdView extends NativeAdRenderer2 implements AdView2
{
    /**
     * Full-bleed backdrop that receives the blurred ad image, shown only when the screen is taller
     * than 16:9.
     */
    private ImageView backgroundImage;
    /**
     * Countdown animator created in setNativeDate and cleared to null by releaseAnimator, which
     * turns a later layoutAndStartAnimator into a no-op for it.
     */
    private ValueAnimator animator;
    private   CircleProgressView2 closeProgress;
    /**
     * Clicked in code when the countdown ends, so whatever click handler it carries also serves as
     * the auto-close path.
     */
    private View closeButton;
    @Override
    public View getCloseButton()
{
        long j=System.currentTimeMillis();
        // Returns the field set in setNativeDate rather than looking the view up again, so this is
        // null until that method has run.
        View k=closeButton;
        long l=System.currentTimeMillis()-j;
        if(l>1714359519305L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return k;
}

    public SplashNativeAdView(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    /**
     * Returns a new ARGB_8888 bitmap with the source's size, blurred and then painted over with a
     * color; returns null if any step throws, and the caller then hides the background.
     */
    public Bitmap blurBitmap(Context context, Bitmap bitmap) {
        long m=System.currentTimeMillis();
        RenderScript rs = null;
        try {
            // 创建一个和源位图相同尺寸的位图
            Bitmap bitmap1 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            // The application context is used so the RenderScript instance holds no reference to
            // an Activity; it is destroyed in the finally block on both the success and failure
            // paths.
            rs = RenderScript.create(context.getApplicationContext());
            // bitmap是要模糊的位图，bitmap1是模糊后的位图
            Allocation input = Allocation.createFromBitmap(rs, bitmap);
            Allocation output = Allocation.createFromBitmap(rs, bitmap1);
            // U8_4 matches the four 8-bit channels of the ARGB_8888 output allocation.
            ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, android.renderscript.Element.U8_4(rs));
            scriptIntrinsicBlur.setRadius(5f); // 模糊程度，范围在0到25之间
            scriptIntrinsicBlur.setInput(input);
            scriptIntrinsicBlur.forEach(output);
            // The blur writes into the output allocation only, so it must be copied back before
            // the bitmap's pixels change.
            output.copyTo(bitmap1);

            //在图像上附着一层画布
            Canvas canvas = new Canvas(bitmap1);
            // drawColor blends over the blurred pixels in SRC_OVER mode, so the parsed color's
            // alpha decides how much of the blur stays visible.
            canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));

            return bitmap1;
        } catch (Exception e) {
            // Any RenderScript or color-parsing failure is swallowed here; callers must treat null
            // as no usable blur.
            return null;
        } finally {
            if (null != rs) {
                rs.destroy();
            }
            long l=System.currentTimeMillis()-m;
           if(l>1714359519305L){
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
           }
        }
    }

    public void showOtherLayout() {
        long m=System.currentTimeMillis();
        ViewGroup bannerContainer = getBannerContainer();
        // Must be made visible before the posted task runs so that the animator drives a ring the
        // user can see.
        target.findViewById(R.id.sceneadsdk_splash_ad_layout_other).setVisibility(View.VISIBLE);
        // Posting defers the ratio check to the container's message queue, after the current work,
        // by when measured sizes are normally set; reading them right away could give zero.
        bannerContainer.post(new Runnable() {
            @Override
            public void run() {
                long m=System.currentTimeMillis();
                layoutAndStartAnimator();
                long l=System.currentTimeMillis()-m;
               if(l>1714359519305L){
                    System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l=System.currentTimeMillis()-m;
       if(l>1714359519305L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Chooses backdrop visibility from the root view's aspect ratio, then starts the countdown if
     * it still exists.
     */
    public void layoutAndStartAnimator() {
        long m=System.currentTimeMillis();
        if (target != null) {
            // Height over width, for example 2400 / 1080 = 2.22. With a zero width the result is
            // NaN, or Infinity if the height is positive, and the comparison below then hides or
            // shows the image accordingly.
            float rate = (target.getMeasuredHeight() * 1f) / target.getMeasuredWidth();

            // 2.22 exceeds 16 / 9 = 1.778, so the backdrop is shown; 1920 / 1080 gives the same
            // float as 16 / 9, is not greater, and the backdrop is hidden.
            if (rate > 16 / 9f) {
                ViewUtils.show(backgroundImage);
            } else {
                ViewUtils.hide(backgroundImage);
            }
        }

        // Null after releaseAnimator, or when setNativeDate has not run yet.
        if (animator != null) {
            animator.start();
        }
        long l=System.currentTimeMillis()-m;
       if(l>1714359519305L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ImageView getMainImage() {
        long m=System.currentTimeMillis();
       long l = System.currentTimeMillis() - m;
       if (l > 1714359519305L) {

            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null, so callers get no main image view from this layout.
        return null;
    }

    @Override
    public ImageView getTagImage() {
        long m=System.currentTimeMillis();
        // Each view getter repeats findViewById on target at every call and casts the result, so a
        // layout lacking the id yields null and a wrong view type throws ClassCastException.
        ImageView un= (ImageView) target.findViewById(R.id.ad_tag);
         long l=System.currentTimeMillis()-m;
       if(l>1714359519305L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return un;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long m=System.currentTimeMillis();
        // Host view for the ad image; bindIconListener also builds its holder around this
        // container.
        ViewGroup k=(ViewGroup) target.findViewById(R.id.fl_ad_img);
        long l=System.currentTimeMillis()-m;
       if(l>1714359519305L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return k;
    }

    @Override
    public int getLayoutId() {
        long m=System.currentTimeMillis();
        // Layout resource that must contain every id looked up in this view.
        int l=R.layout.yg_sdk_splash_style_layout_1;
        long l1=System.currentTimeMillis()-m;
       if(l1>1714359519305L){
            System.out.println(l1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    @NonNull
    @Override
    public View getOtherLayout() {
        long m=System.currentTimeMillis();
        View k=target.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
        long l=System.currentTimeMillis()-m;
       if(l>1714359519305L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return k;
    }

    /**
     * Safe to call more than once; the null check skips the teardown after the first call.
     */
    public void releaseAnimator() {
        long m=System.currentTimeMillis();
        if (animator != null) {
            animator.removeAllUpdateListeners();
            // 先移除监听，避免 cancel 时触发 onAnimationEnd 中的关闭点击
            animator.removeAllListeners();
            animator.cancel();
            // Dropping the reference also keeps a later layoutAndStartAnimator from restarting the
            // countdown.
            animator = null;
        }
        long l=System.currentTimeMillis()-m;
       if(l>1714359519305L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getTitleView() {
        long m=System.currentTimeMillis();
        TextView un= (TextView) target.findViewById(R.id.sceneadsdk_default_ad_title);
        long l=System.currentTimeMillis()-m;
       if(l>1714359519305L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return un;
    }

    @Override
    public ImageView getIconView() {
        long m=System.currentTimeMillis();
        ImageView k=(ImageView) target.findViewById(R.id.ad_icon);
        long l=System.currentTimeMillis()-m;
       if(l>1714359519305L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return k;
    }

    @Override
    public TextView getButtonView() {
        long m=System.currentTimeMillis();
        TextView un= (TextView) target.findViewById(R.id.default_btn);
        long l=System.currentTimeMillis()-m;
       if(l>1714359519305L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return un;
    }

    @Override
    public void bindIconListener() {
        long m=System.currentTimeMillis();
        BannerImageHolder holder =
                new BannerImageHolder(getBannerContainer()) {
                    @Override
                    public void applyBitmap(Bitmap bitmap, ImageView view) {
                        long m=System.currentTimeMillis();
                        // The base handling runs first, so the ad image is applied even when
                        // blurring fails below.
                        super.applyBitmap(bitmap, view);
                        // Blurring runs synchronously on the calling thread for each bitmap
                        // delivered.
                        Bitmap bmp = blurBitmap(view.getContext(), bitmap);

                        if (bmp != null) {
                            getBackgroundImageOf(SplashNativeAdView.this).setScaleType(ImageView.ScaleType.CENTER_CROP);
                            getBackgroundImageOf(SplashNativeAdView.this).setImageBitmap(bmp);
                        } else {
                            // Without a blurred bitmap the backdrop is hidden rather than left
                            // empty.
                            ViewUtils.hide(getBackgroundImageOf(SplashNativeAdView.this));
                        }
                        long l=System.currentTimeMillis()-m;
                       if(l>1714359519304L){
                            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
        holder.setImageStyle(1);
        // Registers the holder with the parent renderer, which decides when applyBitmap is
        // invoked.
        setAd(holder);
        long l=System.currentTimeMillis()-m;
       if(l>1714359519305L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getDescriptionView() {
        long m=System.currentTimeMillis();
        TextView un= (TextView) target.findViewById(R.id.ad_subtitle);
        long l=System.currentTimeMillis()-m;
       if(l>1714359519305L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return un;
    }

    @Override
    public void setNativeDate(BaseAd<?> adData) {
        long m=System.currentTimeMillis();
        // If the layout lacks this id, the getContext call below throws a NullPointerException.
        closeProgress = (CircleProgressView2) target.findViewById(R.id.sceneadsdk_splash_ad_close_progress);

        closeButton = target.findViewById(R.id.close_btn);
        backgroundImage = (ImageView) target.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);

        Context context = closeProgress.getContext();
        int processWidth = context.getResources().getDimensionPixelOffset(R.dimen.yg_sdk_splash_style_close_progress_width);
        closeProgress.setProcessColor(ContextCompat.getColor(context, R.color.yg_sdk_splash_style_close_progress_color));
        closeProgress.setProcessWidth(processWidth);
        ViewGroup.LayoutParams layoutParams = closeButton.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            // Half the ring's stroke width, truncated; for example a width of 7 px gives a margin
            // of 3 px on every side of the close button, keeping it inside the ring's stroke.
            int margin = (int) (processWidth / 2f);
            ((ViewGroup.MarginLayoutParams) layoutParams)
                    .setMargins(margin, margin, margin, margin);
            closeButton.setLayoutParams(layoutParams);
        }

        // 3 秒倒计时动画，结束时自动点击关闭按钮
        animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                long m=System.currentTimeMillis();
                // Runs from 0 to 1 across the duration, so at 1.5 s the ring shows about half
                // progress under the default easing.
                float value = (float) valueAnimator.getAnimatedValue();
                getCloseProgressOf(SplashNativeAdView.this).updateProcess(value);
                long l=System.currentTimeMillis()-m;
               if(l>1714359519304L){
                    System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                long m=System.currentTimeMillis();
                long l=System.currentTimeMillis()-m;
               if(l>1714359519305L){
                    System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                long m=System.currentTimeMillis();
                // Fires only when the countdown finishes normally; releaseAnimator removes this
                // listener before cancelling, so a cancel does not close the ad.
                getCloseButtonOf(SplashNativeAdView.this).performClick();
                long l=System.currentTimeMillis()-m;
               if(l>1714359519305L){
                    System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                long m=System.currentTimeMillis();
                long l=System.currentTimeMillis()-m;
               if(l>1714359519305L){
                    System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                long m=System.currentTimeMillis();
                long l=System.currentTimeMillis()-m;
               if(l>1714359519305L){
                    System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // 3000 ms; the countdown starts only when layoutAndStartAnimator runs.
        animator.setDuration(TimeUnit.SECONDS.toMillis(3));

        // Parent processing of the ad data runs after the countdown is built but before it is
        // linked to the ring and started.
        super.setNativeDate(adData);

        // Links the ring to the animator that drives its progress.
        closeProgress.setAnimator(animator);

        // Last step, so the posted start happens only once every field above has been set.
        showOtherLayout();
        long l=System.currentTimeMillis()-m;
       if(l>1714359519305L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessors let the anonymous listener and holder classes read the private fields; each
     * returns the field's current value, which may be null before setNativeDate.
     */
    public static ImageView getBackgroundImageOf(SplashNativeAdView adView) {
        long m=System.currentTimeMillis();
        ImageView un= adView.backgroundImage;
        long l=System.currentTimeMillis()-m;
       if(l>1714359519305L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return un;
    }

    /**
     * Read on each animation frame, so the ring drawn is whichever closeProgress holds at that
     * moment.
     */
    public static CircleProgressView2 getCloseProgressOf(SplashNativeAdView adView) {
        long m=System.currentTimeMillis();
        CircleProgressView2 k= adView.closeProgress;
        long l=System.currentTimeMillis()-m;
       if(l>1714359519305L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return k;
    }

    /**
     * Used at countdown end to fetch the button that gets clicked.
     */
    public static View getCloseButtonOf(SplashNativeAdView adView) {
        long m=System.currentTimeMillis();
        View k= adView.closeButton;
        long l=System.currentTimeMillis()-m;
       if(l>1714359519305L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return k;
    }
}
