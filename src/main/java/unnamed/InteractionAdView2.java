/*
 * Supplies an abstract banner base with the views of one native interaction-ad layout: each getter
 * looks up a child of the inherited rootView by resource id, except getBannerImage and
 * getIconView, which return null. bindIconListener wraps the big-image container and the
 * little-image LinearLayout in an ImageStripBinder and passes it to applyBinder. When that
 * binder's bind runs, an ad with more than one key gets a row of at most three thumbnails, and any
 * other ad gets one image drawn by BannerImageHolder into the big-image container. The getters
 * read rootView on every call, so a null rootView makes them throw NullPointerException.
 */
package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

import java.util.List;

public class InteractionAdView2 extends AbstractBannerView {
    /**
     * Passes context and adContainer to AbstractBannerView unchanged; the only field this class
     * declares is the static MAX_IMAGES.
     */
    public InteractionAdView2(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        // findViewById returns null when the id is not in rootView's tree, and that null goes
        // straight back to the caller.
        View view = rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519289L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }

        return view;
    }

    @Override
    public ImageView getBannerImage() {
        // No view is looked up here; the big-image area is exposed as a ViewGroup through
        // getBannerContainer instead.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519289L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }

        return null;
    }

    @Override
    public ImageView getTagView() {
        long startTime = System.currentTimeMillis();
        // The cast throws ClassCastException if the view with this id is not an ImageView; a
        // missing view passes the cast as null.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.native_interction_ad_tag);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519289L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }

        return imageView;
    }

    @Override
    public TextView getCountdownText() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) rootView.findViewById(R.id.native_interction_countdown_text);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519289L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }

        return textView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // This is the same container that bindIconListener hands to ImageStripBinder, where
        // bindSingleImage draws the single image and then shows it.
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.naive_interction_bigimg_iv);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519289L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }

        return viewGroup;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Resource id of the layout that the ids looked up by the other getters belong to.
        int i = R.layout.yg_sdk_interction_style_1;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519289L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }

        return i;
    }

    @NonNull
    @Override
    public View getTitleImage() {
        long startTime = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.interction_title_img);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519289L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }

        return view;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) rootView.findViewById(R.id.naive_interction_title_tv);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519289L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }

        return textView;
    }

    @Override
    public ImageView getIconView() {
        // No view is looked up here, so callers get null.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519289L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }

        return null;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) rootView.findViewById(R.id.naive_interction_ad_click_btn);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519289L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }

        return textView;
    }

    @Override
    public void bindIconListener() {
        long startTime = System.currentTimeMillis();
        // getBannerContainer runs its lookup again here. If the little-image container id is
        // missing, the binder receives null and bindImageStrip later returns without changing
        // anything.
        applyBinder(new ImageStripBinder(getBannerContainer(),
                (LinearLayout) rootView.findViewById(R.id.naive_interction_little_img_container)));
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519289L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }

    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // Like the other getters, this returns null when the id is absent and throws
        // ClassCastException when the view is not a TextView.
        TextView textView = (TextView) rootView.findViewById(R.id.naive_interction_subTitle_tv);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519289L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }

        return textView;
    }

    /**
     * Caps the thumbnail row: with five keys the loop runs min(5, 3) = 3 times, and with two keys
     * it runs twice.
     */
    private static final int MAX_IMAGES = 3;

    /**
     * Declared static, so it holds no reference to the outer view and reaches its views only
     * through the constructor arguments.
     */
    public static class ImageStripBinder extends AspectScale {

        /**
         * Target of the single-image path; BannerImageHolder draws into it and ViewUtils.show
         * reveals it.
         */
        private ViewGroup container;
        /**
         * Row that receives the thumbnail ImageViews; null disables the strip path.
         */
        private LinearLayout imageContainer;

        /**
         * Fetched once when the binder is built and reused for every displayImage call in the
         * strip.
         */
        private DisplayImageOptions imageStyle = ImageLoaderHelper.getConfig();

        public ImageStripBinder(ViewGroup monitorContainer, LinearLayout imageContainer) {
            this.container = monitorContainer;
            this.imageContainer = imageContainer;
        }

        private void bindSingleImage(BaseAd<?> ad) {
            long startTime = System.currentTimeMillis();
            // A new holder is made on every call, so nothing carries over from a previous bind.
            BannerImageHolder scale = new BannerImageHolder(container);
            scale.setImageStyle(1);
            scale.onResultReady(ad);
            ViewUtils.show(container);
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1714359519289L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
            }

        }

        private void bindImageStrip(BaseAd<?> ad) {
            long startTime = System.currentTimeMillis();
            if (imageContainer == null) {
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1714359519289L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }

                return;
            }
            // Clearing first keeps a second bind from stacking new thumbnails after the old ones.
            imageContainer.removeAllViews();
            List<String> urls = ad.getKeys();
            // The keys list is read again here rather than reused from bind. With keys ["a", "",
            // "c"], sizeCount is 3 but only two views are added, because the empty entry is
            // skipped.
            final int sizeCount = Math.min(urls.size(), MAX_IMAGES);
            for (int i = 0; i < sizeCount; i++) {
                String thumbImg = urls.get(i);
                if (TextUtils.isEmpty(thumbImg)) {
                    continue;
                }
                // Each thumbnail gets its Context from the row it is added to.
                ImageView imageView = new ImageView(imageContainer.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundColor(imageContainer.getContext().getResources().getColor(R.color.yg_sdk_naive_interction_ad_img_bg));
                imageContainer.addView(imageView);

                // The params are read only after addView, because ViewGroup.addView gives a child
                // with no params the LinearLayout defaults. Before that call getLayoutParams would
                // return null.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                // The fixed width is 104 dp converted to pixels, and the height fills the row. The
                // 2.5 dp left and 2 dp right margins space the thumbnails apart.
                params.width = DensityUtils.dpToPx(104f);
                params.setMargins(DensityUtils.dpToPx(2.5f), 0, DensityUtils.dpToPx(2f), 0);
                imageView.setLayoutParams(params);

                // Universal Image Loader fetches and sets the bitmap asynchronously, so the view
                // stays at its background colour until the image arrives.
                ImageLoader.getInstance().displayImage(thumbImg, imageView, imageStyle);
            }
            // The row is shown even when every key was empty and no view was added.
            ViewUtils.show(imageContainer);
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1714359519289L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
            }

        }

        @Override
        public void bind(BaseAd<?> ad) {
            long startTime = System.currentTimeMillis();
            // A null ad leaves both containers untouched.
            if (ad == null) {
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1714359519289L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    }));
                }

                return;
            }
            // Examples: two or more keys choose the strip, while one key, an empty list or a null
            // list choose the single image.
            List<String> keys = ad.getKeys();
            // several images go into the strip, otherwise a single big image is shown
            if (keys != null && keys.size() > 1) {
                bindImageStrip(ad);
            } else {
                bindSingleImage(ad);
            }
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1714359519289L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
            }

        }
    }
}
