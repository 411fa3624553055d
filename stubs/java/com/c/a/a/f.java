// Stand-in for the async HTTP client library's request runnable (obfuscated name): runs the
// request, reads the body as a JSON object and hands the outcome to the response handler.
package com.c.a.a;

import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes a single attempt with no retries, unlike the library's request runnable, which retries
 * failed requests through the client's retry handler; a 2xx body that is not a JSON object keeps
 * its status.
 */
public class f implements Runnable {
    private final DefaultHttpClient client;
    private final HttpContext context;
    private final HttpUriRequest request;
    private final t handler;

    public f(DefaultHttpClient client, HttpContext context, HttpUriRequest request, t handler) {
        this.client = client;
        this.context = context;
        this.request = request;
        this.handler = handler;
    }

    @Override
    public void run() {
        int status = 0;
        JSONObject body = null;
        try {
            HttpResponse response = client.execute(request, context);
            status = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();
            String text = entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
            if (status >= 200 && status < 300) {
                body = new JSONObject(text);
            }
        } catch (JSONException e) {
            Log.w("AsyncHttp", "not a JSON object: " + request.getURI(), e);
        } catch (IOException | RuntimeException e) {
            Log.w("AsyncHttp", "request failed: " + request.getURI(), e);
            status = 0;
        }
        handler.deliver(status, body);
    }
}
