package unnamed;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

/**
 * What the host asks the ad service for: the ad position id, the context the ad loads in, the container it shows in,
 * the view style the host wants and the callback for its events (read by AdController2).
 */
public class AdRequest2 {
    private Context context;
    private String adId;
    private ViewGroup container;
    /**
     * Boxed so that null can mean no style was asked for.
     */
    private Integer adViewSource;
    /**
     * False until setShown(true) is called.
     */
    private boolean shown;
    /**
     * Holds one callback only; a later setCallback replaces the earlier one.
     */
    private AdCallbackAdapter callback;

    public void setApplication(Application application) {
        // Shares the field with setContext; whichever is called last wins.
        this.context = application;
    }

    /** The context the ad loads in (the application, or the host's activity). */
    public Context getConfig() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdUnitId() {
        return adId;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    /** The ad view style the host wants (AdViewFactory's style numbers); null: the network's own view. */
    public Integer getAdViewSource() {
        return adViewSource;
    }

    public void setAdViewSource(Integer adViewSource) {
        this.adViewSource = adViewSource;
    }

    public boolean getShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public AdCallbackAdapter getCallback() {
        return callback;
    }

    public void setCallback(AdCallbackAdapter callback) {
        this.callback = callback;
    }
}
