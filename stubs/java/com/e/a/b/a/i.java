// Stand-in for the image loader's view scale type (obfuscated name): a fits the image inside the
// target size, b crops it to fill the target.
package com.e.a.b.a;

public enum i {
    a, b
}
