/*
 * Binds one fixed native-ad layout to the renderer hooks of NativeAdRenderer2. getLayoutId names
 * the layout to use, and most getters then look up a child of the inherited rootView by resource
 * id and return it. The call-to-action and button hooks resolve to the same TextView. The ad logo
 * hook returns no view. bindIconListener wraps the banner container in a BannerImageHolder for the
 * base class to fill.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdTemplate extends NativeAdRenderer2 {

    /**
     * Passes both arguments straight to the base renderer, which owns rootView and the inflation
     * of the layout returned by getLayoutId.
     */
    public NativeAdTemplate(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public View getCloseButton() {
        long time = System.currentTimeMillis();
        // findViewById returns null when rootView has no view with this id, so callers receive
        // null rather than an exception.
        View closeButton = rootView.findViewById(R.id.close_btn);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1714359519304L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return closeButton;
    }

    @Override
    public ImageView getAdLogo() {
        long time = System.currentTimeMillis();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1714359519304L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // No logo view exists in this layout, so any caller must accept a null ImageView here.
        return null;
    }

    @Override
    public ImageView getAdTag() {
        long time = System.currentTimeMillis();
        // The cast assumes the layout declares ad_tag as an ImageView. A different view type under
        // this id throws ClassCastException when the getter runs.
        ImageView adTag = (ImageView) rootView.findViewById(R.id.ad_tag);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1714359519304L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adTag;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long time = System.currentTimeMillis();
        // The banner container is also the target of bindIconListener, so both depend on this id
        // being a ViewGroup in the layout.
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.banner_container);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1714359519304L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public int getLayoutId() {
        long time = System.currentTimeMillis();
        // Every lookup in this class depends on rootView being built from this layout. Changing
        // the layout requires keeping the close_btn, ad_tag, banner_container, title, icon, btn
        // and des ids.
        int layoutId = R.layout.yg_sdk_native_ad_style_locker2;
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1714359519304L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return layoutId;
    }

    @NonNull
    @Override
    public View getCtaButton() {
        long time = System.currentTimeMillis();
        // Reuses the btn lookup, so the call-to-action and getButtonView always return the same
        // view instance.
        TextView buttonView = getButtonView();
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1714359519304L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return buttonView;
    }

    @Override
    public TextView getTitleView() {
        long time = System.currentTimeMillis();
        TextView tvTitle = (TextView) rootView.findViewById(R.id.title);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1714359519304L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return tvTitle;
    }

    @Override
    public ImageView getIconView() {
        long time = System.currentTimeMillis();
        ImageView ivIcon = (ImageView) rootView.findViewById(R.id.icon);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1714359519304L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ivIcon;
    }

    @Override
    public TextView getButtonView() {
        long time = System.currentTimeMillis();
        TextView btn = (TextView) rootView.findViewById(R.id.btn);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1714359519304L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return btn;
    }

    @Override
    public void bindIconListener() {
        long time = System.currentTimeMillis();
        // Builds a new holder on each call around the current banner container. If
        // getBannerContainer returns null, the holder is created with null.
        bindBannerImage(new BannerImageHolder(getBannerContainer()));
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1714359519304L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public TextView getDescriptionView() {
        long time = System.currentTimeMillis();
        // The description text comes from the des id and uses the same lookup and cast pattern as
        // the title.
        TextView tvDescription = (TextView) rootView.findViewById(R.id.des);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1714359519304L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return tvDescription;
    }
}
