/*
 * Swipe handler that drops an app from the icon request list when its card is swiped left or
 * right; dragging is disabled.
 */
package torsadex.fragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import torsadex.adapters.IconRequestAdapter;

final class IconRequestSwipeCallback extends ItemTouchHelper.SimpleCallback {
    final IconRequestFragment fragment;

    IconRequestSwipeCallback(IconRequestFragment fragment) {
        // 0 turns off drag directions, so only horizontal swipes are reported.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.fragment = fragment;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
        Integer.toString(viewHolder.getAdapterPosition());
        // Removes the same index from requests and from the adapter's list, which were filled in
        // the same order, keeping the two aligned.
        fragment.requests.remove(viewHolder.getAdapterPosition());
        IconRequestAdapter adapter = fragment.adapter;
        int position = viewHolder.getAdapterPosition();
        adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
        // After the removal, rebinds every row from the old position onward so their positions are
        // current.
        adapter.notifyItemRangeChanged(position, adapter.items.size());
    }
}
