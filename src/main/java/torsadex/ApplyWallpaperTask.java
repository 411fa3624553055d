/*
 * Saves the activity's prepared bitmap as a PNG in the wallpaper folder and opens the crop screen
 * on it. onPreExecute shows a cancellable loading dialog. doInBackground runs prepareFiles, which
 * writes the file, copies the chosen size into WallpaperDimensions and returns the original and
 * crop URIs. onPostExecute dismisses the dialog and, when both URIs came back, starts
 * CropImageActivity with that size before finishing the activity. The activity's originalBitmap,
 * imageWidth and imageHeight must already be set by the image listener.
 */
package torsadex;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.coastalimages.torsadex.R;

import torsadex.core.wallpaper.WallpaperDimensions;
import torsadex.core.wallpaper.crop.CropImageActivity;
import torsadex.core.wallpaper.crop.CropIntentBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class ApplyWallpaperTask extends AsyncTask {

	final WallpaperFullActivity activity;
	/**
	 * Created in onPreExecute and read by ApplyDialogCallback, so its cancel button can dismiss
	 * it.
	 */
	MaterialDialog progressDialog;

	ApplyWallpaperTask(WallpaperFullActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] objects) {
		return this.prepareFiles();
	}

	@Override
	protected final void onPostExecute(Object files) {
		// The raw AsyncTask passes along whatever doInBackground returned, which is the list built
		// by prepareFiles.
		List<Uri> prep = (List<Uri>) files;
		this.progressDialog.dismiss();
		// Index 0 is the saved original and 1 the crop target; the list holds both only when
		// prepareFiles finished without an IOException. Otherwise the error is already shown.
		if (prep.isEmpty()) return;
		Uri original = prep.get(0);
		Uri crop = prep.get(1);
		// Crop the image.

		final CropIntentBuilder cropIntentBuilder = new CropIntentBuilder(original);
		// The cropped result goes to the _crop.png URI. Aspect and maximum both come from
		// WallpaperDimensions, set in prepareFiles; a 1080 by 1920 tier gives a 1080:1920 aspect
		// capped at 1080 by 1920.
		cropIntentBuilder.intent.putExtra(MediaStore.EXTRA_OUTPUT, crop);
		cropIntentBuilder.intent
				.putExtra("aspect_x", WallpaperDimensions.width);
		cropIntentBuilder.intent
				.putExtra("aspect_y", WallpaperDimensions.height);
		cropIntentBuilder.intent
				.putExtra("max_x", WallpaperDimensions.width);
		cropIntentBuilder.intent
				.putExtra("max_y", WallpaperDimensions.height);
		cropIntentBuilder.intent.setClass(this.activity, CropImageActivity.class);
		this.activity
				.startActivityForResult(cropIntentBuilder.intent, 6709);
		// The activity finishes right after launching the crop screen, so the crop result is not
		// handled here.
		this.activity.finish(); // Finishes our activity
	}

	@Override
	protected final void onPreExecute() {
		// The dialog's callback holds this task, so its negative button dismisses progressDialog.
		this.progressDialog = new MaterialDialog.Builder(this.activity)
				.title(R.string.wallpaper_dialog_apply).negativeText(this.activity.getString(R.string.cancel))
				.customView(R.layout.dialog_loading, false).callback(new ApplyDialogCallback(this)).f()
				.f(this.activity.getDialogTheme()).build();
		this.progressDialog.show();
	}

	private List<Uri> prepareFiles() {
		Uri original = null;
		Uri crop = null;
		FileOutputStream out;
		ArrayList<Uri> ret = new ArrayList<>();
		try {
			if (!this.activity.wallpaperFolder.exists()) {
				// The mkdirs result is not checked; if the folder still cannot be used, opening
				// the output stream throws and the catch below handles it.
				boolean ignored = this.activity.wallpaperFolder.mkdirs();
			}
			File imageFile = new File(this.activity.wallpaperFolder,
					this.activity.wallpaper.name + ".png");
			File cropFile = new File(this.activity.wallpaperFolder,
					this.activity.wallpaper.name + "_crop.png");
			// The crop file is removed only when the original exists. A wallpaper named sunset
			// uses sunset.png and sunset_crop.png.
			if (imageFile.exists()) {
				boolean ignored = imageFile.delete();
				ignored = cropFile.delete();
			}
			out = new FileOutputStream(imageFile);
			// The finally block closes the stream even when compress or flush throws.
			try {
				this.activity.originalBitmap.compress(Bitmap.CompressFormat.PNG,
						100, out);
				out.flush();
			} finally {
				out.close(); // Save original image
			}

			// The URIs are built only after the PNG was written and closed.
			original = Uri.parse("file://" + imageFile.toString());
			crop = Uri.parse("file://" + cropFile.toString());

			// Now we're ready to invoke the standard cropping intent
			ret.add(0, original);
			ret.add(1, crop);
			// These are set only on the success path, before onPostExecute reads them.
			WallpaperDimensions.height = this.activity.imageHeight;
			WallpaperDimensions.width = this.activity.imageWidth;
		} catch (IOException | NullPointerException e) {
			// NullPointerException: no image has loaded yet (or its download failed).
			Snackbar snackbar = Snackbar.make(this.activity
					.findViewById(android.R.id.content), this.activity.getString(R.string.wallpaper_error),
					Snackbar.LENGTH_SHORT);
			snackbar.show();
			e.printStackTrace();
			com.crashlytics.android.Crashlytics.getInstance().core.logException(e);
		}
		return ret;
	}
}
