package torsadex.adapters;

/**
 * Cancel handler for the applying dialog. It only closes the dialog; the task keeps running.
 */
final class ApplyDialogCallback
  extends com.afollestad.materialdialogs.l {

    final ApplyWallpaperTask parent;
    
    ApplyDialogCallback(final ApplyWallpaperTask applyWallpaperTask) {
        super();
        this.parent = applyWallpaperTask;
    }
    
    @Override
    public final void b(final com.afollestad.materialdialogs.f materialDialog) {
        super.b(materialDialog);
        materialDialog.dismiss();
    }
}
