package unnamed;

/** How an ad slot's ad is shown: the view maker a host gives for it (AdViewFactory, set by AdController2). */
public interface AdFormat {
}
