/*
 * Renders a native ad in a multi-image layout. It gives NativeAdRenderer2 the layout resource to
 * inflate and maps the close button, title and description to child views of target. The icon, ad
 * tag, banner and action button slots return null. setNativeDate lets the superclass bind the ad
 * first, then loads the ad's image URLs from getKeys into the image children of the
 * multiple_img_container row. The findViewById lookups all search the inherited target group, so
 * they only find views once target holds the inflated layout.
 */
package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

import java.util.List;

public class MultiImageNativeAdView extends NativeAdRenderer2 {

    public MultiImageNativeAdView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        // findViewById returns null when the inflated layout has no close_btn id, so callers get
        // null rather than an exception.
        View view = target.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519302L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519302L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The icon slot has no view in this layout, so null is returned.
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519302L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519302L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The other getters look up ids inside this layout, so a replacement layout must still
        // contain close_btn, news_info, news_title and multiple_img_container.
        int identifier = R.layout.yg_sdk_native_ad_style_4;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519302L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return identifier;
    }

    @NonNull
    @Override
    public View getContainer() {
        long startTime = System.currentTimeMillis();
        // The root group itself is returned; the @NonNull contract holds only if target was
        // assigned before this is called.
        ViewGroup view = target;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519302L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // The title slot reads the news_info view, while the description slot reads news_title.
        TextView view = target.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519302L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519302L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        TextView view = target.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519302L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setNativeDate(BaseAd<?> baseAd) {
        long startTime = System.currentTimeMillis();
        // The superclass binds the common fields first, and the image row is filled afterwards on
        // top of that binding.
        super.setNativeDate(baseAd);
        LinearLayout layout = target.findViewById(R.id.multiple_img_container);
        // A layout without the image row skips image loading instead of failing.
        if (layout != null) {
            fillImageViews(layout, baseAd.getKeys());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519302L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Shows the first min(keys, children) children, each loading the URL at the same index. With 5
     * keys and 3 children, 3 images load and keys 3 and 4 are ignored. With 2 keys and 3 children,
     * the third child is left as it was. Null or empty keys hide the whole row.
     */
    private void fillImageViews(LinearLayout imgs, List<String> keys) {
        long startTime = System.currentTimeMillis();
        if (keys != null && !keys.isEmpty()) {
            int min = Math.min(keys.size(), imgs.getChildCount());

            for (int i = 0; i < min; ++i) {
                // The cast requires every child of the row to be an ImageView; any other child
                // type throws ClassCastException.
                ImageView imageView = (ImageView) imgs.getChildAt(i);
                if (i < imgs.getChildCount()) {
                    ViewUtils.show(imageView);
                    // The URL goes to the shared ImageLoader singleton with default simple display
                    // options.
                    ImageLoader.getInstance().displayImage(keys.get(i), imageView, DisplayImageOptions.createSimple());
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
            }

            // The row is made visible only when at least one key was given.
            ViewUtils.show(imgs);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519302L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Reached for null or empty keys, so no stale row shows for an ad without images.
        ViewUtils.hide(imgs);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519302L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
