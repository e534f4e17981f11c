/*
 * Binds a native ad to the views of one fixed layout, answering the parent renderer's view lookups
 * by searching the inherited rootView for known ids. The lookups for the ad view, both icon views
 * and the button return null, so only the tag, title, subtitle, banner container and shake group
 * come from the layout. bindIconListener reuses the banner container lookup to give the parent an
 * image holder.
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

public class NativeAdRenderer extends NativeAdRenderer2 {

    public NativeAdRenderer(Context context, ViewGroup group) {
        super(context, group);
    }

    /**
     * Returns null on every call, so this renderer supplies no separate ad view and leaves the
     * parent to handle the absent view.
     */
    @Override
    public View getAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519297L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Returns null on every call, so the parent gets no view from getIconView8 for this layout.
     */
    @Override
    public ImageView getIconView8() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519297L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Searches rootView again on each call instead of caching the result. findViewById yields null
     * if the layout has no ad_tag view, and the cast throws ClassCastException if the view found
     * there is not an ImageView.
     */
    @Override
    public ImageView getAdTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView result = null;
        result = (ImageView) rootView.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519297L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * The same container also backs the BannerImageHolder built in bindIconListener, so changing
     * its id affects both.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup result = null;
        result = (ViewGroup) rootView.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519297L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * The -1 start value never escapes because it is overwritten before return. This layout must
     * contain the views whose ids the other getters search for.
     */
    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int result = -1;
        result = R.layout.yg_sdk_native_ad_style_17;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519297L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns the inherited rootView itself. All lookups in this class search inside it, so it
     * must be set before any other getter runs, or their findViewById calls fail with a
     * NullPointerException.
     */
    @Override
    @NonNull
    public View getRootView() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup result = null;
        result = rootView;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519297L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Marked nullable because findViewById returns null when the layout has no fl_shake_group
     * view.
     */
    @Override
    @Nullable
    public ViewGroup getShakeContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup view = null;
        view = (ViewGroup) rootView.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519297L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    /**
     * The title comes from sceneadsdk_default_ad_title. A view of another type under that id fails
     * the cast at runtime.
     */
    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView result = null;
        result = (TextView) rootView.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519297L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns null on every call, as getIconView8 does, so no icon view is bound from this layout.
     */
    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519297L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * No call-to-action button view is supplied, so callers receive null.
     */
    @Override
    public TextView getButtonView() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519297L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Builds a new BannerImageHolder around the container from getBannerContainer each time it is
     * called. If that lookup finds nothing, the holder is given null.
     */
    @Override
    public void bindIconListener() {
        long currentTimeMillis = System.currentTimeMillis();
        setBannerImageHolder(new BannerImageHolder(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519297L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The description text goes into the ad_subtitle view, which is found again on each call.
     */
    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView result = null;
        result = (TextView) rootView.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519297L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
