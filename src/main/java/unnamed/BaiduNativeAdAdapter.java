/*
 * Adapts a native ad response from the ad SDK to the BaseAd interface, serving its text, images
 * and logo to the host and reporting exposure and clicks back through BaseAd's notify methods.
 * createView lazily builds and renders one XNativeView around the response, and onLoad registers
 * the host's views with the response so the SDK can report exposure and clicks. onShow falls back
 * to onLoad with the single shown view when a reflectively looked-up BaseAd method is absent. A
 * Context must be set, by the constructor or setContext, before createView returns a view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.talratra.guang.adsource.baidusource.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAdAdapter extends BaseAd<NativeResponse> {
    private Context context;
    /**
     * Created on the first createView call that has a Context and reused afterwards, so every
     * later call returns the same view.
     */
    private XNativeView nativeView;

    public BaiduNativeAdAdapter(Context context, NativeResponse data, AdListener2 listener) {
        super(data, listener);
        setContext(context);
    }

    /**
     * Static accessor for the inherited target response, used by the anonymous listener in onLoad,
     * which casts it back to NativeResponse.
     */
    public static Object peekAdData(BaiduNativeAdAdapter adapter) {
        long startTime=System.currentTimeMillis();
        Object data=adapter.target;
        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359518622L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return data;
    }

    @Override
    public void onShow(@NonNull ViewGroup viewGroup, @NonNull View view) {
        long startTime=System.currentTimeMillis();
        boolean methodFound=false;
        String methodName=StringDecoder.decode(new byte[]{},new byte[]{});
        try {
            // getDeclaredMethod searches only methods declared on BaseAd itself, not its
            // superclasses, and needs the exact (ViewGroup, List) parameter types; a
            // NoSuchMethodException is printed and leaves methodFound false.
            BaseAd.class.getDeclaredMethod(methodName, ViewGroup.class, List.class);
            methodFound = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Without the looked-up method on BaseAd, register the single view through onLoad
        if (!methodFound) {
            AppLog.logWarn(null,StringDecoder.decode(new byte[]{},new byte[]{}));
            // When the method exists, onShow registers nothing; otherwise viewGroup is the
            // container and the shown view is the only entry in the list onLoad registers.
            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(view);
            onLoad(viewGroup, viewArrayList);
        }

        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359518622L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}}

    @Override
    public String getAdType() {
        long startTime=System.currentTimeMillis();
        // Returns the response's logo URL as the ad type string.
        String logoUrl=target.getBaiduLogoUrl();
        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359518622L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return logoUrl;
    }

    @Override
    public View createView() {
        long startTime=System.currentTimeMillis();
        // Without a Context no view can be built, so this logs a warning and returns null on every
        // call until setContext supplies one.
        if (context == null) {
            AppLog.logWarn(null,StringDecoder.decode(new byte[]{},new byte[]{}));

            long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359518622L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
            return null;
        }

        if (nativeView == null) {
            nativeView = new XNativeView(context);
            // Configures the SDK view's progress bar as 1 dp high, gray on black, then binds the
            // response and renders it once.
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(target);
            nativeView.render();
        }

            long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359518622L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return nativeView;
    }

    @Override
    public List<String> getKeys() {
        long startTime=System.currentTimeMillis();
        // The list is computed once and cached in the inherited names field, even when it ends up
        // empty, so later calls return the same list object.
        if (names == null) {
            names = new ArrayList<>();
            // A non-empty single image URL wins; multi-picture URLs are added only when it is null
            // or empty. Example: an empty image URL with two multi-pic URLs gives a two-entry
            // list, and neither gives an empty list.
            if (!TextUtils.isEmpty(target.getImageUrl())) {
                names.add(target.getImageUrl());
            } else {
                if (target.getMultiPicUrls() != null && target.getMultiPicUrls().size() > 0) {
                    names.addAll(target.getMultiPicUrls());
                }
            }
        }
        List<String> urls = names;
        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359518622L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return urls;
    }

    @Override
    public String getDescription() {
        long startTime=System.currentTimeMillis();
        // The detail label is the default, and isReady switches to the download label when the
        // action type is 2. The string is resolved through the application context from Bootstrap
        // rather than the adapter's context, so this works even when context is null.
        int resId=R.string.baidu_ad_btn_ad_detail;
        String text="";
        if (isReady()) {
            resId=R.string.baidu_ad_btn_ad_download;
        }
        Context appContext=Bootstrap.getApplicationContext();
        text=appContext.getResources().getString(resId);
        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359518622L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return text;
    }

    @Override
    public String getIconUrl() {
        long startTime=System.currentTimeMillis();
        // Returns the response's brand name as the icon URL value.
        String brandName=target.getBrandName();
        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359518622L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return brandName;
    }

    public void setContext(Context context) {
        long startTime=System.currentTimeMillis();
        this.context = context;
        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359518622L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}}

    @Override
    public void onLoad(@NonNull ViewGroup viewGroup, @NonNull List<View> list) {
        long startTime=System.currentTimeMillis();
        // Nothing is registered when the response is null or the list is null or empty.
        if (target != null && list != null && list.size() > 0) {
            View itemView = viewGroup;
            // Without a container, use the first view or its parent
            if (viewGroup == null) {
                // Example: with a null container and a list holding a TextView inside a
                // LinearLayout, the LinearLayout becomes both container and item view; a ViewGroup
                // at index 0 is itself the container and item view; a parentless non-group view
                // leaves both null.
                itemView = list.get(0);
                if (itemView instanceof ViewGroup) {
                    viewGroup = (ViewGroup) itemView;
                } else {
                    if (itemView.getParent() != null) {
                        viewGroup = (ViewGroup) itemView.getParent();
                        itemView = viewGroup;
                    } else {
                        viewGroup = null;
                        itemView = null;
                    }
                }
            }
            // Copied into an effectively final local so the anonymous listener can capture it for
            // recordImpression.
            View finalItemView = itemView;
            // The same list is passed for both view-list parameters, and the listener forwards SDK
            // callbacks to BaseAd.
            target.registerViewForInteraction(viewGroup, list, list, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    long startTime=System.currentTimeMillis();
                    // On exposure the response records an impression against the resolved item
                    // view, which can be null, then BaseAd is told asynchronously that the ad
                    // loaded.
                    AppLog.logWarn(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                    ((NativeResponse) peekAdData(BaiduNativeAdAdapter.this)).recordImpression(finalItemView);
                    notifyLoadedAsync();
                    long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359518627L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}}

                @Override
                public void onAdUnionClick() {
                    // Union clicks, exposure failures and status changes are ignored; only
                    // exposure and onAdClick reach BaseAd.
                    long startTime=System.currentTimeMillis();

                    long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359518627L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}}

                @Override
                public void onADExposureFailed(int i) {
                    long startTime=System.currentTimeMillis();

                    long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359518627L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}}

                @Override
                public void onADStatusChanged() {
                    long startTime=System.currentTimeMillis();

                    long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359518627L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}}

                @Override
                public void onAdClick() {
                    long startTime=System.currentTimeMillis();
                    // Forwards each click to BaseAd asynchronously.
                    AppLog.logWarn(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                    notifyClickAsync();
                    long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359518627L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}}
            });
        }

        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359518622L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}}

    @Override
    public String getImageUrl() {
        long startTime=System.currentTimeMillis();
        // Returns the response title as the image URL value.
        String title=target.getTitle();
        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359518622L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return title;
    }

    @Override
    public boolean isReady() {
        long startTime=System.currentTimeMillis();
        // True only when the SDK's action type equals 2; this also picks the label in
        // getDescription.
        boolean isDownload= target.getAdActionType() == 2;
        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359518622L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return isDownload;
    }

    @Override
    public String getBody() {
        long startTime=System.currentTimeMillis();
        // Returns the response's icon URL as the body text.
        String iconUrl=target.getIconUrl();
        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359518622L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return iconUrl;
    }

    @Override
    public String getHeadline() {
        long startTime=System.currentTimeMillis();
        // Returns the response description as the headline.
        String desc=target.getDesc();
        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359518622L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return desc;
    }

    @Override
    public int getIconRes() {
        long startTime=System.currentTimeMillis();
        int logoRes= R.mipmap.ygsdk_baidu_ad_logo;
        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359518622L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return logoRes;
    }

    @Override
    public void release() {
        // Frees nothing; the cached nativeView and names stay referenced.
        long startTime=System.currentTimeMillis();

        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359518622L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}}
    @Override
    public String getButtonText() {
        long startTime=System.currentTimeMillis();
        // The button text is a fixed decoded string, the same for every response.
        String text=StringDecoder.decode(new byte[]{},new byte[]{});
        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359518622L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return text;}
}
