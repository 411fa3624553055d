/*
 * onCreate copies the drawable ids from the arguments, and onCreateView builds the RecyclerView in
 * code. onViewCreated then fills an IconsAdapter with one IconItem per id and registers this
 * fragment as its click listener. Clicks come back as adapter positions that index the icons list
 * directly, so the list and the adapter items must stay in the same order.
 */
package torsadex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.ae;
import com.afollestad.materialdialogs.MaterialDialog;
import com.coastalimages.torsadex.R;

import torsadex.adapters.IconItem;
import torsadex.adapters.IconsAdapter;
import torsadex.adapters.OnItemClickListener;
import torsadex.core.icon.IconApplier;
import torsadex.core.icon.IconPickerState;
import torsadex.utils.ThemeManager;

import java.util.ArrayList;

/**
 * One icon section as a grid. The "IconsGrid" argument holds the drawable ids. A tap returns the
 * icon in picker mode, otherwise it shows the icon dialog.
 */
public final class IconGridFragment extends Fragment implements OnItemClickListener {

    RecyclerView recyclerView;
    IconsAdapter adapter;

    ArrayList<Integer> icons = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A missing argument or one of the wrong type leaves the empty list, so the grid shows no
        // icons.
        if (args != null && args.getSerializable("IconsGrid") instanceof ArrayList) {
            // The copy means later changes here leave the Bundle's list alone.
            icons = new ArrayList<>((ArrayList<Integer>) args.getSerializable("IconsGrid"));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater li, ViewGroup vg, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
    }

    @Override
    public final void onViewCreated(View root, Bundle savedInstanceState) {
        recyclerView.setHasFixedSize(true);
        // The column count is read from an integer resource, not fixed in code.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.column_count_icon_dialog)));
        adapter = new IconsAdapter(getActivity());
        for (Integer icon : icons) {
            adapter.items.add(new IconItem(icon));
        }
        // Registering the listener before setAdapter means the first bound rows already forward
        // taps here.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemClick(int position) {
        // The position is unboxed to the drawable id used by both branches below.
        int icon = icons.get(position);
        if (IconPickerState.pickerActive) {
            // returnIcon sets the result, clears picker mode and finishes the activity, so no
            // dialog follows.
            IconApplier.returnIcon(getActivity(), icon);
            return;
        }
        // The same dialog MainActivity shows for a search result.
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).customView(R.layout.dialog_icon, false)
                .f(ThemeManager.getThemeMode(getActivity()) == 0 ? ae.a : ae.b)
                .positiveText(R.string.close).build();
        // After build() the custom view already exists, so its name and image are filled in before
        // show(). getResourceEntryName gives the drawable's bare name.
        View v = dialog.getCustomView();
        ((TextView) v.findViewById(R.id.icon_name)).setText(getResources().getResourceEntryName(icon));
        ((ImageView) v.findViewById(R.id.icon)).setImageResource(icon);
        dialog.show();
    }
}
