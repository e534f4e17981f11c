/*
 * When a result arrives, treats the ad's first key as an image URL and shows it in the ImageView
 * given at construction through Universal Image Loader, using the display options from
 * ImageLoaderHelper.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.widget.ImageView;

import java.util.List;

public class ImageUrlCallback extends AspectScale {
    private ImageView imageView;

    public ImageUrlCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onResult(BaseAd<?> ad) {
        long methodStart = System.currentTimeMillis();
        // A null view or a null or empty key list leaves the view untouched.
        if (imageView != null) {
            List<String> urls = ad.getKeys();
            if (urls != null && !urls.isEmpty()) {
                ImageLoader.getInstance().displayImage(urls.get(0), imageView, ImageLoaderHelper.getConfig());
            }
        }
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1714359519285L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
