/*
 * Handles a choice in the wallpaper column dialog opened by WallpaperListFragment. It logs the
 * chosen index to analytics and stores the matching column count in PrefsStore. It then detaches
 * and reattaches the fragment tagged "wallpaper", so its view is rebuilt with the new layout
 * manager.
 */
package torsadex.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.analytics.HitBuilders;

import torsadex.AnalyticsTarget;
import torsadex.AnalyticsTrackers;
import torsadex.utils.PrefsStore;

final class ColumnChangeListener
        implements MaterialDialog.ListCallbackSingleChoice {

    final WallpaperListFragment fragment;

    ColumnChangeListener(WallpaperListFragment wallpaperListFragment) {
        this.fragment = wallpaperListFragment;
    }

    @Override
    public final boolean onSelection(final MaterialDialog materialDialog,
                           final int which) {
        AnalyticsTrackers.getInstance()
                .getTracker(AnalyticsTarget.APP).a(
                new HitBuilders.EventBuilder
                        ("UX", "Wallpaper Column Change")
                        .setLabel(Integer.toString(which)).build());
        // Maps the index to a count: 0 gives 1 column, 1 gives 2, and any other index gives 3.
        if (which == 0) {
            PrefsStore.setColumns(fragment.getActivity(), 1);
        } else {
            if (which == 1) {
                PrefsStore.setColumns(fragment.getActivity(), 2);
            } else {
                PrefsStore.setColumns(fragment.getActivity(), 3);
            }
        }
        // Re-attach the fragment so the list is rebuilt with the new column count
        final Fragment wallpaperFragment = fragment.getFragmentManager().findFragmentByTag("wallpaper");
        final FragmentTransaction beginTransaction = fragment.getFragmentManager().beginTransaction();
        // Detaching and attaching in one transaction destroys and recreates the fragment's view,
        // so onViewCreated reads the new column count.
        beginTransaction.detach(wallpaperFragment);
        beginTransaction.attach(wallpaperFragment);
        beginTransaction.commit();
        materialDialog.dismiss();
        // Returning true tells the dialog to accept the selection.
        return true;
    }
}
