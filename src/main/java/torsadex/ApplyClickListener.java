/*
 * Handles the install/apply button for the launcher shown in ApplyActivity, branching on whether
 * that launcher is installed. An installed launcher gets the icon pack applied through
 * IconPackApplier. A missing one gets an informational dialog when its name matches the
 * launcher_cm12 string; otherwise it gets an analytics download event followed by its store page.
 */
package torsadex;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.coastalimages.torsadex.R;
import torsadex.utils.IconPackApplier;

/**
 * The install/apply button of ApplyActivity.
 */
final class ApplyClickListener implements View.OnClickListener {

    final ApplyActivity activity;

    ApplyClickListener(ApplyActivity context) {
        activity = context;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.installed) {
            if (activity.name.equals(activity.getString(R.string.launcher_cm12))) {
                new MaterialDialog.Builder(activity)
                        .title(activity.getString(R.string.launcher_na))
                        .content(R.string.launcher_na_cm12)
                        .f(ApplyActivity.getDialogTheme(activity))
                        .negativeText(R.string.okay)
                        .callback(new LauncherDialogCallback(this))
                        .build()
                        .show();
            } else {
                // Needs AnalyticsTrackers.initialize to have run already, which ThemeApp does in
                // onCreate; otherwise getInstance throws.
                AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP)
                        .a(new com.google.android.gms.analytics.HitBuilders.EventBuilder("Download", "launcher")
                                .setLabel(activity.name)
                                .build());
                // The store page is addressed by activity.packageName, not by the display name
                // used as the event label.
                final Intent marketIntent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName));
                activity.startActivity(marketIntent);
            }
        } else {
            IconPackApplier.applyIconPack(activity, activity.name);
        }
    }
}
