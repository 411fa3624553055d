// Stand-in for the image loader's one-size-per-image memory cache (obfuscated name): it takes the
// place of the given (new, empty) cache with the same limit; a put first removes the keys the
// comparator finds equal to the new one.
package com.e.a.a.b.a;

import android.graphics.Bitmap;

import java.util.Comparator;

public class a_2 extends b_2 {
    private final Comparator<String> sameImage;

    public a_2(b_2 cache, Comparator<String> sameImage) {
        super(cache.maxBytes);
        this.sameImage = sameImage;
    }

    @Override
    public synchronized void put(String key, Bitmap bitmap) {
        for (String old : keys()) {
            if (sameImage.compare(old, key) == 0) {
                remove(old);
            }
        }
        super.put(key, bitmap);
    }
}
