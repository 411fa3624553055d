package torsadex.adapters;

/**
 * Cancel handler for the download dialog. It closes the dialog and passes the card's image view to
 * the originating listener's loader.
 */
final class DownloadDialogCallback
        extends com.afollestad.materialdialogs.l {
    final WallpaperLoadCallback parent;

    DownloadDialogCallback(WallpaperLoadCallback wallpaperLoadCallback) {
       super();
        this.parent = wallpaperLoadCallback;
    }

    @Override
    public final void b(final com.afollestad.materialdialogs.f materialDialog) {
        super.b(materialDialog);
        materialDialog.dismiss();
        this.parent.parent.loader.a(this.parent.parent.holder.image);
    }
}
