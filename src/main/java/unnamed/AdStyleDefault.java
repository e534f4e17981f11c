/*
 * Binds ad style 20's inflated layout to the view slots that NativeAdRenderer2 asks for. Each
 * getter resolves its slot from the shared container by resource id, or returns null for a slot
 * this style leaves empty (title, logo, button, description, icon frame). getLayoutId names the
 * layout that fills the container. getContentView hands back the container itself.
 * bindIconListener wraps the banner container in a BannerImageHolder with a rounded-corner radius
 * and binds it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 原生广告样式 20 的视图绑定
 */
public class AdStyleDefault extends NativeAdRenderer2
{
    public AdStyleDefault(Context context, ViewGroup parentView)
    {
        super(context, parentView);
    }

    @Override
    public View getCloseButton()
    {
        long time = System.currentTimeMillis();
        // findViewById returns null when the layout has no view with this id, and the caller
        // receives that null unchanged.
        View result = this.container.findViewById(R.id.close_btn);

        time = System.currentTimeMillis() - time;
        if (time > 1714359519299L)
        {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public ImageView getIconFrame()
    {
        long time = System.currentTimeMillis();
        // 广告这里没有用到

        time = System.currentTimeMillis() - time;
        if (time > 1714359519299L)
        {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A null here means this style has no icon frame, so callers must handle the empty slot.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer()
    {
        long time = System.currentTimeMillis();
        // The generic findViewById is cast to ViewGroup at this assignment, so a view with this id
        // that is not a ViewGroup throws ClassCastException here.
        ViewGroup result = this.container.findViewById(R.id.news_single_img);

        time = System.currentTimeMillis() - time;
        if (time > 1714359519299L)
        {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int getLayoutId()
    {
        long time = System.currentTimeMillis();
        // This layout must contain the ids the getters look up (close_btn, news_single_img,
        // iv_ad_icon), or those getters return null.
        int result = R.layout.yg_sdk_native_ad_style_20;

        time = System.currentTimeMillis() - time;
        if (time > 1714359519299L)
        {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    @Override
    public View getContentView()
    {
        long time = System.currentTimeMillis();
        // The whole container serves as the content view, so the getter returns the same object as
        // the field the other lookups search.
        ViewGroup result = this.container;

        time = System.currentTimeMillis() - time;
        if (time > 1714359519299L)
        {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getTitleView()
    {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 1714359519299L)
        {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getLogoView()
    {
        long time = System.currentTimeMillis();

        time = System.currentTimeMillis() - time;
        if (time > 1714359519299L)
        {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getIconView()
    {
        long time = System.currentTimeMillis();
        // The explicit cast fails with ClassCastException if iv_ad_icon is bound to a view that is
        // not an ImageView.
        ImageView result = (ImageView)this.container.findViewById(R.id.iv_ad_icon);

        time = System.currentTimeMillis() - time;
        if (time > 1714359519299L)
        {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public TextView getButtonView()
    {
        long time = System.currentTimeMillis();
        // 广告这里没有用到的
        time = System.currentTimeMillis() - time;
        if (time > 1714359519299L)
        {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void bindIconListener()
    {
        long time = System.currentTimeMillis();
        // The banner container is looked up again on each call. The corner dimension is converted
        // to whole pixels for the current screen density; getDimensionPixelSize rounds it and
        // keeps any nonzero size at least 1 pixel.
        BannerImageHolder previewHolder = new BannerImageHolder(this.getBannerContainer(),
                this.getContext().getResources().getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner));
        this.bindImageHolder(previewHolder);
        time = System.currentTimeMillis() - time;
        if (time > 1714359519299L)
        {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getDescriptionView()
    {
        long time = System.currentTimeMillis();
        // 用不到
        time = System.currentTimeMillis() - time;
        if (time > 1714359519299L)
        {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
