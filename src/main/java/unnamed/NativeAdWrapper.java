package unnamed;

/** Wraps the view made for an ad (GDT loaders wrap theirs); subclasses pass its calls on to the wrapped view. */
public class NativeAdWrapper implements AdView2 {
    public final AdView2 wrapped;

    public NativeAdWrapper(AdView2 wrapped) {
        this.wrapped = wrapped;
    }
}
