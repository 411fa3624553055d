package torsadex.core.wallpaper.crop;

import android.content.Intent;
import android.net.Uri;

/**
 * Starts the intent for CropImageActivity with the image to crop as its data. The caller adds the
 * output Uri, the aspect ratio and the maximum size as extras.
 */
public final class CropIntentBuilder {

    public final Intent intent = new Intent();

    public CropIntentBuilder(Uri source) {
        intent.setData(source);
    }
}
