/*
 * Click handler that finishes the wallpaper activity, whichever view was clicked.
 */
package torsadex;

import android.view.View;

final class CloseActivityClickListener implements View.OnClickListener {

	final WallpaperFullActivity activity;

	CloseActivityClickListener(WallpaperFullActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
