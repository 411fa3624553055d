// Stand-in for the image loader's default cache file-name generator (obfuscated name): the
// uri's hash code. c is the MD5 variant.
package com.e.a.a.a.b;

public class b_2 {
    public String generate(String imageUri) {
        return String.valueOf(imageUri.hashCode());
    }
}
