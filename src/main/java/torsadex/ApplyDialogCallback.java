/*
 * Button callback for the apply task's loading dialog: pressing the negative button runs the base
 * handling, then dismisses that task's progress dialog.
 */
package torsadex;

import com.afollestad.materialdialogs.MaterialDialog;

final class ApplyDialogCallback extends MaterialDialog.ButtonCallback {

	final ApplyWallpaperTask task;

	ApplyDialogCallback(ApplyWallpaperTask task) {
		this.task = task;
	}

	@Override
	public final void onNegative(MaterialDialog dialog) {
		super.onNegative(dialog);
		this.task.progressDialog.dismiss();
	}
}
