/*
 * Reaches the adapter through parent.owner. The adapter's dialog and bitmap fields are shared with
 * ApplyWallpaperTask and DownloadDialogCallback. The download dialog is stored in owner.dialog so
 * that the later overloads and its cancel button can find it.
 */
package torsadex.adapters;

import android.graphics.Bitmap;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.coastalimages.torsadex.R;

/**
 * Load callbacks for a wallpaper being applied. A download dialog is shown first, then the loaded
 * bitmap is handed to ApplyWallpaperTask, or a failure closes the dialog and is reported.
 */
final class WallpaperLoadCallback
  implements com.e.a.b.f.a_2 {
  
  final WallpaperDownloadListener parent;
  
  WallpaperLoadCallback(final WallpaperDownloadListener parent) {
      this.parent = parent;
  }
  
  @Override
  public final void a(final 
        String imageUri) {
      // Cancel goes to DownloadDialogCallback, which uses this object to reach back to the adapter
      // and the card.
      parent.owner.dialog = new MaterialDialog.Builder(parent.owner.context)
        .title(parent.owner
            .context
            .getString(R.string.wallpaper_dialog_downloading))
        .negativeText(parent.owner.context.getString(R.string.cancel))
        .customView(R.layout.dialog_loading, false)
        .callback(new DownloadDialogCallback(this))
        .f(WallpaperListAdapter.getDialogTheme(parent.owner))
        .build();
      parent.owner.dialog.show();
  }
  
  @Override
  public final void a(final 
        com.e.a.b.a.b_2 reason) {
    
      reason.a.name();
      parent.owner.dialog.dismiss();
      // The failure snackbar is anchored to the card's itemView, and it appears after the download
      // dialog has been dismissed.
      Snackbar.make(parent.holder.itemView, parent.owner.context.getString(R.string.wallpaper_download_error),
              Snackbar.LENGTH_SHORT).show();
  }
  
  @Override
  public final void a(final View 
          view, final Bitmap loadedImage) {
        // The bitmap has to be stored before the task starts, because ApplyWallpaperTask reads
        // owner.bitmap in its background step.
        parent.owner.bitmap = loadedImage;
        // The download dialog is closed first. The task's onPreExecute then replaces owner.dialog
        // with the apply dialog.
        parent.owner.dialog.dismiss();
        new ApplyWallpaperTask(parent.owner,
          parent.owner.context, parent.wallpaper, view)
                .execute(new Void[0]);
  }
}
