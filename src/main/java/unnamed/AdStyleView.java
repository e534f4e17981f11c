/*
 * Supplies the native-ad renderer base with one fixed layout and the parts of it that this style
 * uses. The inherited rootView is the tree that getBannerContainer searches. bindIconListener
 * hands that banner group to a BannerImageHolder with a corner radius taken from resources. The
 * title, description, button, icon, image and ad-view getters return null, so only the banner and
 * the root are exposed. Every method times its own body and prints a line only when the elapsed
 * milliseconds exceed a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 新闻信息流2.6样式
 */
public class AdStyleView extends NativeAdRenderer2 {

    public AdStyleView(Context context, ViewGroup adParent) {
        super(context, adParent);
    }

    @Override
    public View getAdView() {
        // Timing starts here: elapsed time is the difference of two wall-clock readings and is
        // printed only when it passes the constant below.
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519300L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // There is no standalone ad view for this style, so callers receive null and must handle
        // it.
        return null;
    }

    @Override
    public ImageView getIconView13() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519300L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getImageView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519300L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // rootView must already be set here, since the lookup runs directly on it; a missing id
        // yields a null container.
        ViewGroup bannerContainer = (ViewGroup) rootView.findViewById(R.id.news_single_img);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519300L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        // getBannerContainer searches rootView for the news_single_img id, which this layout is
        // expected to contain.
        int layoutId = R.layout.yg_sdk_native_ad_style_26;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519300L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @NonNull
    @Override
    public View getRootView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the inherited rootView unchanged; because the method is marked @NonNull, it
        // should only be called once rootView has been set.
        ViewGroup group = rootView;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519300L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519300L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519300L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void bindIconListener() {
        long currentTimeMillis = System.currentTimeMillis();
        // getBannerContainer is called again instead of being cached, so the holder gets whatever
        // view rootView yields at bind time. getDimensionPixelSize converts the corner dimension
        // to whole pixels.
        setImageHolder(new BannerImageHolder(getBannerContainer(), rootView.getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner)));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519300L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getButtonView() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519300L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A null button view means this style shows no call-to-action text.
        return null;
    }
}
