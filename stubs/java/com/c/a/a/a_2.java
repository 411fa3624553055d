// Stand-in for the async HTTP client library's client (obfuscated name). ThemeApp inlines the
// request set-up and reads the fields itself; the work runs as f on executor c.
package com.c.a.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class a_2 {
    private static final int TIMEOUT_MS = 10_000;

    public final DefaultHttpClient a = new DefaultHttpClient();
    public final HttpContext b = new BasicHttpContext();
    public final ExecutorService c = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "http-request");
        thread.setDaemon(true);
        return thread;
    });
    /** Whether URLs get their spaces encoded. */
    public boolean e = true;

    public a_2() {
        HttpConnectionParams.setConnectionTimeout(a.getParams(), TIMEOUT_MS);
        HttpConnectionParams.setSoTimeout(a.getParams(), TIMEOUT_MS);
    }

    /** The URL to request; there are no extra parameters, so only spaces are encoded. */
    public static String a(boolean encode, String url) {
        return encode && url != null ? url.trim().replace(" ", "%20") : url;
    }
}
