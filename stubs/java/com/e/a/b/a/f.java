// Stand-in for the image loader's image size (obfuscated name), in pixels.
package com.e.a.b.a;

public final class f {
    public final int width;
    public final int height;

    public f(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
