// Stand-in for Crashlytics' reporting core, com.crashlytics.android.core.CrashlyticsCore:
// logException writes the throwable to the log instead of sending a report. Nothing is sent.
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {
    public void logException(Throwable error) {
        Log.e("CrashReport", "caught exception", error);
    }
}
