// Stand-in for the image loader's configuration builder (obfuscated name). ThemeApp fills in the
// defaults and builds the g_2 itself. c, d: executors for downloads and for images on disk (e, f:
// given, not made); g, h_3, j: pool size, priority, order; i: one size per image in memory;
// k: memory cache bytes; l, m: default disk cache limits; n-r: caches and helpers; s: options.
package com.e.a.b;

import android.content.Context;

import java.util.concurrent.Executor;

public class i {
    public final Context b;
    public Executor c;
    public Executor d;
    public boolean e;
    public boolean f;
    public int g = 3;
    public int h_3 = Thread.NORM_PRIORITY - 2;
    public boolean i;
    public int j = com.e.a.b.a.h.a;
    public int k;
    public long l;
    public int m;
    public com.e.a.a.b.a.b_2 n;
    public com.e.a.a.a.a.b_2 o;
    public com.e.a.a.a.b.b_2 p;
    public com.e.a.b.d.a_2 q;
    public com.e.a.b.b.a_2 r;
    public d_2 s;
    public boolean t;

    public i(Context context) {
        b = context.getApplicationContext();
    }
}
