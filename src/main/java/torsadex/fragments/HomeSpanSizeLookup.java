package torsadex.fragments;

import android.support.v7.widget.GridLayoutManager;

import com.coastalimages.torsadex.R;

import torsadex.adapters.HomeItem;

/**
 * This class is used only for the lookup function if you enable the small cards in the theme
 * configuration overlay. It sets the span size of each card in the RecyclerView grid.
 */
final class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final HomeFragment homeFragment;

    HomeSpanSizeLookup(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        // The position indexes cards directly. Any value here must not exceed the grid's 2 spans,
        // or GridLayoutManager throws.
        return homeFragment.cards.get(position).featured ? 1 : homeFragment.getResources().getInteger(R.integer.column_count_card_home_small);
    }
}
