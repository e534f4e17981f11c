/*
 * Describes one native interstitial layout for AbstractBannerView. It names the layout resource
 * and returns its child views, each found by id inside rootView, for the base class to use. Any id
 * below that is missing from the layout gives a null view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeInteractionAdView3 extends AbstractBannerView {

    public NativeInteractionAdView3(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * This layout has no logo view and no source view, so both getters return null and their
     * callers must accept null.
     */
    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public TextView getSourceView() {
        return null;
    }

    @Override
    public int getImageStyle() {
        return 1;
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_interction_style_13;
    }

    /**
     * Declared non-null, so the layout must contain the click button id.
     */
    @NonNull
    @Override
    public View getClickView() {
        return rootView.findViewById(R.id.naive_interction_ad_click_btn);
    }

    @Override
    public ImageView getTagView() {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.naive_interction_title_tv);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.tv_action_text);
    }

    @Override
    public void bindIconListener() {
        // The base binding runs first. Then the status-bar spacer is resized to the device status
        // bar height, so the layout must contain tv_status_bar or this throws a
        // NullPointerException.
        super.bindIconListener();
        View statusBar = rootView.findViewById(R.id.tv_status_bar);

        // 获得状态栏高度
        statusBar.getLayoutParams().height = StatusBarHelper.getStatusBarHeight(getContext().getResources());
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(R.id.naive_interction_subTitle_tv);
    }
}
