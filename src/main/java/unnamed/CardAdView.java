/*
 * Maps each named part of a native ad card onto a view found inside bannerContainer, the root this
 * class inherits from NativeAdRenderer2, so the base renderer can fill and wire those parts. Each
 * getter runs a fresh findViewById on that root every time it is called, with nothing cached. Each
 * method also times its own work and prints the elapsed milliseconds only past a fixed constant.
 * bindIconListener attaches a BannerImageHolder to the image area returned by getBannerContainer.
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

public class CardAdView extends NativeAdRenderer2 {

        /**
         * This class declares no fields, so every lookup below runs against the bannerContainer it
         * inherits.
         */
        public CardAdView(Context context, ViewGroup bannerContainer) {
                super(context, bannerContainer);
        }

        @Override
        public View getCloseButton() {
                long start = System.currentTimeMillis();

                // findViewById searches bannerContainer and all of its descendants and yields null
                // when no view carries this id, so a layout without close_btn gives a null close
                // button.
                View view = bannerContainer.findViewById(R.id.close_btn);

                long end = System.currentTimeMillis();

                long executeTime = end - start;

                // Prints the elapsed milliseconds only when they exceed the fixed constant; the
                // looked-up view is returned either way.
                if (executeTime > 1714359519303L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return view;
        }

        @Override
        public ImageView getPosterImage() {
                long start = System.currentTimeMillis();

                long end = System.currentTimeMillis();

                long executeTime = end - start;

                if (executeTime > 1714359519303L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // No lookup is made: this card has no poster view, so callers always get null
                // here.
                return null;
        }

        @Override
        public ImageView getTagView() {
                long start = System.currentTimeMillis();

                ImageView imageView = bannerContainer.findViewById(R.id.iv_tag);

                long end = System.currentTimeMillis();

                long executeTime = end - start;

                if (executeTime > 1714359519303L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return imageView;
        }

        @Override
        public ViewGroup getBannerContainer() {
                long start = System.currentTimeMillis();

                // Returns the inner fl_ad_img group, not the bannerContainer root itself;
                // bindIconListener calls this override, so changing the id moves where the image
                // holder attaches.
                ViewGroup viewGroup = bannerContainer.findViewById(R.id.fl_ad_img);

                long end = System.currentTimeMillis();

                long executeTime = end - start;

                if (executeTime > 1714359519303L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return viewGroup;
        }

        @Override
        public int getLayoutId() {
                long start = System.currentTimeMillis();

                // The other getters find a view only if their id exists in the hierarchy under
                // bannerContainer; any id missing from that hierarchy makes its getter return
                // null.
                int yg_sdk_native_ad_style_7 = R.layout.yg_sdk_native_ad_style_7;

                long end = System.currentTimeMillis();

                long executeTime = end - start;

                if (executeTime > 1714359519303L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return yg_sdk_native_ad_style_7;
        }

        @NonNull
        @Override
        public View getActionButton() {
                long start = System.currentTimeMillis();

                // Looks up the same tv_ad_btn id as getButtonView, so the action button and the
                // button text are one and the same view.
                View view = bannerContainer.findViewById(R.id.tv_ad_btn);

                long end = System.currentTimeMillis();

                long executeTime = end - start;

                if (executeTime > 1714359519303L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return view;
        }

        @Nullable
        @Override
        public ViewGroup getShakeContainer() {

                long start = System.currentTimeMillis();

                // Marked nullable because findViewById returns null when the layout has no
                // fl_shake_group view.
                ViewGroup viewGroup = bannerContainer.findViewById(R.id.fl_shake_group);

                long end = System.currentTimeMillis();

                long executeTime = end - start;

                if (executeTime > 1714359519303L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return viewGroup;
        }

        @Override
        public TextView getTitleView() {
                long start = System.currentTimeMillis();

                // The title is read from tv_ad_icon_name, while getDescriptionView reads
                // tv_ad_title; keep this pairing in mind when editing the layout ids.
                TextView textView = bannerContainer.findViewById(R.id.tv_ad_icon_name);

                long end = System.currentTimeMillis();

                long executeTime = end - start;

                if (executeTime > 1714359519303L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return textView;
        }

        @Override
        public ImageView getIconView() {
                long start = System.currentTimeMillis();

                ImageView imageView = bannerContainer.findViewById(R.id.iv_ad_icon);

                long end = System.currentTimeMillis();

                long executeTime = end - start;

                if (executeTime > 1714359519303L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return imageView;
        }

        @Override
        public TextView getButtonView() {
                long start = System.currentTimeMillis();

                // This is the same view as getActionButton, typed as TextView. The assignment
                // casts it at runtime, so a view of another type under tv_ad_btn throws
                // ClassCastException.
                TextView textView = bannerContainer.findViewById(R.id.tv_ad_btn);

                long end = System.currentTimeMillis();

                long executeTime = end - start;

                if (executeTime > 1714359519303L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return textView;
        }

        @Override
        public void bindIconListener() {
                long start = System.currentTimeMillis();

                // getBannerContainer() here is the overridden getter, so the holder wraps the
                // fl_ad_img child rather than the outer root. If that id is missing, the holder is
                // built with null.
                setImageHolder(new BannerImageHolder(getBannerContainer()));

                long end = System.currentTimeMillis();

                long executeTime = end - start;

                if (executeTime > 1714359519303L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public TextView getDescriptionView() {
                long start = System.currentTimeMillis();

                // Description text comes from tv_ad_title, the counterpart of the tv_ad_icon_name
                // lookup in getTitleView.
                TextView textView = bannerContainer.findViewById(R.id.tv_ad_title);

                long end = System.currentTimeMillis();

                long executeTime = end - start;

                if (executeTime > 1714359519303L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return textView;
        }


}
