package androidx.core.app;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Pair;

/** Stand-in for androidx.core's ActivityOptionsCompat (Google's repository only): the platform ActivityOptions. */
public class ActivityOptionsCompat {
    private final ActivityOptions options;

    private ActivityOptionsCompat(ActivityOptions options) {
        this.options = options;
    }

    @SafeVarargs
    public static ActivityOptionsCompat makeSceneTransitionAnimation(Activity activity, Pair<View, String>... sharedElements) {
        android.util.Pair<View, String>[] pairs = null;
        if (sharedElements != null) {
            @SuppressWarnings("unchecked")
            android.util.Pair<View, String>[] p = new android.util.Pair[sharedElements.length];
            for (int i = 0; i < sharedElements.length; i++) {
                p[i] = android.util.Pair.create(sharedElements[i].first, sharedElements[i].second);
            }
            pairs = p;
        }
        return new ActivityOptionsCompat(ActivityOptions.makeSceneTransitionAnimation(activity, pairs));
    }

    public static ActivityOptionsCompat makeCustomAnimation(Context context, int enterResId, int exitResId) {
        return new ActivityOptionsCompat(ActivityOptions.makeCustomAnimation(context, enterResId, exitResId));
    }

    public Bundle toBundle() {
        return options.toBundle();
    }
}
