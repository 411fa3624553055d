// Stand-in for the image loader's log helper (obfuscated name): c(message) logs a warning.
package com.e.a.c;

import android.util.Log;

public final class e {
    private e() {
    }

    public static void c(String message) {
        Log.w("ImageLoader", message);
    }
}
