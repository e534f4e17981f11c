package com.syvetor.basis.crashreport;

/** How the user is told about a crash report: not at all, by a toast, or by a notification. */
public enum ReportingInteractionMode {
    /**
     * Reordering these constants changes ordinal() and the order values() returns.
     */
    SILENT, TOAST, NOTIFICATION
}
