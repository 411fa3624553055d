package torsadex;

final class NoConnectionDialogCallback extends com.afollestad.materialdialogs.l {

	final WallpaperFullActivity activity;

	NoConnectionDialogCallback(WallpaperFullActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(com.afollestad.materialdialogs.f dialog) {
		// The event is sent first, and the dialog is dismissed before finishing so it is not left
		// on a finished activity.
		AnalyticsTrackers.getInstance()
				.getTracker(AnalyticsTarget.APP)
				.a(new com.google.android.gms.analytics.HitBuilders.EventBuilder("Event", "open")
						.setLabel("No Connection")
						.build());
		dialog.dismiss();
		this.activity.finish();
	}
}
