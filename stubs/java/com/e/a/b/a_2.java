// Stand-in for the image loader's default configuration factory (obfuscated name).
package com.e.a.b;

import android.content.Context;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class a_2 {
    private a_2() {
    }

    /** A pool of daemon threads of that priority; tasks run in order (only order h.a exists). */
    public static Executor a(int poolSize, int priority, int order) {
        int size = Math.max(1, poolSize);
        int threadPriority = Math.min(Thread.MAX_PRIORITY, Math.max(Thread.MIN_PRIORITY, priority));
        return new ThreadPoolExecutor(size, size, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), task -> {
            Thread thread = new Thread(task, "image-loader");
            thread.setDaemon(true);
            thread.setPriority(threadPriority);
            return thread;
        });
    }

    /** An unlimited disk cache in the app's cache folder (size and count limits are not kept). */
    public static com.e.a.a.a.a.b_2 a(Context context, com.e.a.a.a.b.b_2 names, long maxBytes, int maxFiles) {
        return new com.e.a.a.a.a.b_2(new File(context.getCacheDir(), "images"), names);
    }
}
