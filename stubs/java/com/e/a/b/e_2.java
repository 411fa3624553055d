// Stand-in for the image loader's display options builder (obfuscated name). Fields: b, c the
// drawables for an empty uri and for a failure (0: none); g clear the view first; h, i keep in the
// memory, disk cache; j sampling; k only its inPreferredConfig is used. a() builds.
package com.e.a.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class e_2 {
    public int b;
    public int c;
    public boolean g;
    public boolean h;
    public boolean i;
    public com.e.a.b.a.e j = com.e.a.b.a.e.a;
    public final BitmapFactory.Options k = new BitmapFactory.Options();

    public e_2() {
        k.inPreferredConfig = Bitmap.Config.ARGB_8888;
    }

    public d_2 a() {
        return new d_2(this);
    }
}
