/*
 * Handles the apply button on a wallpaper card. It loads the wallpaper's url through the loader
 * given at bind time and passes the result to a WallpaperLoadCallback built around this listener,
 * which can read owner, wallpaper and holder from it.
 */
package torsadex.adapters;

import android.view.View;

import com.e.a.b.d_2;
import com.e.a.b.f_2;
import torsadex.core.wallpaper.WallpaperImage;

final class WallpaperDownloadListener implements View.OnClickListener {
    final WallpaperListAdapter owner;
    final f_2 loader;
    final WallpaperImage wallpaper;
    final WallpaperViewHolder holder;

    WallpaperDownloadListener(WallpaperListAdapter owner, f_2 loader, WallpaperImage wallpaper, WallpaperViewHolder holder) {
        this.owner = owner;
        this.loader = loader;
        this.wallpaper = wallpaper;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        f_2 loader = this.loader;
        // The same url the card preview loads.
        String url = wallpaper.url;
        WallpaperLoadCallback callback = new WallpaperLoadCallback(this);
        loader.b();
        // Target size and options are read from loader.b after loader.b() has run, at click time
        // rather than at bind time.
        com.e.a.b.a.f targetSize = loader.b.a();
        d_2 options = loader.b.r;
        // Load without an image view target; the callback receives the bitmap
        loader.a(url, new com.e.a.b.e.c(url, targetSize, com.e.a.b.a.i.b), options, callback, null);
    }
}
