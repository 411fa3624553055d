/*
 * Builds a RecyclerView in code and fills a LauncherAdapter with one card per entry of the
 * launcher title, package and icon arrays, checking each package's install status as it goes. The
 * install flags are kept in installed, so that onItemClick, which the adapter calls with a
 * position, can pass that launcher's title and flag to ApplyActivity. Adapter positions match
 * array indices because the cards are added in array order.
 */
package torsadex.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.coastalimages.torsadex.R;

import torsadex.ApplyActivity;
import torsadex.adapters.LauncherAdapter;
import torsadex.adapters.LauncherCard;
import torsadex.adapters.OnItemClickListener;
import torsadex.utils.IconPackApplier;

/**
 * Lists the supported launchers from the launcher arrays. Installed ones get the apply button, and
 * a tap opens the launcher's details.
 */
public final class LauncherListFragment extends Fragment implements OnItemClickListener {

    LauncherAdapter adapter;
    /**
     * Indexed like the launcher arrays and filled in onCreateView, so onItemClick relies on the
     * view having been built.
     */
    boolean[] installed;

    @Override
    public final View onCreateView(LayoutInflater li, ViewGroup vg, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        // The list does not change size once built, so RecyclerView can skip measuring itself
        // again when its items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LauncherAdapter(getActivity());
        // Taps on a card arrive at onItemClick with the card's position.
        adapter.listener = this;
        Resources resources = getResources();
        // The arrays are parallel, as ApplyActivity reads them.
        String[] titles = resources.getStringArray(R.array.launcher_titles);
        String[] packages = resources.getStringArray(R.array.launcher_packages);
        TypedArray icons = resources.obtainTypedArray(R.array.launcher_icons);
        installed = new boolean[titles.length];
        for (int i = 0; i < titles.length; i++) {
            // Any status other than the installed string counts as not installed. The packages
            // array must be at least as long as the titles array, or this index goes out of
            // bounds.
            installed[i] = IconPackApplier.getInstallStatus(getActivity(), packages[i]).equals(getString(R.string.installed));
            adapter.items.add(new LauncherCard(titles[i], icons.getResourceId(i, 0), installed[i]));
        }
        // A TypedArray has to be recycled once its resource ids are read; an entry that is not a
        // resource gives id 0.
        icons.recycle();
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public final void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), ApplyActivity.class);
        // The title is read from the resources again, at the same index that the card was built
        // from.
        intent.putExtra("extra_name", getResources().getStringArray(R.array.launcher_titles)[position]);
        intent.putExtra("extra_installed", installed[position]);
        startActivity(intent);
    }
}
