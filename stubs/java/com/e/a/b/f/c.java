// Stand-in for the image loader's do-nothing loading listener (obfuscated name), to override.
package com.e.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public class c implements a_2 {
    @Override
    public void a(String imageUri) {
    }

    @Override
    public void a(com.e.a.b.a.b_2 failReason) {
    }

    @Override
    public void a(View view, Bitmap loadedImage) {
    }
}
