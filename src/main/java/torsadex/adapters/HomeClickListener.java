/*
 * Handles clicks on one home card. It keeps the adapter and the position captured at bind time,
 * and forwards that position to the adapter's listener only when one is set.
 */
package torsadex.adapters;

import android.view.View;

final class HomeClickListener
        implements View.OnClickListener {
    final HomeAdapter adapter;
    final int position;

    HomeClickListener(final HomeAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.position);
        }
    }
}
