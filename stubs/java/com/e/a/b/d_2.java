// Stand-in for the image loader's display options (obfuscated name); built by e_2.a().
package com.e.a.b;

import android.graphics.Bitmap;

public final class d_2 {
    final int emptyUriRes;
    final int failRes;
    final boolean resetView;
    final boolean cacheInMemory;
    final boolean cacheOnDisk;
    final com.e.a.b.a.e sampling;
    final Bitmap.Config config;

    d_2(e_2 builder) {
        emptyUriRes = builder.b;
        failRes = builder.c;
        resetView = builder.g;
        cacheInMemory = builder.h;
        cacheOnDisk = builder.i;
        sampling = builder.j;
        config = builder.k.inPreferredConfig;
    }
}
