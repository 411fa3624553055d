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
		// Progress is shown only while the download dialog from WallpaperImageListener is open;
		// cached images never create it.
		if (this.activity.loaded) {
			View view = this.activity.dialog.getCustomView();

			TextView tx = (TextView) view.findViewById(R.id.current);
			TextView ty = (TextView) view.findViewById(R.id.total);
			TextView tz = (TextView) view.findViewById(R.id.slash);

			ProgressBar pb = (ProgressBar) view.findViewById(R.id.progressHorizontal);
			tx.setVisibility(View.VISIBLE);
			ty.setVisibility(View.VISIBLE);
			tz.setVisibility(View.VISIBLE);
			pb.setVisibility(View.VISIBLE);

			// Percent of bytes received; for example 250000 of 1000000 gives 25.
			int per = Math.round(100.0F * current / total);
			pb.setProgress(per);

			// Text color
			if (ThemeManager.applyThemeIsDark(this.activity) == 0) {
				tx.setTextColor(activity.getResources().getColor(R.color.mat_text_dark));
				ty.setTextColor(activity.getResources().getColor(R.color.mat_text_dark));
			} else {
				tx.setTextColor(activity.getResources().getColor(R.color.mat_text_light));
				ty.setTextColor(activity.getResources().getColor(R.color.mat_text_light));
			}

			// Update textviews on dialog
			int currentKb = current / 1000;
			// Whole kilobytes of 1000 bytes by integer division, so 1999 bytes shows as 1 KB.
			int totalKb = total / 1000;

			tx.setText(Integer.toString(currentKb) + " KB");
			ty.setText(Integer.toString(totalKb) + " KB");

			// Hide the spinner once bytes start arriving
			ProgressBar pbs = (ProgressBar) view.findViewById(R.id.wall_progressSpinner);
			if (current > 5) {
				pbs.setVisibility(View.INVISIBLE);
			}
		}
	}
}
