package torsadex;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.coastalimages.torsadex.R;
import com.e.a.b.f_2;
import com.e.a.c.c;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Saves the current wallpaper as "<name>.png" in the activity's wallpaper folder, replacing any
 * file of that name.
 */
final class SaveWallpaperClickListener implements View.OnClickListener {
	final WallpaperFullActivity activity;

	SaveWallpaperClickListener(WallpaperFullActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Save the wallpaper to the SD card
		// Make sure the Pictures directory exists.
		if (!activity.wallpaperFolder.exists()) {
			activity.wallpaperFolder.mkdirs();
		}

		// Establish path to image file
		File imageFile = new File(activity.wallpaperFolder,
				activity.wallpaper.name + ".png");

		// Delete any existing file
		if (imageFile.exists()) {
			imageFile.delete();
		}

		// Save the file
		InputStream in = null;

		try {
			String fName = String.valueOf(activity.imageWidth);
			String hName = String.valueOf(activity.imageHeight);

			// Prefer the copy in the disk cache for this URL; only otherwise open a fresh download
			// stream.
			File cachedImage = f_2.a().c().a(activity.wallpaper.url);
			if (cachedImage != null && cachedImage.exists()) { // check the image is cached
				in = new FileInputStream(cachedImage);
			} else {
				// image isn't cached
				com.e.a.b.d.a_2 loader = new com.e.a.b.d.a_2(activity);
				in = loader.a(activity.wallpaper.url, null);
			}
			// With no stream nothing is written and no snackbar appears, but the media scan below
			// still runs.
			if (in != null) {
				try {
					FileOutputStream out = new FileOutputStream(imageFile);
					// The nested finally blocks close the output and then the input, each even
					// when the copy throws.
					try {
						c.a(in, out);

						Snackbar snackbar = Snackbar.make(activity
								.getWindow().findViewById(android.R.id.content),
								activity.getString(R.string.wallpaper_toast_saved)
								+ imageFile.toString(), Snackbar.LENGTH_LONG);
						snackbar.show();
					} finally {
						out.close();
					}
				} finally {
					in.close();
				}
			}
		} catch (IOException | NullPointerException e) {
			// Failures are logged and reported, then execution continues to the media scan.
			e.printStackTrace();
			com.crashlytics.android.Crashlytics.getInstance().core.logException(e);
		}

		// Tell the media scanner about the new file so that it is
		// immediately available to the user in gallery
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			// KITKAT directly follows JELLY_BEAN_MR2, so exactly one branch runs on any version;
			// the older one rescans the whole folder, the newer one just the new file.
			activity.sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
					+ activity.wallpaperFolder.toString())));
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Android 4.4 and newer
			activity.sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
					.parse("file://"
							+ imageFile.toString())));
		}
	}
}
