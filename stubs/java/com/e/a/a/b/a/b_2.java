// Stand-in for the image loader's LRU memory cache (obfuscated name), limited by the bitmaps'
// total bytes. b() empties it.
package com.e.a.a.b.a;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A null key is stored here, unlike the library's LRU memory cache, whose put throws
 * NullPointerException for a null key or bitmap.
 */
public class b_2 {
    final int maxBytes;
    private final LinkedHashMap<String, Bitmap> map = new LinkedHashMap<>(16, 0.75f, true);
    private int bytes;

    public b_2(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    public synchronized Bitmap get(String key) {
        return map.get(key);
    }

    public synchronized void put(String key, Bitmap bitmap) {
        remove(key);
        map.put(key, bitmap);
        bytes += bitmap.getByteCount();
        Iterator<Map.Entry<String, Bitmap>> eldest = map.entrySet().iterator();
        while (bytes > maxBytes && eldest.hasNext()) {
            bytes -= eldest.next().getValue().getByteCount();
            eldest.remove();
        }
    }

    synchronized void remove(String key) {
        Bitmap old = map.remove(key);
        if (old != null) {
            bytes -= old.getByteCount();
        }
    }

    synchronized List<String> keys() {
        return new ArrayList<>(map.keySet());
    }

    public synchronized void b() {
        map.clear();
        bytes = 0;
    }
}
