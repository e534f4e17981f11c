/*
 * Supplies the views of the video home-list ad layout to the base NativeAdRenderer2. Each getter
 * looks up a view by id in the inherited rootView, so rootView must hold the inflated layout
 * before any getter runs. The close button, title and image container come from the layout. The
 * icon, second icon, badge, button and description getters return null, so the base renderer finds
 * no such views here. bindIconListener wraps the image container in a BannerImageHolder, so the ad
 * image goes into that container and no icon view is used.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class VideoListAdView extends NativeAdRenderer2 {
  public VideoListAdView(Context context, ViewGroup parent) {
    super(context, parent);
  }

  @Override public View getCloseButton() {
    long time1 = System.currentTimeMillis();
    // Returns null when the layout has no view with this id.
    View view = rootView.findViewById(R.id.close_btn);
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519303L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return view;
  }

  @Override public ImageView getIconView11() {
    long time1 = System.currentTimeMillis();
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519303L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return null;
  }

  @Override public ImageView getBadgeView() {
    long time1 = System.currentTimeMillis();
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519303L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return null;
  }

  @Override public ViewGroup getBannerContainer() {
    long time1 = System.currentTimeMillis();
    // The cast fails at runtime if the view with this id is not a ViewGroup.
    ViewGroup view = (ViewGroup) rootView.findViewById(R.id.image_container);
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519303L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return view;
  }

  @Override public int getLayoutId() {
    long time1 = System.currentTimeMillis();
    // This layout id must contain the close_btn, image_container and title ids that the getters
    // look up.
    int layoutId = R.layout.yg_sdk_video_home_list_ad_item;
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519303L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return layoutId;
  }

  @NonNull @Override public View getRootView() {
    long time1 = System.currentTimeMillis();
    // Returns the inherited field as is; the NonNull annotation holds only if the base class has
    // set it.
    ViewGroup root = rootView;
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519303L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return root;
  }

  @Override public TextView getTitleView() {
    long time1 = System.currentTimeMillis();
    // The cast fails at runtime if the view with this id is not a TextView.
    TextView view = (TextView) rootView.findViewById(R.id.title);
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519303L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return view;
  }

  @Override public ImageView getIconView() {
    long time1 = System.currentTimeMillis();
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519303L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return null;
  }

  @Override public TextView getButtonView() {
    long time1 = System.currentTimeMillis();
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519303L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return null;
  }

  @Override public void bindIconListener() {
    long time1 = System.currentTimeMillis();
    // Looks up the container each time it is called, so every call installs a new holder over the
    // same view.
    setImageHolder(new BannerImageHolder(getBannerContainer()));
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519303L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  @Override public TextView getDescriptionView() {
    long time1 = System.currentTimeMillis();
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519303L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return null;
  }
}
