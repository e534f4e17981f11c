/*
 * Maps the child views of one interaction ad layout onto the getters of AbstractBannerView,
 * including a countdown text view. Every getter looks up its view in rootView by id on each call,
 * and the casts assume the layout's views have the matching types. The class holds no state of its
 * own, and its constructor adds nothing beyond the base class.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeInteractionAdView extends AbstractBannerView {

    /**
     * Nothing is cached here, so every later lookup depends only on rootView as set by the
     * superclass.
     */
    public NativeInteractionAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public View getCloseButton() {
        long startTime = System.currentTimeMillis();
        // A null result means the layout has no view with this id, so callers must check before
        // attaching a click handler.
        View x = rootView.findViewById(R.id.naive_interction_ad_close_btn);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519292L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return x;
    }

    @Override
    public ImageView getImageView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519292L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no image view, so null is the only possible result.
        return null;
    }

    @Override
    public ImageView getTagView() {
        long startTime = System.currentTimeMillis();
        ImageView x = (ImageView) rootView.findViewById(R.id.native_interction_ad_tag);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519292L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return x;
    }

    @Override
    public TextView getCountdownText() {
        long startTime = System.currentTimeMillis();
        // Throws ClassCastException if the countdown id names something other than a TextView.
        TextView x = (TextView) rootView.findViewById(R.id.native_interction_countdown_text);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519292L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return x;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup x = (ViewGroup) rootView.findViewById(R.id.banner_container);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519292L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return x;
    }

    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The ids used in this class belong to this layout; switching to a layout without matching
        // ids makes the getters return null.
        int y = R.layout.yg_sdk_interction_style_3;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519292L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return y;
    }

    @NonNull
    @Override
    public View getActionButton() {
        long startTime = System.currentTimeMillis();
        // btn serves as both action button and button view, so a handler set through one affects
        // the view reached through the other.
        View x = rootView.findViewById(R.id.btn);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519292L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return x;
    }

    @Override
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519292L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the constant 1 whatever the layout state; how it is read is up to the base
        // class.
        return 1;
    }

    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView x = (TextView) rootView.findViewById(R.id.title);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519292L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return x;
    }

    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView x = (ImageView) rootView.findViewById(R.id.little_icon);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519292L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return x;
    }

    @Override
    public TextView getButtonView() {
        long startTime = System.currentTimeMillis();
        // Same lookup as getActionButton, cast to TextView so text can be set on the button.
        TextView x = (TextView) rootView.findViewById(R.id.btn);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519292L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return x;
    }

    @Override
    public TextView getDescriptionView() {
        long startTime = System.currentTimeMillis();
        // Returns null if des is missing from the layout.
        TextView x = (TextView) rootView.findViewById(R.id.des);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519292L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return x;
    }
}
