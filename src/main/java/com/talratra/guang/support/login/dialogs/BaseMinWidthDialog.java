package com.talratra.guang.support.login.dialogs;

/** Base of the login dialogs: the dialog window is at least {@link #MIN_WIDTH_DP} wide. */
public abstract class BaseMinWidthDialog {
    /**
     * In dp: 300 x density in pixels.
     */
    public static final int MIN_WIDTH_DP = 300;

    /** What the privacy line of a login dialog tells its listener (cancel, and a change of the login state). */
    public interface ItemClickListener {
        /**
         * Default no-ops, so a listener overrides only what it needs.
         */
        default void onCancel() {
        }

        default void onLoginStateChanged() {
        }
    }
}
