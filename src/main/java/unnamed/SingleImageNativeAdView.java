/*
 * Renders a native ad in a single-image layout. It gives NativeAdRenderer2 the layout to inflate
 * and maps the close button, ad tag, banner container and description to child views of target.
 * The icon, title and button slots return null. bindIconListener installs a BannerImageHolder over
 * the banner container, sized with a pixel value from a dimension resource. setNativeDate is not
 * overridden, so data binding is the superclass's.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class SingleImageNativeAdView extends NativeAdRenderer2 {

    public SingleImageNativeAdView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        // This layout's close button uses the iv_btn id, not close_btn.
        View view = target.findViewById(R.id.iv_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519297L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519297L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        // The ad tag view exists here, so this getter returns a real view when the layout contains
        // ad_tag, else null.
        ImageView view =  target.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519297L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // news_single_img is both the banner slot and the group the BannerImageHolder wraps in
        // bindIconListener.
        ViewGroup view =  target.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519297L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // A replacement layout must keep iv_btn, ad_tag, news_single_img and news_title, which the
        // getters look up.
        int identifier = R.layout.yg_sdk_native_ad_style_16;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519297L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return identifier;
    }

    @NonNull
    @Override
    public View getContainer() {
        long startTime = System.currentTimeMillis();
        // The root group itself is returned; @NonNull holds only if target is already set.
        ViewGroup view = target;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519297L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519297L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519297L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void bindIconListener() {
        long startTime = System.currentTimeMillis();
        // getBannerContainer is called through the override, so a subclass changing it changes the
        // holder's group. getDimensionPixelSize converts the dimension to whole pixels, and the
        // holder receives null if news_single_img is missing.
        setBannerImageHolder(new BannerImageHolder(getBannerContainer(), target.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519297L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // With the title slot null, news_title is the only text field this renderer maps.
        TextView view = target.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519297L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
