/*
 * Progress callback for the wallpaper download. While the download dialog is up, each call reveals
 * the counters and horizontal bar, sets the bar to a percentage, picks a text color from the theme
 * and shows both byte counts in KB.
 */
package torsadex;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.coastalimages.torsadex.R;

import torsadex.utils.ThemeManager;

final class DownloadProgressListener implements com.e.a.b.f.b_2 {
	final WallpaperFullActivity activity;

	DownloadProgressListener(WallpaperFullActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(int current, int total) {
		// loaded is set only while WallpaperImageListener's download dialog exists, so calls at
		// other times change nothing.
		if (this.activity.loaded) {
			View view = this.activity.dialog.getCustomView();

			TextView currentText = (TextView) view.findViewById(R.id.current);
			TextView totalText = (TextView) view.findViewById(R.id.total);
			TextView slash = (TextView) view.findViewById(R.id.slash);

			ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressHorizontal);
			currentText.setVisibility(View.VISIBLE);
			totalText.setVisibility(View.VISIBLE);
			slash.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);

			// Float math keeps the fraction before rounding: 512000 of 2048000 bytes gives 25.
			int percent = Math.round(100.0F * current / total);
			progressBar.setProgress(percent);

			// Text color
			if (ThemeManager.applyThemeIsDark(this.activity) == 0) {
				currentText.setTextColor(activity.getResources().getColor(R.color.mat_text_dark));
				totalText.setTextColor(activity.getResources().getColor(R.color.mat_text_dark));
			} else {
				currentText.setTextColor(activity.getResources().getColor(R.color.mat_text_light));
				totalText.setTextColor(activity.getResources().getColor(R.color.mat_text_light));
			}

			// Update textviews on dialog
			int currentKb = current / 1000;
			// Integer division by 1000, so 1999 bytes shows as 1 KB.
			int totalKb = total / 1000;

			currentText.setText(Integer.toString(currentKb) + " KB");
			totalText.setText(Integer.toString(totalKb) + " KB");

			// Hide the spinner once bytes start arriving
			ProgressBar spinner = (ProgressBar) view.findViewById(R.id.wall_progressSpinner);
			// The spinner stays until more than 5 bytes have been reported.
			if (current > 5) {
				spinner.setVisibility(View.INVISIBLE);
			}
		}
	}
}
