// Stand-in for the view-animations library's entry point (obfuscated name): a(kind) starts a
// composer, as the real YoYo.with(technique) does.
package com.daimajia.a.a;

public final class c_2 {
    private c_2() {
    }

    public static d_2 a(b_2 kind) {
        return new d_2(kind);
    }
}
