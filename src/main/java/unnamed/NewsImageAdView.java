/*
 * Supplies NativeAdRenderer2 with the layout and views for a single-image news ad. It names a
 * fixed layout resource and finds the title view and the image container in the inherited
 * rootView. The image container also serves as the ad container and is wrapped in a
 * BannerImageHolder when bindIconListener runs. The description, button, icon, cover and close
 * getters do no lookup and return null. Each lookup returns null if rootView does not contain the
 * expected id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsImageAdView extends NativeAdRenderer2 {

    public NewsImageAdView(Context context, ViewGroup parSentView) {
        super(context, parSentView);
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The view ids looked up below, news_title and news_single_img, are expected to come from
        // this layout.
        int layoutId = R.layout.yg_sdk_native_ad_style_13;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @NonNull
    @Override
    public View getAdContainer() {
        long startTime = System.currentTimeMillis();
        // Returns the same view as getBannerContainer, so changing that lookup also changes the ad
        // container.
        ViewGroup container = getBannerContainer();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        // Looked up on each call rather than cached, so it always reflects the current rootView.
        TextView titleView = (TextView) rootView.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    /**
     * This getter and the next four return null without touching rootView, so this class gives the
     * renderer no description, button, icon, cover or close view.
     */
    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getIconImage() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getCoverImage() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // news_single_img is used as the container for both the banner and the whole ad.
        ViewGroup container = (ViewGroup) rootView.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public void bindIconListener() {
        long startTime = System.currentTimeMillis();
        // Builds a new BannerImageHolder around the container on each call. If the container id is
        // missing, the holder is built with null.
        setImageHolder(new BannerImageHolder(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519296L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
