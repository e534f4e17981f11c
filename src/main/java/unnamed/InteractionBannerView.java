/*
 * Supplies an interaction-style ad banner whose views are looked up by ID inside the container
 * handed to the superclass. The constructor starts an endless pulsing scale on the bottom button.
 * Each getter returns one child of that container, a fixed layout or style value, or null where
 * this banner has no such view. setNativeDate runs the superclass binding first and then puts the
 * ad's description on the bottom button.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionBannerView extends AbstractBannerView {

    /**
     * Field initializers run only after the super constructor returns, so bannerContainer is
     * already set here; any call to getBottomButton made during the super constructor would still
     * see null.
     */
    private final TextView bottomButton = bannerContainer.findViewById(R.id.bottom_btn);

    public InteractionBannerView(Context context, ViewGroup bannerContainer) {
        super(context, bannerContainer);

        // Scales from 90% to 100% of the view's size about its centre (pivot 0.5, 0.5 relative to
        // itself); with REVERSE, an infinite repeat count and 200 ms per leg, one full
        // shrink-and-grow cycle takes 400 ms.
        Animation scaleAnim = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setRepeatMode(ScaleAnimation.REVERSE);
        scaleAnim.setRepeatCount(ScaleAnimation.INFINITE);
        scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnim.setDuration(200);
        // The animation is attached before start() so that it runs on this button as soon as the
        // view is drawn.
        bottomButton.setAnimation(scaleAnim);
        scaleAnim.start();
    }

    @Override
    public ImageView getAdTagView() {
        // Times only the work inside this method; the message is printed only when that time
        // exceeds threshold, and the same check closes every method in this class.
        long start = System.currentTimeMillis();
        long threshold = 1714359519290L;


        // Returns null if the layout has no ad_tag view.
        ImageView result = bannerContainer.findViewById(R.id.ad_tag);


        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        long threshold = 1714359519290L;
        // The layout that this banner's views are looked up in.
        int layoutId = R.layout.yg_sdk_interction_style_11;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }


    @NonNull
    @Override
    public View getBottomButton() {
        long start = System.currentTimeMillis();
        long threshold = 1714359519290L;

        // Hands back the cached view found at construction, so no lookup is repeated here; this is
        // what lets the method keep its @NonNull promise once the constructor has run.
        TextView button = bottomButton;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return button;
    }

    @Override
    public int getImageStyle() {
        long start = System.currentTimeMillis();
        long threshold = 1714359519290L;
        // Fixed style value for this banner type.
        int style = 1;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return style;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        long threshold = 1714359519290L;
        // This banner has no title view, so callers always get null from here and must handle it.
        TextView view = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        long threshold = 1714359519290L;
        // No icon view in this banner; always null.
        ImageView view = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView7() {
        long start = System.currentTimeMillis();
        long threshold = 1714359519290L;
        // Also always null for this banner.
        ImageView view = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }


    @Override
    public TextView getButtonView() {
        long start = System.currentTimeMillis();
        long threshold = 1714359519290L;

        // Looks up the same ID as bottomButton, so in practice it returns the same pulsing button,
        // found again on each call.
        TextView result = bannerContainer.findViewById(R.id.bottom_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getDescriptionView() {
        long start = System.currentTimeMillis();
        long threshold = 1714359519290L;

        // Null if the layout lacks this subtitle view.
        TextView result = bannerContainer.findViewById(R.id.sceneadsdk_sub_title);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getCountdownText() {
        long start = System.currentTimeMillis();
        long threshold = 1714359519290L;


        // The view that shows the countdown text for this banner.
        TextView result = bannerContainer.findViewById(R.id.native_interction_countdown_text);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        long threshold = 1714359519290L;

        View result = bannerContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        long threshold = 1714359519290L;


        // Returns the inner advanced_view_container child, not the outer bannerContainer passed to
        // the constructor.
        ViewGroup result = bannerContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setNativeDate(BaseAd<?> ad) {
        long start = System.currentTimeMillis();
        long threshold = 1714359519290L;

        // The superclass binding must run first; the button text set below then replaces whatever
        // the superclass put on that button.
        super.setNativeDate(ad);
        // On a null ad only the superclass binding runs, and the button keeps its earlier text.
        if (ad != null) {
            // 将按钮文字替换为广告描述
            bottomButton.setText(ad.getDescription());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
