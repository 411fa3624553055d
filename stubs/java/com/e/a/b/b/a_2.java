// Stand-in for the image loader's bitmap decoder (obfuscated name): decodes bytes, sampled down
// towards the target size.
package com.e.a.b.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.e.a.b.a.e;
import com.e.a.b.a.f;
import com.e.a.b.a.i;

public class a_2 {
    private final boolean logs;

    public a_2(boolean loggingEnabled) {
        logs = loggingEnabled;
    }

    /** The bitmap, or null if the bytes are no image. sampling null: full size. */
    public Bitmap decode(byte[] data, f target, i scaleType, e sampling, Bitmap.Config config) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        if (sampling != null && bounds.outWidth > 0 && bounds.outHeight > 0) {
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, target, scaleType == i.b);
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (logs) {
            Log.d("ImageLoader", "decoded with sample size " + options.inSampleSize);
        }
        return bitmap;
    }

    /** Doubles the sample while both sides (crop) or one side (fit inside) stay at least the target. */
    private static int sampleSize(int width, int height, f target, boolean crop) {
        int sample = 1;
        while (crop ? width / (sample * 2) >= target.width && height / (sample * 2) >= target.height
                : width / (sample * 2) >= target.width || height / (sample * 2) >= target.height) {
            sample *= 2;
        }
        return sample;
    }
}
