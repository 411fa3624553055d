/*
 * Receives the palette generated for a loaded wallpaper and colours that card's bar with the
 * vibrant swatch. If the palette has no vibrant swatch, the bar keeps its current colour.
 */
package torsadex.adapters;

import android.support.v7.graphics.Palette;

final class PaletteListener
  implements Palette.PaletteAsyncListener {

    final WallpaperImageLoadListener parent;
    
    PaletteListener(final WallpaperImageLoadListener wallpaperImageLoadListener) {
        this.parent = wallpaperImageLoadListener;
    }
    
    @Override
    public final void onGenerated(final Palette palette) {
        final Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
        if (vibrantSwatch != null) {
            this.parent.cardViewHolder
                  .bar.setBackgroundColor(
                  vibrantSwatch.getRgb());
        }
    }
}
