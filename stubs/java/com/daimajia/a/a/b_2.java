// Stand-in for the animation kinds of the view-animations library (obfuscated name); each one
// hands on to the real library's Techniques constant.
package com.daimajia.a.a;

import com.daimajia.androidanimations.library.Techniques;

public enum b_2 {
    FadeIn(Techniques.FadeIn),
    FadeInUp(Techniques.FadeInUp),
    BounceInUp(Techniques.BounceInUp),
    DropOut(Techniques.DropOut),
    SlideInUp(Techniques.SlideInUp);

    final Techniques technique;

    b_2(Techniques technique) {
        this.technique = technique;
    }
}
