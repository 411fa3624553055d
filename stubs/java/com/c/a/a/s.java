// Stand-in for the async HTTP client library's request handle (obfuscated name); it holds the
// request runnable.
package com.c.a.a;

public class s {
    final f request;

    public s(f request) {
        this.request = request;
    }
}
