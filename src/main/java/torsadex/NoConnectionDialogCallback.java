/*
 * Positive-button callback for a dialog. It builds an analytics event with category Event, action
 * open and label No Connection, hands it to the app tracker, then dismisses the dialog and
 * finishes the activity.
 */
package torsadex;

import com.afollestad.materialdialogs.MaterialDialog;

final class NoConnectionDialogCallback extends MaterialDialog.ButtonCallback {

	final WallpaperFullActivity activity;

	NoConnectionDialogCallback(WallpaperFullActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPositive(MaterialDialog dialog) {
		AnalyticsTrackers.getInstance()
				.getTracker(AnalyticsTarget.APP)
				.a(new com.google.android.gms.analytics.HitBuilders.EventBuilder("Event", "open")
						.setLabel("No Connection")
						.build());
		dialog.dismiss();
		this.activity.finish();
	}
}
