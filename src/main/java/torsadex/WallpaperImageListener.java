/*
 * The String callback builds the download dialog and sets activity.loaded;
 * DownloadProgressListener fills that dialog while loaded is set. Either the failure or the
 * completion callback dismisses it and clears the flag. On completion the bitmap is stored, a size
 * tier is chosen into imageWidth, imageHeight and originalBitmap, and ApplyWallpaperTask later
 * reads all three. A palette is generated so that PaletteListener can tint the three buttons.
 * CancelDownloadDialogCallback reads imageLoader and activity from this object.
 */
package torsadex;

import android.graphics.Bitmap;
import android.support.design.widget.Snackbar;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.coastalimages.torsadex.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.e.a.b.f.c;
import com.e.a.b.f_2;
import com.getbase.floatingactionbutton.FloatingActionButton;

import torsadex.utils.ScreenUtils;

import java.io.File;

/**
 * Drives loading of the full wallpaper: shows a download dialog for uncached images, then picks
 * the target size, tints the buttons and fades the image in, or reports a failed download.
 */
final class WallpaperImageListener extends c {
	final WallpaperFullActivity activity;
	/**
	 * Passed by CancelDownloadDialogCallback to its a method, together with the activity's
	 * photoView, when the user cancels.
	 */
	final f_2 imageLoader;
	/**
	 * These three buttons are the ones PaletteListener recolors.
	 */
	final FloatingActionButton fabApply;
	final FloatingActionButton fabExit;
	final FloatingActionButton fabSave;

	WallpaperImageListener(WallpaperFullActivity activity, f_2 imageLoader, FloatingActionButton fabApply, FloatingActionButton fabExit, FloatingActionButton fabSave) {
		this.activity = activity;
		this.imageLoader = imageLoader;
		this.fabApply = fabApply;
		this.fabExit = fabExit;
		this.fabSave = fabSave;
	}

	@Override
	public final void a(String imageUri) {
		// A null result and a file that is not on disk both count as absent; only then is the
		// dialog built.
		File f = f_2.a().c().a(imageUri);
		File imgFile = f != null && f.exists() ? f : null;
		if (imgFile == null) {
			// Don't create it if it's already on SD!
			activity.loaded = true;
			activity.dialog = new MaterialDialog.Builder(activity)
					.title(R.string.wallpaper_dialog_downloading).negativeText(R.string.cancel)
					.customView(R.layout.dialog_loading_full, false)
					.callback(new CancelDownloadDialogCallback(this))
					.f()
					.f(activity.getDialogTheme())
					.build();
			((ProgressBar) activity.dialog.getCustomView()
					.findViewById(R.id.progressHorizontal)).setProgress(0);
			activity.dialog.show();
		}
	}

	@Override
	public final void a(com.e.a.b.a.b_2 failReason) {
		failReason.a.name();
		// A failed download closes the dialog as a finished one does, and is reported.
		if (activity.loaded) {
			activity.dialog.dismiss();
			activity.loaded = false;
		}
		// The snackbar shows even when no dialog was open.
		Snackbar.make(activity.findViewById(android.R.id.content),
				activity.getString(R.string.wallpaper_download_error), Snackbar.LENGTH_SHORT).show();
	}

	@Override
	public final void a(View view, Bitmap loadedImage) {
		// Clearing loaded after the dismiss keeps later progress calls off the closed dialog.
		if (activity.loaded) {
			activity.dialog.dismiss();
			activity.loaded = false;
		}

		// The palette is generated asynchronously, so the buttons may change color after the
		// fade-in below has started.
		android.support.v7.graphics.Palette.generateAsync(loadedImage, new PaletteListener(this));

		{
			final WallpaperFullActivity act = activity;

			// Four size tiers come from integer resources; screen size and density below decide
			// which tier applies.
			int maxWidth = act.getResources().getInteger(R.integer.wall_max_width);
			int maxHeight = act.getResources().getInteger(R.integer.wall_max_height);

			int largeWidth = act.getResources().getInteger(R.integer.wall_large_width);
			int largeHeight = act.getResources().getInteger(R.integer.wall_large_height);

			int mediumWidth = act.getResources().getInteger(R.integer.wall_medium_width);
			int mediumHeight = act.getResources().getInteger(R.integer.wall_medium_height);

			int smallWidth = act.getResources().getInteger(R.integer.wall_small_width);
			int smallHeight = act.getResources().getInteger(R.integer.wall_small_height);

			// bitmap keeps the loaded image. originalBitmap receives either that image or the
			// result of cropBitmap at the chosen tier, and imageWidth and imageHeight record the
			// tier.
			act.bitmap = loadedImage;

						// Handle different types of screens a little bit differently
						if (ScreenUtils.getScreenSizeName(act).equalsIgnoreCase("small")
								&& (ScreenUtils.getDensityBucket(act).equalsIgnoreCase("hdpi") || ScreenUtils.getDensityBucket(act).equalsIgnoreCase("mdpi"))) {
							// Branches are tried top to bottom and the first match wins. Small and
							// normal screens at hdpi or mdpi take the small tier, so a normal hdpi
							// phone gets smallWidth by smallHeight.
							act.imageHeight = smallHeight;
							act.imageWidth = smallWidth;
							act.originalBitmap = WallpaperFullActivity.cropBitmap(act.bitmap, smallWidth, smallHeight);
						} else if (ScreenUtils.getScreenSizeName(act).equalsIgnoreCase("normal")
								&& (ScreenUtils.getDensityBucket(act).equalsIgnoreCase("hdpi") || ScreenUtils.getDensityBucket(act).equalsIgnoreCase("mdpi"))) {
							act.imageHeight = smallHeight;
							act.imageWidth = smallWidth;
							act.originalBitmap = WallpaperFullActivity.cropBitmap(act.bitmap, smallWidth, smallHeight);
						} else if (ScreenUtils.getScreenSizeName(act).equalsIgnoreCase("normal")
								&& ScreenUtils.getDensityBucket(act).equalsIgnoreCase("xhdpi")) {
							// Normal screens step up by density: xhdpi takes medium, xxhdpi takes
							// large and xxxhdpi takes max.
							act.imageHeight = mediumHeight;
							act.imageWidth = mediumWidth;
							act.originalBitmap = WallpaperFullActivity.cropBitmap(act.bitmap, mediumWidth, mediumHeight);
						} else if (ScreenUtils.getScreenSizeName(act).equalsIgnoreCase("normal")
								&& ScreenUtils.getDensityBucket(act).equalsIgnoreCase("xxhdpi")) {
							act.imageHeight = largeHeight;
							act.imageWidth = largeWidth;
							act.originalBitmap = WallpaperFullActivity.cropBitmap(act.bitmap, largeWidth, largeHeight);
						} else if (ScreenUtils.getScreenSizeName(act).equalsIgnoreCase("normal")
								&& ScreenUtils.getDensityBucket(act).equalsIgnoreCase("xxxhdpi")) {
							// The max tier keeps the loaded bitmap uncropped and only records the
							// max size.
							act.imageHeight = maxHeight;
							act.imageWidth = maxWidth;
							act.originalBitmap = act.bitmap;
						} else if (ScreenUtils.getScreenSizeName(act).equalsIgnoreCase("large")
								&& ScreenUtils.getDensityBucket(act).equalsIgnoreCase("hdpi")) {
							// Large screens at hdpi take the medium tier.
							act.imageHeight = mediumHeight;
							act.imageWidth = mediumWidth;
							act.originalBitmap = WallpaperFullActivity.cropBitmap(act.bitmap, mediumWidth, mediumHeight);
						} else if (ScreenUtils.getScreenSizeName(act).equalsIgnoreCase("large")
								&& (ScreenUtils.getDensityBucket(act).equalsIgnoreCase("xxhdpi") || ScreenUtils.getDensityBucket(act).equalsIgnoreCase("xhdpi"))) {
							// Large xhdpi and xxhdpi screens take the large tier; since the first
							// match wins, only large xxxhdpi reaches the max branch below.
							act.imageHeight = largeHeight;
							act.imageWidth = largeWidth;
							act.originalBitmap = WallpaperFullActivity.cropBitmap(act.bitmap, largeWidth, largeHeight);
						} else if (ScreenUtils.getScreenSizeName(act).equalsIgnoreCase("large")
								&& (ScreenUtils.getDensityBucket(act).equalsIgnoreCase("xxxhdpi") || ScreenUtils.getDensityBucket(act).equalsIgnoreCase("xxhdpi"))) {
							act.imageHeight = maxHeight;
							act.imageWidth = maxWidth;
							act.originalBitmap = act.bitmap;
						} else if (ScreenUtils.getScreenSizeName(act).equalsIgnoreCase("xlarge")
								&& ScreenUtils.getDensityBucket(act).equalsIgnoreCase("hdpi")) {
							// Extra-large screens use the same mapping as large ones: hdpi takes
							// medium, xhdpi and xxhdpi take large, xxxhdpi takes max.
							act.imageHeight = mediumHeight;
							act.imageWidth = mediumWidth;
							act.originalBitmap = WallpaperFullActivity.cropBitmap(act.bitmap, mediumWidth, mediumHeight);
						} else if (ScreenUtils.getScreenSizeName(act).equalsIgnoreCase("xlarge")
								&& (ScreenUtils.getDensityBucket(act).equalsIgnoreCase("xxhdpi") || ScreenUtils.getDensityBucket(act).equalsIgnoreCase("xhdpi"))) {
							act.imageHeight = largeHeight;
							act.imageWidth = largeWidth;
							act.originalBitmap = WallpaperFullActivity.cropBitmap(act.bitmap, largeWidth, largeHeight);
						} else if (ScreenUtils.getScreenSizeName(act).equalsIgnoreCase("xlarge")
								&& (ScreenUtils.getDensityBucket(act).equalsIgnoreCase("xxxhdpi") || ScreenUtils.getDensityBucket(act).equalsIgnoreCase("xxhdpi"))) {
							act.imageHeight = maxHeight;
							act.imageWidth = maxWidth;
							act.originalBitmap = act.bitmap;
						} else { //Unknown sizes, just shall try to get good images.
							// Any other combination, such as a small xhdpi screen or any ldpi
							// screen, ends here with the uncropped max tier.
							act.imageHeight = maxHeight;
							act.imageWidth = maxWidth;
							act.originalBitmap = act.bitmap;
						}


				}

			// Fade the wallpaper in
			YoYo.AnimationComposer animator = YoYo.with(Techniques.FadeIn);
			// The fade-in lasts 500 ms and plays on the activity's photoView.
			animator.duration(500);
			animator.playOn(activity.photoView);
	}
}
