/*
 * Binds an interstitial-style banner layout and exposes its title, icon, description, ad tag,
 * countdown text, close button and container by view id to the base banner class. The constructor
 * looks up the bottom button and starts an endless pulsing scale animation on it. No logo view
 * exists here, and the root-view getter returns that button rather than the inflated layout.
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

public class InteractionViewHolder extends AbstractBannerView {

    private final TextView bottomButton;

    public InteractionViewHolder(Context context, ViewGroup parent) {
        super(context, parent);
        // Relies on rootView already being set up by the super constructor, because every lookup
        // here and in the getters reads from it.
        bottomButton = (TextView) rootView.findViewById(R.id.bottom_btn);
        // The button scales between 90% and 105% of its size around its own centre, since the
        // pivot is half its width and height.
        ScaleAnimation anim = new ScaleAnimation(0.9f,1.05f,0.9f,1.05f, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        anim.setRepeatMode(Animation.REVERSE);
        // -1 is Animation.INFINITE, so with REVERSE the button grows and shrinks back every 200 ms
        // without end.
        anim.setRepeatCount(-1);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(200);
        bottomButton.setAnimation(anim);
        anim.start();
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getLogoView() {
        // This layout has no logo, so callers always receive null.
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getCountdownText() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_interction_style_8;
    }

    @NonNull
    @Override
    public View getRootView() {
        // Returns the bottom button rather than the inflated layout, so any caller asking for the
        // root view gets the button.
        return getButtonView();
    }

    @Override
    public int getImageStyle() {
        // Reports the fixed image style 1 to the base class for every instance.
        return 1;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.title);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.icon);
    }

    @Override
    public TextView getButtonView() {
        return bottomButton;
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.sub_title);
    }

}
