package com.umeng.umcrash;

/** Stand-in for Umeng crash's callback: the extra text added to a crash report. */
public interface UMCrashCallback {
    String onCallback();
}
