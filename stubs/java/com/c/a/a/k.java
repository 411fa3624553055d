// Stand-in for the async HTTP client library's JSON response handler (obfuscated name). Results
// reach a(JSONObject) or a(int statusCode) on the looper of the thread that created the handler.
package com.c.a.a;

import android.os.Handler;
import android.os.Looper;

import java.net.URI;

import org.apache.http.Header;
import org.json.JSONObject;

public class k implements t {
    private final Handler handler;
    Header[] requestHeaders;
    URI requestUri;

    public k() {
        Looper looper = Looper.myLooper();
        handler = looper == null ? null : new Handler(looper);
    }

    @Override
    public boolean a() {
        return handler == null;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public void a(Header[] requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    @Override
    public void a(URI requestUri) {
        this.requestUri = requestUri;
    }

    /** Success: the response body as JSON. */
    public void a(JSONObject response) {
    }

    /** Failure: the HTTP status, or 0 when there was no response. */
    public void a(int statusCode) {
    }

    @Override
    public final void deliver(int statusCode, JSONObject body) {
        Runnable result = () -> {
            if (body != null) {
                a(body);
            } else {
                a(statusCode);
            }
        };
        if (handler == null) {
            result.run();
        } else {
            handler.post(result);
        }
    }
}
