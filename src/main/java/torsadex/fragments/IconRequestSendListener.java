/*
 * Click listener for the icon request button: logs an analytics event, then starts a new
 * IconExportTask for the fragment on each click.
 */
package torsadex.fragments;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import torsadex.AnalyticsTarget;
import torsadex.AnalyticsTrackers;

final class IconRequestSendListener implements View.OnClickListener {
    /**
     * Passed to each IconExportTask this listener starts.
     */
    final IconRequestFragment fragment;

    IconRequestSendListener(IconRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).a(
                new HitBuilders.EventBuilder("UX", "Send Icon Request")
                        .setLabel("icon_request").build());
        /** Launch the icon request export task */
        new IconExportTask(fragment).execute();
    }
}
