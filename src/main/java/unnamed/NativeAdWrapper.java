package unnamed;

import android.view.ViewGroup;

/** Wraps the view made for an ad (GDT loaders wrap theirs) and passes its calls on to the wrapped view. */
public class NativeAdWrapper implements AdView2 {
    /**
     * Public and final so callers can reach the real view behind the wrapper but not swap it.
     */
    public final AdView2 wrapped;

    public NativeAdWrapper(AdView2 wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public <T extends ViewGroup> T getBannerContainer2() {
        return wrapped.getBannerContainer2();
    }

    @Override
    public void setNativeDate(BaseAd<?> ad) {
        wrapped.setNativeDate(ad);
    }
}
