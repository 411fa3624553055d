// Stand-in for the image loader's engine (obfuscated name): a the configuration; b, c executors for
// downloads and for images on disk (remade after a shutdown); e the key each target waits for (a
// target not in e is cancelled); f a lock per uri.
package com.e.a.b;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.e.a.b.a.b_2.FailType;
import com.e.a.b.e.ImageAware;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

public final class l {
    private static final String TAG = "ImageLoader";
    public final g_2 a;
    public Executor b;
    public Executor c;
    public final Map<Integer, String> e = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, ReentrantLock> f = Collections.synchronizedMap(new WeakHashMap<>());

    l(g_2 configuration) {
        a = configuration;
        b = configuration.taskExecutor;
        c = configuration.cachedExecutor;
    }

    /**
     * Reports the start and shows a memory-cached image at once; else loads on a pool thread and
     * posts progress and the result to the main looper.
     */
    void display(String uri, ImageAware target, d_2 options, com.e.a.b.f.a_2 listener, com.e.a.b.f.b_2 progress) {
        // For an empty uri this stub reports a failure to the listener, where the library reports
        // a completed load with a null image.
        if (uri == null || uri.isEmpty()) {
            e.remove(target.id());
            listener.a(uri);
            target.showResource(options.emptyUriRes);
            listener.a(new com.e.a.b.a.b_2(FailType.UNKNOWN, null));
            return;
        }
        com.e.a.b.a.f max = a.a();
        com.e.a.b.a.f size = new com.e.a.b.a.f(target.width() > 0 ? target.width() : max.width,
                target.height() > 0 ? target.height() : max.height);
        String key = uri + "_" + size.width + "x" + size.height;
        e.put(target.id(), key);
        listener.a(uri);
        Bitmap cached = options.cacheInMemory ? a.n.get(key) : null;
        if (cached != null && !cached.isRecycled()) {
            e.remove(target.id(), key);
            target.show(cached);
            listener.a(target.view(), cached);
            return;
        }
        if (options.resetView) {
            target.showResource(0);
        }
        Load job = new Load(uri, key, size, target, options, listener, progress);
        submit(() -> run(job), a.o.a(uri) != null);
    }

    /** Forgets what the target waits for, so its task delivers nothing. */
    void cancel(ImageAware target) {
        e.remove(target.id());
    }

    private synchronized void submit(Runnable task, boolean onDisk) {
        if (isDown(b)) {
            b = com.e.a.b.a_2.a(a.poolSize, a.priority, a.order);
        }
        if (isDown(c)) {
            c = com.e.a.b.a_2.a(a.poolSize, a.priority, a.order);
        }
        (onDisk ? c : b).execute(task);
    }

    private static boolean isDown(Executor executor) {
        return executor instanceof ExecutorService && ((ExecutorService) executor).isShutdown();
    }

    /** One load's request. */
    private record Load(String uri, String key, com.e.a.b.a.f size, ImageAware target, d_2 options,
                        com.e.a.b.f.a_2 listener, com.e.a.b.f.b_2 progress) {
    }

    /** Disk cache or download, decode, memory cache, then delivery on the main thread. */
    private void run(Load job) {
        ReentrantLock lock = f.computeIfAbsent(job.uri, u -> new ReentrantLock());
        lock.lock();
        try {
            if (cancelled(job)) {
                return;
            }
            Bitmap bitmap = job.options.cacheInMemory ? a.n.get(job.key) : null;
            if (bitmap == null) {
                byte[] data = bytes(job);
                if (data == null || cancelled(job)) {
                    return;
                }
                bitmap = a.decoder.decode(data, job.size, job.target.scaleType(), job.options.sampling,
                        job.options.config);
                if (bitmap != null && job.options.cacheInMemory) {
                    a.n.put(job.key, bitmap);
                }
            }
            deliver(job, bitmap, bitmap == null ? FailType.DECODING_ERROR : null, null);
        } catch (InterruptedIOException e) {
            Log.d(TAG, "stopped loading " + job.uri);
        } catch (IOException e) {
            deliver(job, null, FailType.IO_ERROR, e);
        } catch (OutOfMemoryError e) {
            deliver(job, null, FailType.OUT_OF_MEMORY, e);
        } catch (RuntimeException e) {
            deliver(job, null, FailType.UNKNOWN, e);
        } finally {
            lock.unlock();
        }
    }

    private boolean cancelled(Load job) {
        return Thread.currentThread().isInterrupted() || !job.key.equals(e.get(job.target.id()));
    }

    /** The image bytes from the disk cache, else downloaded (and cached); null when cancelled. */
    private byte[] bytes(Load job) throws IOException {
        File file = a.o.a(job.uri);
        if (file != null) {
            try (InputStream in = new FileInputStream(file)) {
                return read(job, in, null);
            }
        }
        if (a.writeLogs) {
            Log.d(TAG, "downloading " + job.uri);
        }
        byte[] data;
        try (InputStream in = a.downloader.a(job.uri, null)) {
            data = read(job, in, job.progress);
        }
        if (data != null && job.options.cacheOnDisk) {
            a.o.save(job.uri, data);
        }
        return data;
    }

    private byte[] read(Load job, InputStream in, com.e.a.b.f.b_2 progress) throws IOException {
        int total = in.available();
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(total, 8192));
        byte[] buffer = new byte[32 * 1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            if (cancelled(job)) {
                return null;
            }
            out.write(buffer, 0, n);
            int done = out.size();
            if (progress != null && total > 0) {
                new Handler(Looper.getMainLooper()).post(() -> progress.a(done, total));
            }
        }
        return out.toByteArray();
    }

    /** On the main thread, unless cancelled meanwhile: the bitmap, or the failure. */
    private void deliver(Load job, Bitmap bitmap, FailType failure, Throwable cause) {
        if (failure != null) {
            Log.w(TAG, "could not load " + job.uri + ": " + failure, cause);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            // A delivery whose target has been cancelled or reused is dropped silently here, where
            // the library calls the listener's cancelled callback.
            if (!e.remove(job.target.id(), job.key)) {
                return;
            }
            if (failure == null) {
                job.target.show(bitmap);
                job.listener.a(job.target.view(), bitmap);
            } else {
                job.target.showResource(job.options.failRes);
                job.listener.a(new com.e.a.b.a.b_2(failure, cause));
            }
        });
    }
}
