/*
 * Renders one native ad layout by mapping NativeAdRenderer2's view hooks to views in rootView;
 * hooks with no matching view in this style return null. A marquee view, when the layout has one,
 * starts hidden and is shown or hidden along with click enabling. Every method wraps its body in
 * try/finally: it records the start time and, after the body returns, prints the elapsed
 * milliseconds only when they exceed a fixed constant. Because finally runs after the return value
 * is computed, the timing does not change any returned view.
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

public class NativeAdView extends NativeAdRenderer2 {


    /**
     * May be null when the layout lacks adMarqueeView; the constructor checks for that before
     * hiding it.
     */
    private final View marqueeView;

    public NativeAdView(Context activity, ViewGroup viewGroup) {
        super(activity, viewGroup);
        // rootView is provided by the superclass, so the layout must already be inflated when
        // super returns.
        marqueeView = rootView.findViewById(R.id.adMarqueeView);
        if (marqueeView != null) {
            ViewUtils.hide(marqueeView);
        }
    }

    @Override
    public View getCloseButton() {
        long now = System.currentTimeMillis();
        try {

            return rootView.findViewById(R.id.close_btn);
        } finally {
            long finalNow = System.currentTimeMillis() - now;
            // The print only fires when the elapsed time exceeds this constant; otherwise the
            // finally block has no visible effect.
            if (finalNow > 1714359519303L) {
                System.out.println(finalNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView getIconView3() {
        long now = System.currentTimeMillis();
        try {

            // This style shows no secondary icon, so the renderer gets null for it.
            return null;
        } finally {
            long finalNow = System.currentTimeMillis() - now;
            if (finalNow > 1714359519303L) {
                System.out.println(finalNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView getTagImage() {
        long now = System.currentTimeMillis();
        try {

            return rootView.findViewById(R.id.iv_tag);
        } finally {
            long finalNow = System.currentTimeMillis() - now;
            if (finalNow > 1714359519303L) {
                System.out.println(finalNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long now = System.currentTimeMillis();
        try {

            return rootView.findViewById(R.id.fl_ad_img);
        } finally {
            long finalNow = System.currentTimeMillis() - now;
            if (finalNow > 1714359519303L) {
                System.out.println(finalNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getLayoutId() {
        long now = System.currentTimeMillis();
        try {

            // The layout whose ids every lookup in this class resolves against.
            return R.layout.yg_sdk_native_ad_style_8;
        } finally {
            long finalNow = System.currentTimeMillis() - now;
            if (finalNow > 1714359519303L) {
                System.out.println(finalNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @NonNull
    @Override
    public View getActionButton() {
        long now = System.currentTimeMillis();
        try {

            // The same tv_ad_btn view is also returned by getButtonView, so the action hook and
            // the button text refer to one widget.
            return rootView.findViewById(R.id.tv_ad_btn);
        } finally {
            long finalNow = System.currentTimeMillis() - now;
            if (finalNow > 1714359519303L) {
                System.out.println(finalNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView getSourceView() {
        long now = System.currentTimeMillis();
        try {

            // The source text is drawn in the discount_tag view of this layout.
            return rootView.findViewById(R.id.discount_tag);
        } finally {
            long finalNow = System.currentTimeMillis() - now;
            if (finalNow > 1714359519303L) {
                System.out.println(finalNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void setClickEnabled(boolean clickEnable) {
        long now = System.currentTimeMillis();
        try {

            // The superclass state is updated first, then the marquee follows the new value:
            // visible when clicks are enabled, hidden otherwise.
            super.setClickEnabled(clickEnable);
            if (clickEnable) {
                ViewUtils.show(marqueeView);
            } else {
                ViewUtils.hide(marqueeView);
            }
        } finally {
            long finalNow = System.currentTimeMillis() - now;
            if (finalNow > 1714359519303L) {
                System.out.println(finalNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long now = System.currentTimeMillis();
        try {

            return rootView.findViewById(R.id.fl_shake_group);
        } finally {
            long finalNow = System.currentTimeMillis() - now;
            if (finalNow > 1714359519303L) {
                System.out.println(finalNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView getTitleView() {
        long now = System.currentTimeMillis();
        try {

            // No title view is supplied; the ad text is shown through getDescriptionView instead.
            return null;
        } finally {
            long finalNow = System.currentTimeMillis() - now;
            if (finalNow > 1714359519303L) {
                System.out.println(finalNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public ImageView getIconView() {
        long now = System.currentTimeMillis();
        try {

            // Returns null as getIconView3 does, so neither icon hook has a view in this style.
            return null;
        } finally {
            long finalNow = System.currentTimeMillis() - now;
            if (finalNow > 1714359519303L) {
                System.out.println(finalNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView getButtonView() {
        long now = System.currentTimeMillis();
        try {

            return rootView.findViewById(R.id.tv_ad_btn);
        } finally {
            long finalNow = System.currentTimeMillis() - now;
            if (finalNow > 1714359519303L) {
                System.out.println(finalNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void bindIconListener() {
        long now = System.currentTimeMillis();
        try {

            // Each call wraps the current banner container in a new BannerImageHolder and attaches
            // it through the superclass.
            attachBannerHolder(new BannerImageHolder(getBannerContainer()));
        } finally {
            long finalNow = System.currentTimeMillis() - now;
            if (finalNow > 1714359519303L) {
                System.out.println(finalNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public TextView getDescriptionView() {
        long now = System.currentTimeMillis();
        try {

            // The description hook returns the tv_ad_title view, since this layout's only text
            // field serves as the description.
            return rootView.findViewById(R.id.tv_ad_title);
        } finally {
            long finalNow = System.currentTimeMillis() - now;
            if (finalNow > 1714359519303L) {
                System.out.println(finalNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
