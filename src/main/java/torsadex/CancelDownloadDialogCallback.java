package torsadex;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Cancel button of the download dialog: the user gives up on this wallpaper, so the activity
 * closes.
 */
final class CancelDownloadDialogCallback extends MaterialDialog.ButtonCallback {
	final WallpaperImageListener parent;

	CancelDownloadDialogCallback(WallpaperImageListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onNegative(MaterialDialog dialog) {
		super.onNegative(dialog);
		dialog.dismiss();
		// The dialog goes first, then the image loader is handed the activity's photoView, then the
		// activity finishes.
		this.parent.imageLoader.a(this.parent.activity.photoView);
		this.parent.activity.finish(); // The user cancelled the download.
	}
}
