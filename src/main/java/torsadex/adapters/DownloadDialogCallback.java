/*
 * Handles the cancel button of the download dialog created by WallpaperLoadCallback. After the
 * base handling, it dismisses the dialog and calls the adapter's loader with the card's image
 * view, reached through parent.parent.
 */
package torsadex.adapters;

import com.afollestad.materialdialogs.MaterialDialog;

final class DownloadDialogCallback
        extends MaterialDialog.ButtonCallback {
    final WallpaperLoadCallback parent;

    DownloadDialogCallback(WallpaperLoadCallback wallpaperLoadCallback) {
       super();
        this.parent = wallpaperLoadCallback;
    }

    @Override
    public final void onNegative(final MaterialDialog materialDialog) {
        super.onNegative(materialDialog);
        materialDialog.dismiss();
        this.parent.parent.loader.a(this.parent.parent.holder.image);
    }
}
