/*
 * Maps the ad slots of one native ad layout onto views found under the inherited rootView, so the
 * AbstractBannerView base can fill them without knowing this layout's ids. Each getter does one
 * findViewById on rootView, so it returns null when the id is not in the inflated hierarchy.
 * setNativeDate lets the base bind the ad first and then pushes the ad's image into the banner
 * ImageView through an ImageUrlCallback. The timing lines in each method only print when the
 * elapsed milliseconds exceed the fixed threshold and never change the returned value.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionNativeAdView extends AbstractBannerView {


    /**
     * Passes both arguments straight to the base. Every getter below searches this rootView, so
     * they return null until it holds a layout with the matching ids.
     */
    public InteractionNativeAdView(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    public View getCloseButton() {
        final long startTime = System.currentTimeMillis();// 记录方法开始时间
        // Returned as a plain View, so the close control may be any view type in the layout.
        View result = rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519292L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));// 提示方法超时
        }
        return result;
    }

    @Override
    public TextView getTitleView() {
        final long startTime = System.currentTimeMillis();// 记录方法开始时间
        TextView result = (TextView) rootView.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519292L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));// 提示方法超时
        }
        return result;
    }

    @Override
    public TextView getDescriptionView() {
        final long startTime = System.currentTimeMillis();// 记录方法开始时间
        TextView result = rootView.findViewById(R.id.des);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519292L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));// 提示方法超时
        }
        return result;
    }

    @Override
    public ImageView getIconView() {
        final long startTime = System.currentTimeMillis();// 记录方法开始时间
        // The generic findViewById casts on assignment, so a little_icon that is not an ImageView
        // throws ClassCastException here rather than returning null.
        ImageView result = rootView.findViewById(R.id.little_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519292L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));// 提示方法超时
        }
        return result;
    }

    @Override
    public ImageView getBannerImage() {
        final long startTime = System.currentTimeMillis();// 记录方法开始时间
        // Looked up again on every call rather than cached. setNativeDate relies on this same
        // lookup to find its image target.
        ImageView result = (ImageView) rootView.findViewById(R.id.banner_2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519292L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));// 提示方法超时
        }
        return result;
    }

    @Override
    public ImageView getAdTagIcon() {
        final long startTime = System.currentTimeMillis();// 记录方法开始时间
        ImageView result = (ImageView) rootView.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519292L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));// 提示方法超时
        }
        return result;
    }

    @Override
    public TextView getCountdownText() {
        final long startTime = System.currentTimeMillis();// 记录方法开始时间
        TextView result = (TextView) rootView.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519292L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));// 提示方法超时
        }
        return result;
    }

    @Override
    public void setNativeDate(BaseAd<?> nativeAd) {
        final long startTime = System.currentTimeMillis();// 记录方法开始时间
        // The base binding runs first, and the banner image is loaded only after it, as a separate
        // step.
        super.setNativeDate(nativeAd);
        ImageView imageView = getBannerImage();
        // Without banner_2 in the layout, image loading is skipped, so no callback is built around
        // a null view.
        if (imageView != null) {
            ImageUrlCallback imageUrlCallback = new ImageUrlCallback(imageView);
            // onResult is called directly with the ad itself, so the image request starts inside
            // setNativeDate instead of waiting for a separate result.
            imageUrlCallback.onResult(nativeAd);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519292L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));// 提示方法超时
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        final long startTime = System.currentTimeMillis();// 记录方法开始时间
        ViewGroup result = rootView.findViewById(R.id.banner_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519292L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));// 提示方法超时
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        final long startTime = System.currentTimeMillis();// 记录方法开始时间
        // The layout whose ids every getter here searches for. Pointing it at another layout needs
        // that layout to contain the same ids.
        int result = R.layout.yg_sdk_interction_style_4;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519292L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));// 提示方法超时
        }
        return result;
    }

    @NonNull
    @Override
    public View getButton() {
        final long startTime = System.currentTimeMillis();// 记录方法开始时间
        // getButton and getButtonView both look up R.id.btn, so they hand back the same view
        // object.
        View result = rootView.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519292L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));// 提示方法超时
        }
        return result;
    }

    @Override
    public TextView getButtonView() {
        final long startTime = System.currentTimeMillis();// 记录方法开始时间
        // Declared as TextView, so the btn view in this layout must be a TextView, or the
        // assignment throws ClassCastException.
        TextView result = rootView.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519292L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));// 提示方法超时
        }
        return result;
    }

    @Override
    public int getImageStyle() {
        final long startTime = System.currentTimeMillis();// 记录方法开始时间
        // Always 1, whatever ad is bound.
        int result = 1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519292L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));// 提示方法超时
        }
        return result;
    }


}
