// Stand-in for the Crashlytics crash-reporting kit, com.crashlytics.android.Crashlytics:
// getInstance().core.logException(throwable) writes the throwable to the log instead of sending a
// report. Nothing is sent.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static Crashlytics fallback;
    public final CrashlyticsCore core = new CrashlyticsCore();

    /** The kit given to Fabric, or a local one when Fabric was not set up. */
    public static synchronized Crashlytics getInstance() {
        Crashlytics kit = Fabric.getKit(Crashlytics.class);
        if (kit != null) {
            return kit;
        }
        if (fallback == null) {
            fallback = new Crashlytics();
        }
        return fallback;
    }
}
