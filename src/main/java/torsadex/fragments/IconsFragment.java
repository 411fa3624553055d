/*
 * Builds its layout in code: a horizontally scrolling row of text tabs above a frame container
 * that fills the rest of the height. Once the view exists, one tab is added for each adapter page,
 * and each tab is tagged with its index. A tap goes through onClick to showPage, which records the
 * page, has the adapter show it in the container and dims every other tab. currentPage is the
 * state that carries the chosen page from one view of this fragment instance to the next.
 */
package torsadex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import torsadex.adapters.IconPagerAdapter;
import torsadex.utils.DensityUtils;

/**
 * The icon sections: a row of section tabs above the page of the chosen section. A tap on a tab
 * shows its page; the first section shows first.
 */
public final class IconsFragment extends Fragment implements View.OnClickListener {

    /**
     * Created in onViewCreated, so showPage and onClick depend on that having run first.
     */
    IconPagerAdapter adapter;
    LinearLayout tabs;
    FrameLayout container;
    /**
     * Starts at 0. As a plain field it lasts only as long as this instance, because it is not
     * written to the Bundle; a new view on the same instance reopens that page.
     */
    int currentPage;

    @Override
    public final View onCreateView(LayoutInflater li, ViewGroup vg, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        HorizontalScrollView scroller = new HorizontalScrollView(getActivity());
        scroller.setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(getActivity());
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        scroller.addView(tabs);
        root.addView(scroller, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        container = new FrameLayout(getActivity());
        // generateViewId hands out ids that do not clash with the resource ids or with each other,
        // so two instances of this fragment get distinct containers.
        container.setId(View.generateViewId());
        // A height of 0 with weight 1 makes the container take all the height left under the tab
        // row.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public final void onViewCreated(View root, Bundle savedInstanceState) {
        adapter = new IconPagerAdapter(getFragmentManager(), getActivity());
        // Converted from dp so the padding looks the same size on every screen density; for
        // example, 12 dp is 36 px at a density of 3.
        int padding = DensityUtils.dpToPx(getActivity(), 12);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getActivity());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            // The index is boxed to an Integer here, and onClick casts it back.
            tab.setTag(i);
            tab.setOnClickListener(this);
            tabs.addView(tab);
        }
        // Falls back to the first page when the remembered page is past the end, for example
        // currentPage 5 with only 3 pages.
        showPage(currentPage < adapter.getCount() ? currentPage : 0);
    }

    @Override
    public final void onClick(View v) {
        // The cast holds because this listener is set only on the tabs, and each tab's tag is its
        // int index.
        showPage((Integer) v.getTag());
    }

    /**
     * Shows one section's grid in the container and marks its tab.
     */
    final void showPage(int position) {
        currentPage = position;
        adapter.show(container, position);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Selection and opacity together mark the chosen tab: 1 for it and 0.6 for the others.
            tabs.getChildAt(i).setSelected(i == position);
            tabs.getChildAt(i).setAlpha(i == position ? 1f : 0.6f);
        }
    }
}
