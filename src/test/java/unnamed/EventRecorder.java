package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talratra.guang.R;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/** An ad listener that records the events a network's loader reports, in order; the network tests' slot helpers. */
class EventRecorder implements AdListener2 {
    /**
     * Events are kept in call order, and tests compare the whole list, so both order and repeats
     * matter.
     */
    final List<String> events = new ArrayList<>();

    /** A slot whose container is the activity's content. */
    static AdSlot2 slotIn(Activity activity) {
        FrameLayout container = new FrameLayout(activity);
        // The container becomes the activity's content, so it is attached to the window and can be
        // found from the decor view.
        activity.setContentView(container);
        AdSlot2 slot = new AdSlot2();
        slot.setContainer(container);
        return slot;
    }

    /** The stand-in's ad view that shows this ad id, searched from the given root. */
    static ViewGroup adViewOf(View root, String id) {
        // A match is a TextView whose text ends with the ad id; its parent is taken as the ad
        // view. The search is depth-first, and the first match wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().endsWith(id)) {
            return (ViewGroup) root.getParent();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ViewGroup found = adViewOf(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        // null means no view in this subtree shows the id.
        return null;
    }

    /** Loads the loader's ad and shows it: the slot's view of its material (title and description of the ad id). */
    static View showInSlot(AdLoader loader, Activity activity, AdSlot2 slot, String id) {
        loader.load();
        // The load answers through the main looper, so isLoaded is checked only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("ad " + id, loader.isLoaded());
        loader.show(activity, 0);
        View ad = slot.getContainer().getChildAt(0);
        assertEquals("ad " + id, ((TextView) ad.findViewById(R.id.sceneadsdk_default_ad_title)).getText());
        assertEquals("plain ad for " + id, ((TextView) ad.findViewById(R.id.ad_subtitle)).getText());
        // This second idle runs the callbacks posted by show, so "showed" is recorded before the
        // view is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return ad;
    }

    @Override
    public void onAdLoaded() {
        events.add("loaded");
    }

    @Override
    public void onAdClicked() {
        events.add("clicked");
    }

    @Override
    public void onAdClosed() {
        events.add("closed");
    }

    @Override
    public void onAdFailed(String error) {
        events.add("failed");
    }

    /**
     * A skip is not recorded, so it never appears in the compared event lists.
     */
    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onAdShown() {
        events.add("showed");
    }

    @Override
    public void onAdRewarded() {
        events.add("rewarded");
    }
}
