// Stand-in for the image loader (obfuscated name), a singleton: field b the configuration, c the
// engine (ThemeApp, MainActivity and WallpaperListFragment reach into both).
package com.e.a.b;

import android.widget.ImageView;

import com.e.a.b.e.ImageAware;

public class f_2 {
    private static final f_2 instance = new f_2();
    public volatile g_2 b;
    public volatile l c;

    protected f_2() {
    }

    public static f_2 a() {
        return instance;
    }

    /** Sets the configuration once; later calls are ignored. */
    public synchronized void a(g_2 configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("configuration must not be null");
        }
        if (b != null) {
            com.e.a.c.e.c("the image loader is already configured; the new configuration is ignored");
            return;
        }
        c = new l(configuration);
        b = configuration;
    }

    /** Throws unless a(g_2) has run. */
    public void b() {
        if (b == null) {
            throw new IllegalStateException("the image loader has no configuration yet: call a(g_2) first");
        }
    }

    /** The disk cache. */
    public com.e.a.a.a.a.b_2 c() {
        b();
        return b.o;
    }

    /** Shows the image at uri in target (see l.display); options null: the configured ones. */
    public void a(String uri, ImageAware target, d_2 options, com.e.a.b.f.a_2 listener, com.e.a.b.f.b_2 progress) {
        b();
        c.display(uri, target, options == null ? b.r : options,
                listener == null ? new com.e.a.b.f.c() : listener, progress);
    }

    /** Cancels the pending display into this view. */
    public void a(ImageView view) {
        if (c != null) {
            c.cancel(new com.e.a.b.e.b_2(view));
        }
    }
}
