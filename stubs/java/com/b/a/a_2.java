// Stand-in for the crash-reporting kit (obfuscated name): d().c.a(throwable) writes the throwable
// to the log instead of sending a report.
package com.b.a;

import android.util.Log;

public class a_2 extends io.fabric.sdk.android.Kit {
    private static a_2 fallback;
    public final Core c = new Core();

    /** The kit given to Fabric, or a local one when Fabric was not set up. */
    public static synchronized a_2 d() {
        a_2 kit = io.fabric.sdk.android.Fabric.getKit(a_2.class);
        if (kit != null) {
            return kit;
        }
        if (fallback == null) {
            fallback = new a_2();
        }
        return fallback;
    }

    /** The reporting core. */
    public static final class Core {
        public void a(Throwable error) {
            Log.e("CrashReport", "caught exception", error);
        }
    }
}
