// Stand-in for the image loader's storage utilities (obfuscated name): a(context) tells whether
// the app may write to external storage.
package com.e.a.c;

import android.content.Context;
import android.content.pm.PackageManager;

public final class h {
    private h() {
    }

    public static boolean a(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED;
    }
}
