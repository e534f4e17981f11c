/*
 * Adapts a news-style layout to the native ad renderer by supplying a layout id and looking up
 * views inside rootView, which the base class holds. Only the close button, banner container and
 * description come from the layout; the logo, icon, title and button getters return null, so this
 * style offers none of those views. bindIconListener wraps the banner container in a
 * BannerImageHolder. Each method times its own body and prints only when the elapsed time passes a
 * fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsNativeAdView extends NativeAdRenderer2 {

    public NewsNativeAdView(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public View findCloseButton() {
        long start = System.currentTimeMillis();
        // Looks up R.id.close_btn in rootView; the result is null if the inflated layout lacks
        // that id.
        View view = rootView.findViewById(R.id.close_btn);
        long dur = System.currentTimeMillis() - start;
        if (dur > 1714359519299L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long start = System.currentTimeMillis();
        long dur = System.currentTimeMillis() - start;
        if (dur > 1714359519299L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no logo view, so the renderer gets null here.
        return null;
    }

    @Override
    public ImageView getIconView2() {
        long start = System.currentTimeMillis();
        long dur = System.currentTimeMillis() - start;
        if (dur > 1714359519299L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // bindIconListener reads the banner container through this getter, so the news_single_img
        // lookup runs against rootView each time.
        ViewGroup group = rootView.findViewById(R.id.news_single_img);
        long dur = System.currentTimeMillis() - start;
        if (dur > 1714359519299L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        // The other getters look up close_btn, news_single_img and news_title, so a layout without
        // those ids yields null views.
        int layoutId = R.layout.yg_sdk_native_ad_style_23;
        long dur = System.currentTimeMillis() - start;
        if (dur > 1714359519299L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @NonNull
    @Override
    public View getRootView() {
        long start = System.currentTimeMillis();
        // Returns the same rootView that the lookups search, typed as View for the caller.
        ViewGroup group = rootView;
        long dur = System.currentTimeMillis() - start;
        if (dur > 1714359519299L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        long dur = System.currentTimeMillis() - start;
        if (dur > 1714359519299L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getButtonView() {
        long start = System.currentTimeMillis();
        long dur = System.currentTimeMillis() - start;
        if (dur > 1714359519299L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void bindIconListener() {
        long start = System.currentTimeMillis();
        // Each call builds a new BannerImageHolder around the current banner container and passes
        // it to setBannerImage.
        setBannerImage(new BannerImageHolder(getBannerContainer(), true));
        long dur = System.currentTimeMillis() - start;
        if (dur > 1714359519299L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        // The description view is the one with id news_title; since getTitleView returns null,
        // this is the only text view this style provides.
        TextView view = rootView.findViewById(R.id.news_title);
        long dur = System.currentTimeMillis() - start;
        if (dur > 1714359519299L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
