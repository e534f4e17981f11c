/*
 * Binds the second native ad style: it supplies a layout resource and finds each ad part in
 * rootView by view id, for the NativeAdRenderer2 superclass to use. Each getter does a fresh
 * findViewById lookup and cast, so a missing id yields null and a view of another type throws
 * ClassCastException. The action button and the button view are the same default_btn view, no logo
 * view is supplied, and bindIconListener wires the banner container into a BannerImageHolder.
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

public class NativeAdViewBinder2 extends NativeAdRenderer2 {
    public NativeAdViewBinder2(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int getLayoutId() {
        // Fixed to the style-2 layout resource; no state is consulted.
        long start = System.currentTimeMillis();
        int i = R.layout.yg_sdk_native_ad_style_2;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519298L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    @NonNull
    public View getActionButton() {
        long start = System.currentTimeMillis();
        // Delegates to getButtonView, so the action button is the same default_btn view and
        // changing that id changes both.
        TextView buttonView = getButtonView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519298L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonView;
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        // findViewById returns null if ad_tag is absent from rootView.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519298L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        // Returned as a plain View, so any view type can serve as the close button without a cast.
        View findViewById = rootView.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519298L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findViewById;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // Also used by bindIconListener to build the banner holder; if advanced_view_container is
        // missing, the holder receives null.
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519298L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        TextView textView = (TextView) rootView.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519298L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getSourceView() {
        long start = System.currentTimeMillis();
        // The source text is read from the discount_tag view.
        TextView textView = (TextView) rootView.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519298L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    @Nullable
    public ViewGroup getShakeContainer() {
        // Marked @Nullable, so callers must handle a layout without fl_shake_group.
        long start = System.currentTimeMillis();
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519298L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        ImageView imageView = (ImageView) rootView.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519298L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519298L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null, so any caller of getLogoView must cope with having no logo view for this
        // style.
        return null;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        // The title comes from the sceneadsdk_default_ad_title id.
        TextView textView = (TextView) rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519298L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getButtonView() {
        long start = System.currentTimeMillis();
        // The same view is also returned by getActionButton.
        TextView textView = (TextView) rootView.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519298L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public void bindIconListener() {
        long start = System.currentTimeMillis();
        // Builds the holder from a fresh getBannerContainer lookup on each call and hands it to
        // the superclass through setBannerHolder.
        setBannerHolder(new BannerImageHolder(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519298L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
