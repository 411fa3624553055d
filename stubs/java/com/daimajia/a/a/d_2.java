// Stand-in for the view-animations library's composer (obfuscated name): field c is the duration
// in ms, a(view) plays the animation through the real library.
package com.daimajia.a.a;

import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

public final class d_2 {
    private final b_2 kind;
    public long c = 1000L;

    d_2(b_2 kind) {
        this.kind = kind;
    }

    public void a(View view) {
        YoYo.with(kind.technique).duration(c).playOn(view);
    }
}
