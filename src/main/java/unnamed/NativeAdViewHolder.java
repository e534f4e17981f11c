/*
 * Fills in a native ad renderer for one fixed layout: it gives the layout resource and looks up
 * each ad part by id inside the superclass's rootView. Each getter does a fresh findViewById on
 * every call and casts the result to the expected view type, so it depends on rootView already
 * being set. The banner container found here is also wrapped and passed to the superclass's
 * bindBannerImage. A getter returns null when the layout has no view with its id, and
 * getIconView12 always returns null. Only the ids used here tie the renderer to its layout.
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

public class NativeAdViewHolder extends NativeAdRenderer2 {
    public NativeAdViewHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * The layout id returned here must contain every id looked up below, or those getters return
     * null, and the casts fail if a view has a different type.
     */
    @Override
    public int getLayoutId() {
                        long methodEntryTime = System.currentTimeMillis();
                        int result = R.layout.yg_sdk_native_ad_style_5;
                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime > 1714359519302L ) {
                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
    }

    /**
     * Marked nullable, so callers must handle a missing shake container.
     */
    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
                        long methodEntryTime = System.currentTimeMillis();
                        ViewGroup result = (ViewGroup) rootView.findViewById(R.id.fl_shake_group);
                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime > 1714359519302L ) {
                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
    }

    /**
     * The banner area is the fl_ad_img view, which bindIconListener also wraps for image binding.
     */
    @Override
    public ViewGroup getBannerContainer() {
                        long methodEntryTime = System.currentTimeMillis();
                        ViewGroup result = (ViewGroup) rootView.findViewById(R.id.fl_ad_img);
                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime > 1714359519302L ) {
                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
    }

    /**
     * A cast failure occurs if iv_tag in the layout is not an ImageView.
     */
    @Override
    public ImageView getTagImageView() {
                        long methodEntryTime = System.currentTimeMillis();
                        ImageView result = (ImageView) rootView.findViewById(R.id.iv_tag);
                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime > 1714359519302L ) {
                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
    }

    /**
     * Returned as a plain View, so any view type with the close_btn id works.
     */
    @Override
    public View getCloseView() {
                        long methodEntryTime = System.currentTimeMillis();
                        View result = rootView.findViewById(R.id.close_btn);
                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime > 1714359519302L ) {
                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
    }

    /**
     * The title comes from tv_ad_icon_name, not tv_ad_title; swapping these ids would swap title
     * and description on screen.
     */
    @Override
    public TextView getTitleView() {
                        long methodEntryTime = System.currentTimeMillis();
                        TextView result = (TextView) rootView.findViewById(R.id.tv_ad_icon_name);
                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime > 1714359519302L ) {
                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
    }

    /**
     * The description comes from tv_ad_title, which this renderer uses for description text.
     */
    @Override
    public TextView getDescriptionView() {
                        long methodEntryTime = System.currentTimeMillis();
                        TextView result = (TextView) rootView.findViewById(R.id.tv_ad_title);
                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime > 1714359519302L ) {
                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
    }

    /**
     * The icon is the iv_ad_icon view; its lookup is separate from getIconView12, which finds
     * nothing.
     */
    @Override
    public ImageView getIconView() {
                        long methodEntryTime = System.currentTimeMillis();
                        ImageView result = (ImageView) rootView.findViewById(R.id.iv_ad_icon);
                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime > 1714359519302L ) {
                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
    }

    /**
     * Performs no lookup and always returns null, so any caller of this override gets no view for
     * it.
     */
    @Override
    public ImageView getIconView12() {
                        long methodEntryTime = System.currentTimeMillis();
                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime > 1714359519302L ) {
                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return null;
    }

    /**
     * Looks up the same tv_ad_btn view as getCtaButton, so the button text and the call-to-action
     * click target are one view.
     */
    @Override
    public TextView getButtonView() {
                        long methodEntryTime = System.currentTimeMillis();
                        TextView result = (TextView) rootView.findViewById(R.id.tv_ad_btn);
                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime > 1714359519302L ) {
                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
    }

    /**
     * Builds a new BannerImageHolder around the banner container on each call and passes it to the
     * superclass for binding.
     */
    @Override
    public void bindIconListener() {
                        long methodEntryTime = System.currentTimeMillis();
                        bindBannerImage(new BannerImageHolder(getBannerContainer()));
                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime > 1714359519302L ) {
                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
    }

    /**
     * The non-null contract holds only while the layout contains tv_ad_btn, since findViewById
     * gives null otherwise.
     */
    @Override
    @NonNull
    public View getCtaButton() {
                        long methodEntryTime = System.currentTimeMillis();
                        View result = rootView.findViewById(R.id.tv_ad_btn);
                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime > 1714359519302L ) {
                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
    }
}
