// Stand-in for the image loader's configuration (obfuscated name), copied from the builder i.
package com.e.a.b;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.concurrent.Executor;

public final class g_2 {
    final Context context;
    final Executor taskExecutor;
    final Executor cachedExecutor;
    /** The executors were given (the app does not shut those down). */
    public final boolean i_3;
    public final boolean j;
    final int poolSize;
    final int priority;
    final int order;
    public final com.e.a.a.b.a.b_2 n;
    public final com.e.a.a.a.a.b_2 o;
    final com.e.a.b.d.a_2 downloader;
    final com.e.a.b.b.a_2 decoder;
    /** Default display options. */
    public final d_2 r;
    final boolean writeLogs;

    public g_2(i builder, byte unused) {
        context = builder.b;
        taskExecutor = builder.c;
        cachedExecutor = builder.d;
        i_3 = builder.e;
        j = builder.f;
        poolSize = builder.g;
        priority = builder.h_3;
        order = builder.j;
        n = builder.n;
        o = builder.o;
        downloader = builder.q;
        decoder = builder.r;
        r = builder.s;
        writeLogs = builder.t;
    }

    /** The largest size worth decoding: the screen's. */
    public com.e.a.b.a.f a() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new com.e.a.b.a.f(metrics.widthPixels, metrics.heightPixels);
    }
}
