// Stand-in for the async HTTP client library's response-handler interface (obfuscated name).
package com.c.a.a;

import java.net.URI;

import org.apache.http.Header;
import org.json.JSONObject;

public interface t {
    /** Synchronous: results come on the request's thread (no looper where made). */
    boolean a();

    /** Results come on the request's pool thread. */
    boolean b();

    void a(Header[] requestHeaders);

    void a(URI requestUri);

    /** From f: the status (0: no response) and the JSON body, null on failure. */
    void deliver(int statusCode, JSONObject body);
}
