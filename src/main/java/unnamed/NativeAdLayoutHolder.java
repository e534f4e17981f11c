/*
 * Supplies the concrete views of the no-banner native ad layout to the NativeAdRenderer2 base
 * class. getLayoutId names the layout resource, and each view getter looks up its child by id
 * inside the inherited container, so a lookup returns null unless a view with that id sits under
 * the container. getActionView reuses getButtonView, getBannerContainer hands back the container
 * itself, and setNativeDate passes straight to the base class. The media view getter returns null
 * and the icon listener hook binds nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeAdLayoutHolder extends NativeAdRenderer2 {

    /**
     * Hands both arguments to NativeAdRenderer2 and adds no state, because this class declares no
     * fields of its own.
     */
    public NativeAdLayoutHolder(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * Finds the close button by R.id.close_btn; findViewById searches the container's subtree on
     * every call, so nothing is cached between calls.
     */
    @Override
    public View getCloseButton() {

        long startTime = System.currentTimeMillis();
        View view = container.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519304L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Always returns null, so this layout gives the base renderer no media image view.
     */
    @Override
    public ImageView getMediaView() {

        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519304L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Looks up the ad tag image by R.id.ad_tag within the container, giving null if it is absent.
     */
    @Override
    public ImageView getAdTagView() {

        long startTime = System.currentTimeMillis();
        ImageView imageView = container.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519304L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * Returns the inherited container field rather than a child view; the local variable only
     * shadows the field's name.
     */
    @Override
    public ViewGroup getBannerContainer() {

        long startTime = System.currentTimeMillis();
        ViewGroup container = this.container;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519304L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * Supplies the no-banner style layout; the ids searched by the other getters are resolved
     * against whatever the container holds.
     */
    @Override
    public int getLayoutId() {

        long startTime = System.currentTimeMillis();
        int yg_sdk_native_ad_style_no_banner = R.layout.yg_sdk_native_ad_style_no_banner;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519304L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return yg_sdk_native_ad_style_no_banner;
    }

    /**
     * Delegates to getButtonView, so the action view and the button view are the same TextView
     * instance.
     */
    @NonNull
    @Override
    public View getActionView() {

        long startTime = System.currentTimeMillis();
        TextView buttonView = this.getButtonView();
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519304L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonView;
    }

    /**
     * Title text comes from the view with id R.id.title under the container.
     */
    @Override
    public TextView getTitleView() {

        long startTime = System.currentTimeMillis();
        TextView textView = container.findViewById(R.id.title);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519304L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Icon image is looked up by R.id.icon in the same container.
     */
    @Override
    public ImageView getIconView() {

        long startTime = System.currentTimeMillis();
        ImageView imageView = container.findViewById(R.id.icon);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519304L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * The button found by R.id.btn is also what getActionView returns.
     */
    @Override
    public TextView getButtonView() {

        long startTime = System.currentTimeMillis();
        TextView textView = container.findViewById(R.id.btn);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519304L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Empty hook that binds no listener to the icon view.
     */
    @Override
    public void bindIconListener() {

        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519304L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Description text is the view with id R.id.sub_title.
     */
    @Override
    public TextView getDescriptionView() {

        long startTime = System.currentTimeMillis();
        TextView textView = container.findViewById(R.id.sub_title);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519304L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * Passes the ad straight to NativeAdRenderer2.setNativeDate and does no extra binding in this
     * subclass.
     */
    @Override
    public void setNativeDate(BaseAd<?> baseAd) {

        long startTime = System.currentTimeMillis();
        super.setNativeDate(baseAd);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519304L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
