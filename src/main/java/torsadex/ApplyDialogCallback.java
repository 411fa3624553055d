package torsadex;

final class ApplyDialogCallback extends com.afollestad.materialdialogs.l {

	final ApplyWallpaperTask task;

	ApplyDialogCallback(ApplyWallpaperTask task) {
		this.task = task;
	}

	@Override
	public final void b(com.afollestad.materialdialogs.f dialog) {
		super.b(dialog);
		// Cancel only dismisses the dialog; the background save keeps running and the crop still
		// opens afterwards.
		this.task.progressDialog.dismiss();
	}
}
