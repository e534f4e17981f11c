package com.syvetor.basis.utils;

import android.content.Context;
import android.content.Intent;

/** Restarts the app after a crash: launches its launcher activity again and ends the current process. */
public final class ProcessPhoenix {
    private ProcessPhoenix() {
    }

    /** Triggers the rebirth of the app. */
    public static void iilIIlIlI(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // CLEAR_TASK with NEW_TASK starts the launcher activity in a fresh task without the
            // old back stack. NEW_TASK is also needed when context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        // The process is killed even when there is no launch intent, in which case the app just
        // ends.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
