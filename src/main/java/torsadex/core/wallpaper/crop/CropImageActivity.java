/*
 * The activity shows a full-screen preview while CropTask decodes, crops, writes and sets the
 * wallpaper off the main thread. onPostExecute then shows the bitmap, sets the result and closes
 * the activity. The static crop method holds all the geometry and can be called on its own. The
 * task's output Uri is written in the background step and read in onPostExecute.
 */
package torsadex.core.wallpaper.crop;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the image in the intent's data to the aspect_x:aspect_y ratio around its centre, scales
 * it down to at most max_x by max_y, writes it to the EXTRA_OUTPUT Uri as PNG and sets it as the
 * system wallpaper. The result is RESULT_OK with the output Uri, or RESULT_CANCELED on failure.
 */
public class CropImageActivity extends Activity {

    ImageView preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setContentView(preview);
        // Each onCreate starts a new task, so a recreated activity crops and sets the wallpaper
        // again.
        new CropTask().execute(getIntent());
    }

    static Bitmap crop(Bitmap source, int aspectX, int aspectY, int maxX, int maxY) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Without a usable ratio the whole image is kept.
        if (aspectX > 0 && aspectY > 0) {
            // Cross-multiplying compares the two ratios without division, and a source that is too
            // wide loses width. Example: 1200x800 at 1:1 gives 1200 > 800, so width becomes 800
            // and the x offset is (1200-800)/2 = 200.
            if (width * aspectY > height * aspectX) {
                width = height * aspectX / aspectY;
            } else {
                height = width * aspectY / aspectX;
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        float scale = 1f;
        // The scale is the smaller of the two shrink factors and starts at 1, so small images are
        // never enlarged. Example: 800x800 with max 400 by 600 gives min(0.5, 0.75) = 0.5, so
        // 400x400.
        if (maxX > 0 && width > maxX) scale = Math.min(scale, maxX / (float) width);
        if (maxY > 0 && height > maxY) scale = Math.min(scale, maxY / (float) height);
        // Math.max(1, ...) keeps each side at least one pixel after rounding.
        return scale == 1f ? cropped : Bitmap.createScaledBitmap(cropped,
                Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
    }

    final class CropTask extends AsyncTask<Intent, Void, Bitmap> {

        private Uri output;

        @Override
        protected Bitmap doInBackground(Intent... intents) {
            Intent intent = intents[0];
            // Kept in a field because onPostExecute puts it into the result intent.
            output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // file Uris are opened by path and every other scheme goes through the content
            // resolver; try-with-resources closes the stream.
            try (InputStream in = "file".equals(intent.getData().getScheme())
                    ? new FileInputStream(intent.getData().getPath()) : getContentResolver().openInputStream(intent.getData())) {
                Bitmap source = BitmapFactory.decodeStream(in);
                if (source == null) return null;
                Bitmap result = crop(source, intent.getIntExtra("aspect_x", 0), intent.getIntExtra("aspect_y", 0),
                        intent.getIntExtra("max_x", 0), intent.getIntExtra("max_y", 0));
                if (output != null) {
                    try (OutputStream out = "file".equals(output.getScheme())
                            ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
                        result.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                }
                // The wallpaper is set even when no output Uri was given.
                WallpaperManager.getInstance(CropImageActivity.this).setBitmap(result);
                return result;
            } catch (IOException | RuntimeException e) {
                com.crashlytics.android.Crashlytics.getInstance().core.logException(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result == null) {
                setResult(RESULT_CANCELED);
            } else {
                preview.setImageBitmap(result);
                setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
            }
            finish();
        }
    }
}
