package unnamed;

import android.content.Context;

/**
 * One link of the web-jump chain: {@link #check} handles the jump data or passes it on; {@link #checkAllowed} runs
 * this link, then the next ones, until one handles it.
 */
public abstract class BaseCheck {
    /**
     * The following link; null ends the chain.
     */
    private BaseCheck next;

    public void setNext(BaseCheck next) {
        this.next = next;
    }

    /** True when this link handled the data. */
    public abstract boolean check(Context context, String data);

    public boolean checkAllowed(Context context, String data) {
        if (check(context, data)) {
            return true;
        }
        // An unhandled value at the last link gives false. A cycle made through setNext would
        // recurse without end.
        return next != null && next.checkAllowed(context, data);
    }
}
