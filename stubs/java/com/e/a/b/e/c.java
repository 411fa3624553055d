// Stand-in for the image loader's target without a view (obfuscated name): the bitmap only goes
// to the listener.
package com.e.a.b.e;

import com.e.a.b.a.f;
import com.e.a.b.a.i;

public class c implements ImageAware {
    private final f size;
    private final i scaleType;

    public c(String imageUri, f size, i scaleType) {
        this.size = size;
        this.scaleType = scaleType;
    }

    @Override
    public int width() {
        return size == null ? 0 : size.width;
    }

    @Override
    public int height() {
        return size == null ? 0 : size.height;
    }

    @Override
    public i scaleType() {
        return scaleType;
    }

    @Override
    public int id() {
        return System.identityHashCode(this);
    }
}
