package torsadex.fragments;

import android.view.View;

import com.google.android.gms.analytics.p;

import torsadex.AnalyticsTarget;
import torsadex.AnalyticsTrackers;

/**
 * Logs the tap, then starts a new IconExportTask on every click. A single AsyncTask instance can
 * only be executed once.
 */
final class IconRequestSendListener implements View.OnClickListener {
    final IconRequestFragment fragment;

    IconRequestSendListener(IconRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).a(
                new p("UX", "Send Icon Request")
                        .a("icon_request").a());
        /** Launch the icon request export task */
        new IconExportTask(fragment).execute();
    }
}
