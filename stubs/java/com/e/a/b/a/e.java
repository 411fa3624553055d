// Stand-in for the image loader's decoding scale type (obfuscated name). a: decode with the
// largest power-of-two sample size that keeps the image at least as big as its target.
package com.e.a.b.a;

public enum e {
    a
}
