// Stand-in for the analytics service's entry point (obfuscated name). Hits are only logged (see u).
package com.google.android.gms.analytics;

import android.content.Context;

public class l {
    private static l instance;

    private l() {
    }

    public static synchronized l a(Context context) {
        if (instance == null) {
            instance = new l();
        }
        return instance;
    }

    /** A new tracker. */
    public u b() {
        return new u();
    }
}
