/*
 * Supplies, through overridden getters, the child views of one native ad layout to its
 * NativeAdRenderer2 base. Each getter looks up a child of rootView by id on every call instead of
 * caching it, so all of them depend on rootView holding the layout named by getLayoutId. Only the
 * marquee view is found once in the constructor, styled there, and kept so setClickEnabled can
 * make it visible later.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.AdMarqueeView;

public class NativeAdStyle28View extends NativeAdRenderer2 {
    /**
     * Null when the layout has no adMarqueeView child; kept so setClickEnabled can show it.
     */
    private final View marqueeView;

    public NativeAdStyle28View(Context context, ViewGroup container) {
        super(context, container);

        // rootView is inherited and must already be set when the superclass constructor returns,
        // otherwise this lookup throws a NullPointerException.
        marqueeView = rootView.findViewById(R.id.adMarqueeView);

        // The cast assumes the view with this id is an AdMarqueeView, and a different type throws
        // ClassCastException; the style number and the two color arrays are passed through
        // unchanged.
        if (marqueeView != null) {
            ((AdMarqueeView)marqueeView).setAdMarqueeViewStyle(3);
            ((AdMarqueeView)marqueeView).setMultiColors(new int[]{-12919553, -569857, -11927743},
                    new int[]{-42663, -786638, -11796484});
        }
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        View x = rootView.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519301L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return x;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519301L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout exposes no separate image view, so callers always receive null here and must
        // handle it.
        return null;
    }

    @Override
    public ImageView getTagView() {
        long startTime = System.currentTimeMillis();
        // A missing iv_tag gives null, while a view of another type under that id throws
        // ClassCastException.
        ImageView x = (ImageView) rootView.findViewById(R.id.iv_tag);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519301L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return x;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup x = (ViewGroup) rootView.findViewById(R.id.fl_ad_img);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519301L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return x;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // Every id looked up in this class must exist in this layout, or the matching getter
        // returns null.
        int y = R.layout.yg_sdk_native_ad_style_28;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519301L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return y;
    }

    @NonNull
    @Override
    public View getActionButton() {
        // Same id as getButtonView, so both getters return the same view, once typed as View and
        // once as TextView.
        long startTime = System.currentTimeMillis();
        View x = rootView.findViewById(R.id.tv_ad_btn);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519301L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return x;
    }

    @Override
    public void setClickEnabled(boolean clickEnabled) {
        long startTime = System.currentTimeMillis();
        super.setClickEnabled(clickEnabled);
        // The marquee becomes visible whether clickEnabled is true or false, and only after the
        // base class has applied the flag.
        ViewUtils.show(marqueeView);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519301L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView x = (TextView) rootView.findViewById(R.id.tv_ad_title);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519301L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return x;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView x = (ImageView) rootView.findViewById(R.id.tv_ad_icon);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519301L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return x;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        TextView x = (TextView) rootView.findViewById(R.id.tv_ad_btn);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519301L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return x;
    }

    /**
     * The body binds nothing, so this class adds no listener to the icon.
     */
    @Override
    public void bindIconListener() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519301L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // Returns null if the layout lacks tv_ad_desc.
        TextView x = (TextView) rootView.findViewById(R.id.tv_ad_desc);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519301L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return x;
    }
}
