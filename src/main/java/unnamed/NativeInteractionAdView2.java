/*
 * Supplies the views of a second native ad layout to AbstractBannerView, looking each one up in
 * the inherited bannerContainer every time it is asked. Besides the shared parts, it exposes a
 * countdown text view and a fixed image style value. It has no poster view, and the button text
 * view doubles as the action button. Each getter also times its lookup and prints the elapsed
 * milliseconds only past a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeInteractionAdView2 extends AbstractBannerView {

    /**
     * Hands both arguments to the superclass; the lookups below read the inherited bannerContainer
     * field, never adContainer directly.
     */
    public NativeInteractionAdView2(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();

        // Despite the variable name, this is the close button view; findViewById returns null when
        // the layout lacks this id.
        View drawable =  bannerContainer
                .findViewById(R.id.naive_interction_ad_close_btn);

        long end = System.currentTimeMillis();

        long executeTime = end - start;

        // Prints only when the elapsed milliseconds exceed the fixed constant; the view is
        // returned regardless.
        if (executeTime > 1714359519291L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return drawable;
    }

    @Override
    public ImageView getPosterImage() {
        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis();

        long executeTime = end - start;

        if (executeTime > 1714359519292L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This layout has no poster, so the result is always null.
        return null;
    }

    @Override
    public ImageView getTagView() {
        long start = System.currentTimeMillis();

        // The cast passes null through, so a missing tag gives null, while a view of another type
        // under this id throws ClassCastException.
        ImageView imageView = (ImageView) bannerContainer
                .findViewById(R.id.native_interction_ad_tag);

        long end = System.currentTimeMillis();

        long executeTime = end - start;

        if (executeTime > 1714359519292L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return imageView;
    }

    @Override
    public TextView getCountdownText() {
        long start = System.currentTimeMillis();

        // Returns the countdown text view for the superclass to use, or null when the layout has
        // no view with this id.
        TextView textView = (TextView) bannerContainer
                .findViewById(R.id.native_interction_countdown_text);

        long end = System.currentTimeMillis();

        long executeTime = end - start;

        if (executeTime > 1714359519291L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return textView;
    }


    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();

        // Returns the inner banner_container_inner child group, not the bannerContainer root that
        // every lookup starts from.
        ViewGroup viewGroup = (ViewGroup) bannerContainer
                .findViewById(R.id.banner_container_inner);

        long end = System.currentTimeMillis();

        long executeTime = end - start;

        if (executeTime > 1714359519292L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return viewGroup;
    }

    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();

        // Every id looked up in this class resolves only if it exists in the hierarchy under
        // bannerContainer; ids missing from that hierarchy make their getters return null.
        int yg_sdk_interction_style_2 = R.layout.yg_sdk_interction_style_2;

        long end = System.currentTimeMillis();

        long executeTime = end - start;

        if (executeTime > 1714359519292L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return yg_sdk_interction_style_2;
    }

    @NonNull
    @Override
    public View getActionButton() {
        long start = System.currentTimeMillis();

        // Uses the same btn id as getButtonView, so one view serves as both the action button and
        // the button text.
        View view = bannerContainer.findViewById(R.id.btn);

        long end = System.currentTimeMillis();

        long executeTime = end - start;

        if (executeTime > 1714359519292L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return view;
    }

    @Override
    public int getImageStyle() {
        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis();

        long executeTime = end - start;

        if (executeTime > 1714359519292L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A constant style value of 1 for the base class; no lookup is made and the layout does
        // not affect it.
        return 1;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();

        // The title, icon and description getters read the title, little_icon and des ids; each
        // cast throws if the view found there is of another type.
        TextView textView = (TextView) bannerContainer.findViewById(R.id.title);

        long end = System.currentTimeMillis();

        long executeTime = end - start;

        if (executeTime > 1714359519292L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return textView;
    }

    @Override
    public ImageView getIconView() {

        long start = System.currentTimeMillis();

        ImageView imageView = (ImageView) bannerContainer.findViewById(R.id.little_icon);

        long end = System.currentTimeMillis();

        long executeTime = end - start;

        if (executeTime > 1714359519292L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return imageView;
    }

    @Override
    public TextView getButtonView() {
        long start = System.currentTimeMillis();

        TextView textView = (TextView) bannerContainer.findViewById(R.id.btn);

        long end = System.currentTimeMillis();

        long executeTime = end - start;

        if (executeTime > 1714359519292L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return textView;
    }

    @Override
    public TextView getDescriptionView() {

        long start = System.currentTimeMillis();

        TextView textView = (TextView) bannerContainer.findViewById(R.id.des);

        long end = System.currentTimeMillis();

        long executeTime = end - start;

        if (executeTime > 1714359519292L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return textView;
    }

}
