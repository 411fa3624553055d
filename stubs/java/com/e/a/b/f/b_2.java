// Stand-in for the image loader's download progress listener (obfuscated name); called on the
// main thread with the bytes read so far and the total.
package com.e.a.b.f;

public interface b_2 {
    void a(int current, int total);
}
