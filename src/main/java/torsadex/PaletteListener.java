/*
 * Receives the palette generated from the loaded wallpaper and gives all three floating buttons of
 * its WallpaperImageListener the vibrant swatch color. When the image has no vibrant swatch, the
 * buttons keep their current colors.
 */
package torsadex;

import android.support.v7.graphics.Palette;

final class PaletteListener implements android.support.v7.graphics.Palette.PaletteAsyncListener {
	final WallpaperImageListener imageListener;

	PaletteListener(WallpaperImageListener imageListener) {
		this.imageListener = imageListener;
	}

	@Override
	public final void onGenerated(android.support.v7.graphics.Palette palette) {
		Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
		if (vibrantSwatch != null) {
			this.imageListener.fabApply.setColorNormal(vibrantSwatch.getRgb());
			this.imageListener.fabExit.setColorNormal(vibrantSwatch.getRgb());
			this.imageListener.fabSave.setColorNormal(vibrantSwatch.getRgb());
		}
	}
}
