package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** One stored setting of the analytics tracker: the day (as text) on which it last reported. */
public class SettingsStore {
    private static final String PREFS = "analytics_settings";
    private static final String KEY = "last_report_day";

    private SharedPreferences prefs() {
        Context context = AppHelper.getApplication();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String loadValue() {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(KEY, null);
    }
}
