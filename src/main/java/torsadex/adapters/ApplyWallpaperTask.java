/*
 * The AsyncTask steps run in order. onPreExecute builds a dialog and stores it in adapter.dialog,
 * doInBackground calls applyWallpaper, and onPostExecute dismisses that same dialog before showing
 * the result. The bitmap is read from adapter.bitmap, so the caller must set it before execute is
 * called.
 */
package torsadex.adapters;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.coastalimages.torsadex.R;

import torsadex.MainActivity;
import torsadex.core.wallpaper.WallpaperImage;

import java.io.IOException;

/**
 * Sets the adapter's stored bitmap as the system wallpaper on a background thread. A dialog is
 * shown before and a snackbar after, telling whether it was set.
 */
final class ApplyWallpaperTask
  extends AsyncTask {
  
  final WallpaperListAdapter adapter;
  Context context;
  WallpaperImage wallpaper;
  View view;
  
  @Override
  protected final Object doInBackground(final Object[] object) {
      // Returns a Boolean. onPostExecute treats only Boolean.TRUE as success, so false or null
      // both lead to the error message.
      return applyWallpaper();
  }
  
  @Override
  protected final void onPostExecute(final Object o) {
      // Closes the dialog that onPreExecute stored on the shared adapter field.
      adapter.dialog.dismiss();
      // The snackbar is anchored to the current activity's content view rather than to the view
      // given to the constructor. The success text includes the wallpaper's name.
      Snackbar.make(MainActivity.currentActivity.getWindow()
          .getDecorView().findViewById(android.R.id.content)
          .findViewById(android.R.id.content), Boolean.TRUE.equals(o) ? "Wallpaper " + wallpaper.name + " has been applied"
          : context.getString(R.string.wallpaper_error), Snackbar.LENGTH_LONG).show();
  }
  
  public ApplyWallpaperTask(final WallpaperListAdapter adapter, final Context context, final WallpaperImage wallpaper, final View view) {
      super();
      this.adapter = adapter;
      this.context = context;
      this.wallpaper = wallpaper;
      this.view = view;
  }
  
  @Override
  protected final void onPreExecute() {
      // Runs on the UI thread before doInBackground, so the dialog stays visible during the whole
      // setBitmap call. Cancel is handled by ApplyDialogCallback.
      this.adapter.dialog = new MaterialDialog.Builder(this.adapter.context)
        .title(this.adapter.context.getString(R.string.wallpaper_dialog_apply))
        .negativeText(this.adapter.context.getString(R.string.cancel))
        .customView(R.layout.dialog_loading, false)
        .callback(new ApplyDialogCallback(this))
        .f(WallpaperListAdapter.getDialogTheme(this.adapter))
        .build();
      this.adapter.dialog.show();
  }
  
  private Boolean applyWallpaper() {
      final WallpaperManager instance = WallpaperManager.getInstance(MainActivity.currentActivity);
      try {
          // Blocking call into the system wallpaper service. An IOException is printed, logged to
          // Crashlytics and turned into false.
          instance.setBitmap(this.adapter.bitmap);
      }
      catch (IOException ex) {
          ex.printStackTrace();
          com.crashlytics.android.Crashlytics.getInstance().core.logException(ex);
          return false;
      }
      return true;
  }
}
