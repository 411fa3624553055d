// Stand-in for the image loader's memory-cache key comparator (obfuscated name): keys
// ("<uri>_<width>x<height>") are equal when their uris are.
package com.e.a.c;

import java.util.Comparator;

public class g implements Comparator<String> {
    @Override
    public int compare(String key1, String key2) {
        return uri(key1).compareTo(uri(key2));
    }

    private static String uri(String key) {
        int cut = key.lastIndexOf('_');
        return cut < 0 ? key : key.substring(0, cut);
    }
}
