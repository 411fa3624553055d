// Stand-in for the async HTTP client library's GET request (obfuscated name).
package com.c.a.a;

import org.apache.http.client.methods.HttpGet;

public class j extends HttpGet {
    public j(String url) {
        super(url);
    }
}
