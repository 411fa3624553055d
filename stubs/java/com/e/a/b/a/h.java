// Stand-in for the image loader's task queue order (obfuscated name); a: first in, first out.
package com.e.a.b.a;

public final class h {
    public static final int a = 0;

    private h() {
    }
}
