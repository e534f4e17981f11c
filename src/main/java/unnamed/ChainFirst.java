package unnamed;

import android.content.Context;
import android.text.TextUtils;

/** Stops the web-jump chain on empty jump data: there is nothing to open. */
public class ChainFirst extends BaseCheck {
    @Override
    public boolean check(Context context, String data) {
        // Null counts as empty too, so later links never see null data.
        return TextUtils.isEmpty(data);
    }
}
