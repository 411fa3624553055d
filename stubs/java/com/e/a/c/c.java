// Stand-in for the image loader's stream utilities (obfuscated name).
package com.e.a.c;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class c {
    private c() {
    }

    /** Copies the whole input to the output; closes neither. */
    public static void a(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[32 * 1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        out.flush();
    }
}
