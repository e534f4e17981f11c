/*
 * Renders a native ad through the NativeAdRenderer2 base using layout yg_sdk_native_ad_style_10,
 * with an AdMarqueeView laid over it. Each accessor looks up its child view under the inherited
 * bannerContainer by ID on every call, with no caching. The marquee view is found once, styled by
 * the constructor argument and hidden, and it becomes visible only when setClickEnabled runs.
 * getTitleView, getIconView and getIconView5 return null, and the action and button accessors
 * resolve to the same tv_ad_btn view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

/**
 * 原生广告模板（带跑马灯）
 */
public class MarqueeAdView extends NativeAdRenderer2 {

    /**
     * This initializer runs after the superclass constructor returns, so bannerContainer must
     * already be set by then. The field is null when the layout has no view with this ID, and the
     * constructor then skips all marquee setup.
     */
    private final View marqueeView = bannerContainer.findViewById(R.id.adMarqueeView);

    /**
     * The style value goes straight to the marquee view. Only 2 and 3 also set colors; any other
     * value leaves the colors untouched here.
     */
    public MarqueeAdView(Context context, ViewGroup adContainer, int style) {
        super(context, adContainer);
        // The null check protects the casts below. A non-null view of another type under this ID
        // would still throw ClassCastException.
        if (marqueeView != null) {
            ((AdMarqueeView)marqueeView).setAdMarqueeViewStyle(style);
            // Style 2 passes one two-entry color array, while style 3 passes two three-entry
            // arrays to setMultiColors.
            if (style == 2) {
                ((AdMarqueeView)marqueeView).setColors(new int[]{-25423, -25423});
            } else if (style == 3) {
                ((AdMarqueeView)marqueeView).setMultiColors(new int[]{-12919553, -569857, -11927743},
                        new int[]{-42663, -786638, -11796484});
            }
            // The marquee starts hidden; setClickEnabled is the only place in this class that
            // shows it.
            ViewUtils.hide(marqueeView);
        }
    }

    /**
     * Looks up the tag image under bannerContainer on each call. The elapsed-time check prints
     * only when the cost exceeds the fixed threshold, and every accessor below repeats that
     * pattern.
     */
    @Override
    public ImageView getTagImage() {
        long start_getTagImage = System.currentTimeMillis();
        ImageView view = bannerContainer.findViewById(R.id.iv_tag);
        long cost_getTagImage = System.currentTimeMillis() - start_getTagImage;
        if (cost_getTagImage > 1714359519296L) {
            System.out.println(cost_getTagImage + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDescriptionView() {
        long start_getDescriptionView = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.tv_ad_title);
        long cost_getDescriptionView = System.currentTimeMillis() - start_getDescriptionView;
        if (cost_getDescriptionView > 1714359519296L) {
            System.out.println(cost_getDescriptionView + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Uses the same tv_ad_btn ID as getButtonView, so both accessors hand out one view, typed View
     * here and TextView there.
     */
    @Override
    @NonNull
    public View getActionButton() {
        long start_getActionButton = System.currentTimeMillis();
        View view = bannerContainer.findViewById(R.id.tv_ad_btn);
        long cost_getActionButton = System.currentTimeMillis() - start_getActionButton;
        if (cost_getActionButton > 1714359519296L) {
            System.out.println(cost_getActionButton + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getButtonView() {
        long start_getButtonView = System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.tv_ad_btn);
        long cost_getButtonView = System.currentTimeMillis() - start_getButtonView;
        if (cost_getButtonView > 1714359519296L) {
            System.out.println(cost_getButtonView + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The other accessors find their IDs only if those IDs exist in this layout; otherwise they
     * return null.
     */
    @Override
    public int getLayoutId() {
        long start_getLayoutId = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_native_ad_style_10;
        long cost_getLayoutId = System.currentTimeMillis() - start_getLayoutId;
        if (cost_getLayoutId > 1714359519296L) {
            System.out.println(cost_getLayoutId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * Returns the fl_ad_img frame inside bannerContainer, not bannerContainer itself;
     * bindIconListener wraps this frame for the large image.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long start_getBannerContainer = System.currentTimeMillis();
        ViewGroup group = bannerContainer.findViewById(R.id.fl_ad_img);
        long cost_getBannerContainer = System.currentTimeMillis() - start_getBannerContainer;
        if (cost_getBannerContainer > 1714359519296L) {
            System.out.println(cost_getBannerContainer + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * Wraps the frame from getBannerContainer in a BannerImageHolder and passes it to the
     * superclass bindBannerImage.
     */
    @Override
    public void bindIconListener() {
        long start_bindIconListener = System.currentTimeMillis();
        super.bindBannerImage(new BannerImageHolder(getBannerContainer())); //banner 大图
        long cost_bindIconListener = System.currentTimeMillis() - start_bindIconListener;
        if (cost_bindIconListener > 1714359519295L) {
            System.out.println(cost_bindIconListener + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The superclass runs first, and then the marquee is shown whatever enable is, so
     * setClickEnabled(false) also makes it visible.
     */
    @Override
    public void setClickEnabled(boolean enable) {
        long start_setClickEnabled = System.currentTimeMillis();
        super.setClickEnabled(enable);
        ViewUtils.show(marqueeView);
        long cost_setClickEnabled = System.currentTimeMillis() - start_setClickEnabled;
        if (cost_setClickEnabled > 1714359519295L) {
            System.out.println(cost_setClickEnabled + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @Nullable
    public ViewGroup getShakeContainer() {
        long start_getShakeContainer = System.currentTimeMillis();
        ViewGroup group = bannerContainer.findViewById(R.id.fl_shake_group);
        long cost_getShakeContainer = System.currentTimeMillis() - start_getShakeContainer;
        if (cost_getShakeContainer > 1714359519296L) {
            System.out.println(cost_getShakeContainer + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public View getCloseButton() {
        long start_getCloseButton = System.currentTimeMillis();
        View view = bannerContainer.findViewById(R.id.close_btn);
        long cost_getCloseButton = System.currentTimeMillis() - start_getCloseButton;
        if (cost_getCloseButton > 1714359519296L) {
            System.out.println(cost_getCloseButton + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * This template has no title view and returns null; getIconView and getIconView5 below do the
     * same.
     */
    @Override
    public TextView getTitleView() {
        long start_getTitleView = System.currentTimeMillis();
        long cost_getTitleView = System.currentTimeMillis() - start_getTitleView;
        if (cost_getTitleView > 1714359519296L) {
            System.out.println(cost_getTitleView + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getIconView() {
        long start_getIconView = System.currentTimeMillis();
        long cost_getIconView = System.currentTimeMillis() - start_getIconView;
        if (cost_getIconView > 1714359519296L) {
            System.out.println(cost_getIconView + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getIconView5() {
        long start_getIconView5 = System.currentTimeMillis();
        long cost_getIconView5 = System.currentTimeMillis() - start_getIconView5;
        if (cost_getIconView5 > 1714359519296L) {
            System.out.println(cost_getIconView5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

}
