/*
 * Gives AbstractBannerView one concrete card layout and finds each banner slot inside it.
 * getLayoutId names the layout, and each getter searches bannerContainer, a field from the base
 * class, by view id. The logo and skip-icon getters return null and bindIconListener does nothing,
 * so this card has no view for those slots. setNativeDate lets the base class bind the ad first
 * and then fills three extra views in the same layout from that ad.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdCardView extends AbstractBannerView {

    public NativeAdCardView(Context context, ViewGroup interceptor) {
        super(context, interceptor);
    }

    /**
     * Returns the close control; findViewById gives null when the inflated layout has no view with
     * that id.
     */
    @Override
    public View getCloseView() {
        long timestamp_for_mars_start_method_10 = System.currentTimeMillis();
        View rd_findViewById = bannerContainer.findViewById(R.id.iv_close);
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_10;
        if(elapsedTime > 1714359519294L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rd_findViewById;
    }

    /**
     * Returns null, so this card exposes no ad logo view to the base class.
     */
    @Override
    public ImageView getAdLogoView() {
        long timestamp_for_mars_start_method_11 = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_11;
        if(elapsedTime > 1714359519294L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null, so this card has no separate skip icon.
     */
    @Override
    public ImageView getSkipIconView() {
        long timestamp_for_mars_start_method_12 = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_12;
        if(elapsedTime > 1714359519294L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The cast to TextView throws ClassCastException if that id belongs to a view of another type.
     */
    @Override
    public TextView getCountDownView() {
        long timestamp_for_mars_start_method_13 = System.currentTimeMillis();
        TextView textView = (TextView) bannerContainer.findViewById(R.id.sceneAdSdk_count_down_close);
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_13;
        if(elapsedTime > 1714359519294L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Returns a child found inside bannerContainer, not the bannerContainer field itself, so the
     * two names refer to different views.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long timestamp_for_mars_start_method_14 = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup)bannerContainer.findViewById(R.id.fl_empty_ad_container);
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_14;
        if(elapsedTime > 1714359519294L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * Chooses the layout that must contain every id the getters here look up.
     */
    @Override
    public int getLayoutId() {
        long timestamp_for_mars_start_method_15 = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_6;
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_15;
        if(elapsedTime > 1714359519294L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @NonNull
    @Override
    public View getBottomContainer() {
        long timestamp_for_mars_start_method_16 = System.currentTimeMillis();
        View view = bannerContainer.findViewById(R.id.bottom_container);
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_16;
        if(elapsedTime > 1714359519294L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Title text goes into the view with id title.
     */
    @Override
    public TextView getTitleView() {
        long timestamp_for_mars_start_method_17 = System.currentTimeMillis();
        TextView textView = (TextView) bannerContainer.findViewById(R.id.title);
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_17;
        if(elapsedTime > 1714359519294L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * The cast requires the view with id icon to be an ImageView.
     */
    @Override
    public ImageView getIconView() {
        long timestamp_for_mars_start_method_18 = System.currentTimeMillis();
        ImageView imageView = (ImageView) bannerContainer.findViewById(R.id.icon);
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_18;
        if(elapsedTime > 1714359519294L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * The button is looked up as a TextView, so its label can be set as plain text.
     */
    @Override
    public TextView getButtonView() {
        long timestamp_for_mars_start_method_19 = System.currentTimeMillis();
        TextView textView = (TextView) bannerContainer.findViewById(R.id.tv_view);
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_19;
        if(elapsedTime > 1714359519294L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Binds no listener, so this card adds no click handling for the icon.
     */
    @Override
    public void bindIconListener() {
        long timestamp_for_mars_start_method_20 = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_20;
        if(elapsedTime > 1714359519294L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Description text goes into the view with id sub_title.
     */
    @Override
    public TextView getDescriptionView() {
        long timestamp_for_mars_start_method_21 = System.currentTimeMillis();
        TextView textView = (TextView) bannerContainer.findViewById(R.id.sub_title);
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_21;
        if(elapsedTime > 1714359519294L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Fills the base slots and three extra views from one ad object.
     */
    @Override
    public void setNativeDate(BaseAd<?> native_ad) {
        long timestamp_for_mars_start_method_22 = System.currentTimeMillis();
        // The base binding runs first, and it runs even when native_ad is null.
        super.setNativeDate(native_ad);
        // A null ad skips the extra views below but has already reached the base call above.
        if (native_ad != null) {
            // Universal Image Loader's displayImage puts the image into the small icon view with
            // options from ImageLoaderHelper.getConfig().
            ImageLoader.getInstance().displayImage(native_ad.getBody(), (ImageView) bannerContainer.findViewById(R.id.iv_app_icon_small), ImageLoaderHelper.getConfig());
            ((TextView) bannerContainer.findViewById(R.id.title_2)).setText(native_ad.getImageUrl());
            ((TextView) bannerContainer.findViewById(R.id.sub_title_2)).setText(native_ad.getHeadline());
        }
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_22;
        if(elapsedTime > 1714359519294L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
