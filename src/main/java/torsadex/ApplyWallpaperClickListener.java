/*
 * Click handler that creates a new ApplyWallpaperTask for the activity on each click and runs it,
 * since an AsyncTask instance can execute only once.
 */
package torsadex;

import android.view.View;

final class ApplyWallpaperClickListener implements View.OnClickListener {
	final WallpaperFullActivity activity;

	ApplyWallpaperClickListener(WallpaperFullActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ApplyWallpaperTask mTask = new ApplyWallpaperTask(activity);
		mTask.execute();
	}
}
