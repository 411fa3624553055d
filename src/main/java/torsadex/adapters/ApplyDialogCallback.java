/*
 * Handles the negative (cancel) button of the dialog ApplyWallpaperTask shows before it applies a
 * wallpaper. It runs the base handling first, then dismisses that dialog.
 */
package torsadex.adapters;

import com.afollestad.materialdialogs.MaterialDialog;

final class ApplyDialogCallback
  extends MaterialDialog.ButtonCallback {

    final ApplyWallpaperTask parent;
    
    ApplyDialogCallback(final ApplyWallpaperTask applyWallpaperTask) {
        super();
        this.parent = applyWallpaperTask;
    }
    
    @Override
    public final void onNegative(final MaterialDialog materialDialog) {
        super.onNegative(materialDialog);
        materialDialog.dismiss();
    }
}
