// Stand-in for the image loader's loading listener (obfuscated name); called on the main thread.
package com.e.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public interface a_2 {
    /** Loading has started. */
    void a(String imageUri);

    /** Loading failed. */
    void a(com.e.a.b.a.b_2 failReason);

    /** Loading finished; view is null for a target without a view. */
    void a(View view, Bitmap loadedImage);
}
