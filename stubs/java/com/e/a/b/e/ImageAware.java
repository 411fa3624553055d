// Stand-in for the image loader's display target type (never named by the app): an image view
// (b_2) or a target without a view (c). Sizes are in pixels, 0 when unknown.
package com.e.a.b.e;

import android.graphics.Bitmap;
import android.view.View;

import com.e.a.b.a.i;

public interface ImageAware {
    int width();

    int height();

    i scaleType();

    /** Same for all targets of one view. */
    int id();

    default View view() {
        return null;
    }

    default void show(Bitmap bitmap) {
    }

    /** Shows the drawable, or clears the view for 0. */
    default void showResource(int resId) {
    }
}
