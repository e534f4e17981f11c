/*
 * Binds a native ad to the style-12 layout by giving NativeAdRenderer2 the views it finds under
 * rootView, with several slots left empty. The close button, banner image and ad tag icon getters
 * always return null. The ad's imagery goes instead through bindIconListener, which wraps the
 * banner container in a BannerImageHolder. The two button getters resolve to one view, because
 * getButton delegates to getButtonView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsStyle12NativeAdView extends NativeAdRenderer2 {


    public NewsStyle12NativeAdView(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    @Override
    public View getCloseButton() {
        final long startTime = System.currentTimeMillis();// 记录方法开始时间
        // Always null, so this style offers no close view to the base.
        View result = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519296L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));// 提示方法超时
        }
        return result;
    }

    @Override
    public TextView getTitleView() {
        final long startTime = System.currentTimeMillis();// 记录方法开始时间
        // The title slot is served by the news_info view, while the description slot below reads
        // news_title.
        TextView result = rootView.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519296L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));// 提示方法超时
        }
        return result;
    }

    @Override
    public TextView getDescriptionView() {
        final long startTime = System.currentTimeMillis();// 记录方法开始时间
        TextView result = rootView.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519296L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));// 提示方法超时
        }
        return result;
    }

    @Override
    public ImageView getBannerImage() {
        final long startTime = System.currentTimeMillis();// 记录方法开始时间
        // Always null: images reach this layout through the container holder in bindIconListener,
        // not through a single ImageView.
        ImageView result = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519296L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));// 提示方法超时
        }
        return result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        final long startTime = System.currentTimeMillis();// 记录方法开始时间
        // news_single_img is cast to ViewGroup on assignment, so it must be a container view in
        // the layout, or a ClassCastException is thrown.
        ViewGroup result = rootView.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519296L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));// 提示方法超时
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        final long startTime = System.currentTimeMillis();// 记录方法开始时间
        // Every id looked up in this class must exist in this layout, or the matching getter
        // returns null.
        int result = R.layout.yg_sdk_native_ad_style_12;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519296L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));// 提示方法超时
        }
        return result;
    }

    @NonNull
    @Override
    public View getButton() {
        final long startTime = System.currentTimeMillis();// 记录方法开始时间
        // Delegating keeps getButton and getButtonView on the same tv_btn view, so a change to the
        // id is needed in only one place.
        View result = getButtonView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519296L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));// 提示方法超时
        }
        return result;
    }
    @Override
    public TextView getButtonView() {
        final long startTime = System.currentTimeMillis();// 记录方法开始时间
        TextView result = rootView.findViewById(R.id.tv_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519296L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));// 提示方法超时
        }
        return result;
    }

    @Override
    public void bindIconListener() {
        final long startTime = System.currentTimeMillis();// 记录方法开始时间
        // A new holder is built on every call around whatever getBannerContainer returns at that
        // moment, which is null if news_single_img is missing.
        BannerImageHolder imageHolder = new BannerImageHolder(getBannerContainer(), true);
        bindImageHolder(imageHolder);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519296L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));// 提示方法超时
        }
    }

    @Override
    public ImageView getAdTagIcon() {
        final long startTime = System.currentTimeMillis();// 记录方法开始时间
        // Always null, so no ad tag icon is shown by this style.
        ImageView result = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519296L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));// 提示方法超时
        }
        return result;
    }
}
