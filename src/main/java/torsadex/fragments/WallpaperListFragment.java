/*
 * Fragment that lists the wallpapers passed in its arguments and opens one full screen when it is
 * clicked. onCreate reads the list from the WallpaperFrag_data argument. onViewCreated then
 * chooses a linear or grid layout from the stored column count and attaches a
 * WallpaperListAdapter, with this fragment as its click listener. onActivityCreated slides the
 * list in. The Columns menu item opens a dialog whose ColumnChangeListener saves the choice and
 * reattaches this fragment, which takes it back through onViewCreated. Analytics events are sent
 * on resume, on item click and, from the listener, on column change.
 */
package torsadex.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ae;
import com.coastalimages.torsadex.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.e.a.b.f_2;
import com.google.android.gms.analytics.HitBuilders;

import torsadex.AnalyticsTarget;
import torsadex.AnalyticsTrackers;
import torsadex.WallpaperFullActivity;
import torsadex.core.wallpaper.WallpaperImage;
import torsadex.adapters.OnItemClickListener;
import torsadex.adapters.WallpaperListAdapter;
import torsadex.utils.PrefsStore;
import torsadex.utils.ThemeManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public final class WallpaperListFragment
        extends Fragment implements OnItemClickListener {

    /**
     * Read once in onCreate. Because the instance is retained, the list survives configuration
     * changes while the view is rebuilt.
     */
    private ArrayList wallpapers;
    RecyclerView recyclerView;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment is not recreated on rotation, so onCreate does not run again. Its
        // view is still recreated, so onViewCreated builds a new adapter each time.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        // The arguments must hold a serializable list under this key. If no arguments were set,
        // getArguments() returns null.
        wallpapers = (ArrayList) getArguments()
                .getSerializable("WallpaperFrag_data");
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater,
                                   final ViewGroup container,
                                   final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wall_list, container, false);
    }


    @Override
    public final void onViewCreated(final View view,
                                    final Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Tells the RecyclerView that changes to the adapter's contents do not change its own
        // size.
        recyclerView.setHasFixedSize(true);
        // Column count: 1 gives a single vertical list, 2 a two-column grid, and any other stored
        // value a three-column grid.
        if (PrefsStore.getColumns(getActivity())
                == 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            if (PrefsStore.getColumns(getActivity())
                    == 2) {
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            }
        }
        final WallpaperListAdapter adapter = new WallpaperListAdapter(getActivity(), wallpapers);
        // Clicks from the adapter come back to onItemClick with the adapter position.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final YoYo.AnimationComposer composer = YoYo.with(
                Techniques
                        .SlideInUp);
        composer.duration(1000L);
        // The list slides up over 1000 ms each time the activity is created.
        composer.playOn(recyclerView);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTrackers.getInstance()
                .getTracker(AnalyticsTarget.APP).a(
                new HitBuilders.EventBuilder
                        ("UI", "Open")
                        .setLabel("wallpaper").build());
    }


    @Override
    public final void onItemClick(final int position) {
        AnalyticsTrackers.getInstance()
                .getTracker(AnalyticsTarget.APP).a(
                new HitBuilders.EventBuilder
                        ("UX", "View Wallpaper")
                        .setLabel(((WallpaperImage) wallpapers.get(position)).name).build());
        // Stop the image loader's pending work before leaving the list
        final com.e.a.b.l engine = f_2.a().c;
        // shutdownNow interrupts running tasks and drops queued ones. Each shutdown is skipped
        // when the matching flag is set.
        if (!engine.a.i_3) {
            ((ExecutorService) engine.b).shutdownNow();
        }
        if (!engine.a.j) {
            ((ExecutorService) engine.c).shutdownNow();
        }
        engine.e.clear();
        engine.f.clear();
        final Intent intent = new Intent(getActivity(), WallpaperFullActivity.class);
        // The chosen WallpaperImage is cast to Serializable and passed whole as an extra. The cast
        // throws ClassCastException if the type does not implement it.
        intent.putExtra("wallpaper_activity_data", (Serializable) wallpapers.get(position));
        startActivity(intent);
    }

    @Override
    public final void onPrepareOptionsMenu(final Menu menu) {
        // Inflates wall_menu and forces the columns item to always show as an action.
        getActivity().getMenuInflater().inflate(R.menu.wall_menu, menu);
        menu.findItem(R.id.menu_item_columns)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        boolean result;
        // The item is matched by its title text rather than its id, so its title must be exactly
        // "Columns".
        if ((menuItem.getTitle()).equals("Columns")) {
            // ThemeManager returning 0 selects ae.a; any other value selects ae.b.
            final int dialogTheme = ThemeManager.applyThemeIsDark(getActivity()) == 0 ? ae.a : ae.b;
            // Preselected index, the reverse of ColumnChangeListener's mapping: 1 column gives 0,
            // 2 gives 1, and any other count keeps 2.
            int columnValue = 2;
            if (PrefsStore.getColumns(getActivity()) == 1) {
                columnValue = 0;
            } else {
                if (PrefsStore.getColumns(getActivity()) == 2) {
                    columnValue = 1;
                }
            }
            new MaterialDialog.Builder(getActivity())
                    .title("Columns")
                    .items(getResources().getStringArray(R.array.column_options))
                    .content("How many Columns would you like to view wallpapers")
                    .itemsCallbackSingleChoice(columnValue, new ColumnChangeListener(this))
                    .positiveText(getString(R.string.okay))
                    .f(dialogTheme)
                    .build().show();
            result = true;
        } else {
            // Any other item goes to the default handling, and its result is returned.
            result = super.onOptionsItemSelected(menuItem);
        }
        return result;
    }
}
