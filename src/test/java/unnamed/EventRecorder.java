package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An ad listener that records the events a network's loader reports, in order. */
class EventRecorder implements AdListener2 {
    final List<String> events = new ArrayList<>();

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
