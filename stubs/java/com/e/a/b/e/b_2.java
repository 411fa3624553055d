// Stand-in for the image loader's image-view target (obfuscated name); it holds the view weakly.
package com.e.a.b.e;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.e.a.b.a.i;

import java.lang.ref.WeakReference;

public class b_2 implements ImageAware {
    private final WeakReference<ImageView> ref;
    private final int id;

    public b_2(ImageView view) {
        ref = new WeakReference<>(view);
        id = System.identityHashCode(view);
    }

    /** The laid-out size, else the layout params' fixed size, else 0. */
    private int size(boolean width) {
        ImageView view = ref.get();
        if (view == null) {
            return 0;
        }
        int laidOut = width ? view.getWidth() : view.getHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int wanted = params == null ? 0 : width ? params.width : params.height;
        return laidOut > 0 ? laidOut : Math.max(wanted, 0);
    }

    @Override
    public int width() {
        return size(true);
    }

    @Override
    public int height() {
        return size(false);
    }

    @Override
    public i scaleType() {
        ImageView view = ref.get();
        ImageView.ScaleType type = view == null ? null : view.getScaleType();
        return type == ImageView.ScaleType.CENTER_CROP || type == ImageView.ScaleType.CENTER ? i.b : i.a;
    }

    @Override
    public int id() {
        return id;
    }

    @Override
    public View view() {
        return ref.get();
    }

    /**
     * In this stub the bitmap is set from any thread, unlike the library's view target, which only
     * sets it on the main thread and otherwise logs a warning.
     */
    @Override
    public void show(Bitmap bitmap) {
        ImageView view = ref.get();
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
    }

    @Override
    public void showResource(int resId) {
        ImageView view = ref.get();
        if (view != null && resId == 0) {
            view.setImageDrawable(null);
        } else if (view != null) {
            view.setImageResource(resId);
        }
    }
}
